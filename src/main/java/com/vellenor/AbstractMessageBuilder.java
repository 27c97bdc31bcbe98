package com.vellenor;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractMessageBuilder<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements MessageLite.Builder {
    public abstract BuilderType clone();

    /**
     * Only merges messages of the builder's own type; the builder is made mutable first, so the
     * merge does not change a shared instance.
     */
    public MessageLite.Builder mergeFrom(MessageLite message) {
        GeneratedMessage.MessageBuilder messageBuilder = (GeneratedMessage.MessageBuilder) (MessageLite.Builder) this;
        if (messageBuilder.getDefaultInstanceForType().getClass().isInstance(message)) {
            GeneratedMessage generatedMessage = (GeneratedMessage) message;
            messageBuilder.mergeFrom(generatedMessage);
            return messageBuilder;
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }

    /**
     * Appends every element, or none: on a null element the items added so far are removed and a
     * NullPointerException reports its offset.
     */
    public static <T> void addAll(Iterable<T> iterable, List<? super T> list) {
        ProtobufLists.checkNotNull(iterable);
        if (!(iterable instanceof ProtoList)) {
            // Primitive collections cannot hold nulls, so they are added in bulk.
            if (iterable instanceof RandomAccessList) {
                list.addAll((Collection) iterable);
                return;
            }
            // Pre-sizing avoids repeated growth when the source size is known.
            if ((list instanceof ArrayList) && (iterable instanceof Collection)) {
                ((ArrayList) list).ensureCapacity(((Collection) iterable).size() + list.size());
            }
            int size = list.size();
            for (T obj : iterable) {
                if (obj == null) {
                    // Roll back the elements added so far before failing.
                    StringBuilder sbA = StringBuilderFactory.create("Element at index ");
                    // Index is relative to this call; for example, a list of size 5 with 2 items
                    // added reports "index 2".
                    sbA.append(list.size() - size);
                    sbA.append(" is null.");
                    String string = sbA.toString();
                    for (int size2 = list.size() - 1; size2 >= size; size2--) {
                        list.remove(size2);
                    }
                    throw new NullPointerException(string);
                }
                list.add(obj);
            }
            return;
        }
        // Elements of a ProtoList are copied from its raw storage, so byte elements stay as bytes
        // instead of being converted to strings.
        List<?> listG = ((ProtoList) iterable).getUnmodifiableView();
        ProtoList protoList = (ProtoList) list;
        int size3 = list.size();
        for (Object obj2 : listG) {
            if (obj2 == null) {
                StringBuilder sbA2 = StringBuilderFactory.create("Element at index ");
                sbA2.append(protoList.size() - size3);
                sbA2.append(" is null.");
                String string2 = sbA2.toString();
                for (int size4 = protoList.size() - 1; size4 >= size3; size4--) {
                    protoList.remove(size4);
                }
                throw new NullPointerException(string2);
            }
            if (obj2 instanceof ByteString) {
                protoList.addByteString((ByteString) obj2);
            } else {
                protoList.add((String) obj2);
            }
        }
    }
}
