package com.vellenor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Field accessor for repeated fields stored at a raw memory offset.
 */
public final class ListFieldCopier extends FieldAccessor {

    /**
     * Runtime class of the JDK unmodifiable-list wrapper, used to spot lists that are already
     * frozen.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    public ListFieldCopier() {
    }

    /**
     * Freezes the list field in place. Lists that are already immutable, or protobuf lists that
     * can freeze themselves, are left unswapped.
     */
    @Override
    public void resetField(Object message, long offset) {
        List objectList;
        List orig = (List) UnsafeFieldAccess.getObject(message, offset);
        if (orig instanceof ProtoList) {
            objectList = ((ProtoList) orig).makeImmutable();
        } else {
            if (!UNMODIFIABLE_LIST_CLASS.isAssignableFrom(orig.getClass())) {
                // Protobuf lists freeze in place, so no new object is written back.
                if (orig instanceof RandomAccessList && (orig instanceof ProtobufLists.ProtobufList)) {
                    MutableListBase mutableList = (MutableListBase) orig;
                    if (mutableList.isMutable) {
                        mutableList.markImmutable();
                        return;
                    }
                    return;
                }
                objectList = Collections.unmodifiableList(orig);
            } else {
                return;
            }
        }
        UnsafeFieldAccess.putObject(message, offset, objectList);
    }

    @Override
    public <L> List<L> getObject(Object message, long offset) {
        // Returns a writable list for the field; 10 is the starting capacity when the field is
        // empty.
        return mutableListAt(message, offset, 10);
    }

    @Override
    public <E> void putObject(Object message, Object source, long offset) {
        List sourceList = (List<E>) ((List) UnsafeFieldAccess.getObject(source, offset));
        // Merges source into message. An empty destination just takes the source list object
        // itself, so both messages then share it.
        List destinationList = mutableListAt(message, offset, sourceList.size());
        int destinationCount = destinationList.size();
        int sourceCount = sourceList.size();
        if (destinationCount > 0 && sourceCount > 0) {
            destinationList.addAll(sourceList);
        }
        if (destinationCount > 0) {
            sourceList = destinationList;
        }
        UnsafeFieldAccess.putObject(message, offset, sourceList);
    }

    /**
     * Makes the field writable, replacing it with a mutable copy when needed and storing that copy
     * back. Capacity is the current size plus additionalCapacity; e.g. 3 elements plus 10 gives
     * 13.
     */
    public static <L> List<L> mutableListAt(Object message, long offset, int additionalCapacity) {
        List newList;
        List<L> currentList = (List<L>) ((List) UnsafeFieldAccess.getObject(message, offset));
        // An empty list is replaced by a fresh list of the matching kind rather than copied.
        if (currentList.isEmpty()) {
            if (currentList instanceof ProtoList) {
                newList = new LazyStringArrayList(additionalCapacity);
            } else if ((currentList instanceof RandomAccessList) && (currentList instanceof ProtobufLists.ProtobufList)) {
                newList = ((ProtobufLists.ProtobufList) currentList).mutableCopyWithCapacity(additionalCapacity);
            } else {
                newList = new ArrayList(additionalCapacity);
            }
            UnsafeFieldAccess.putObject(message, offset, newList);
            return newList;
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(currentList.getClass())) {
            List arrayList = new ArrayList(currentList.size() + additionalCapacity);
            arrayList.addAll(currentList);
            UnsafeFieldAccess.putObject(message, offset, arrayList);
            return arrayList;
        } else if (currentList instanceof UnmodifiableStringList) {
            List lazyStringArrayList = new LazyStringArrayList(currentList.size() + additionalCapacity);
            lazyStringArrayList.addAll(lazyStringArrayList.size(), (UnmodifiableStringList) currentList);
            UnsafeFieldAccess.putObject(message, offset, lazyStringArrayList);
            return lazyStringArrayList;
        } else if (!(currentList instanceof RandomAccessList) || !(currentList instanceof ProtobufLists.ProtobufList) || ((MutableListBase) currentList).isMutable) {
            return currentList;
        } else {
            currentList = ((ProtobufLists.ProtobufList) currentList).mutableCopyWithCapacity(currentList.size() + additionalCapacity);
            UnsafeFieldAccess.putObject(message, offset, currentList);
            return currentList;
        }
    }
}
