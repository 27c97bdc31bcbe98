package com.vellenor;

import com.google.protobuf.ByteString;
import com.google.protobuf.Internal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A list of strings whose elements may be stored as String, ByteStringValue or raw bytes, which
 * are turned into Strings as they are read.
 */
public class LazyStringArrayList extends MutableListBase implements ProtoList, RandomAccess {
   public static final LazyStringArrayList EMPTY_LIST;
   public final List<Object> list;

   static {
      // The shared empty instance is made immutable before any caller can reach it, so every
      // mutator on it fails in ensureMutable.
      LazyStringArrayList emptyList = new LazyStringArrayList(10);
      EMPTY_LIST = emptyList;
      emptyList.markImmutable();
   }

   public LazyStringArrayList(int capacity) {
      this.list = new ArrayList<>(capacity);
   }

   public LazyStringArrayList(ArrayList<Object> list) {
      this.list = list;
   }

   /**
    * Converts a stored element of any of the three forms to a String. Anything that is not a
    * String or a ByteStringValue is cast to byte[], and any other type throws ClassCastException.
    */
   public static String asString(Object element) {
      String result;
      if (element instanceof String) {
         result = (String)element;
      } else if (element instanceof ByteString) {
         result = ((ByteString)element).toStringUtf8();
      } else {
         result = ProtobufLists.decodeUtf8((byte[])element);
      }

      return result;
   }

   /**
    * Only Strings are accepted here, and the cast runs before the mutability check. Byte strings
    * go through addByteString instead.
    */
   public void add(int index, Object element) {
      String value = (String)element;
      this.ensureMutable();
      this.list.add(index, value);
      this.modCount++;
   }

   public void addByteString(ByteString value) {
      this.ensureMutable();
      this.list.add(value);
      this.modCount++;
   }

   public boolean addAll(int index, Collection collection) {
      this.ensureMutable();
      Object source;
      // A ProtoList source is copied through its unmodifiable view, so its raw elements are added
      // without being decoded first.
      if (collection instanceof ProtoList) {
         source = ((ProtoList)collection).getUnmodifiableView();
      } else {
         source = collection;
      }

      boolean changed = this.list.addAll(index, (Collection)source);
      this.modCount++;
      return changed;
   }

   public ProtobufLists.ProtobufList mutableCopyWithCapacity(int capacity) {
      // The requested capacity must hold every current element. For example, a list of 5 accepts a
      // capacity of 5 or more, and a capacity of 4 throws.
      if (capacity >= this.size()) {
         ArrayList<Object> copy = new ArrayList<>(capacity);
         copy.addAll(this.list);
         return new LazyStringArrayList(copy);
      } else {
         throw new IllegalArgumentException();
      }
   }

   // Elements are stored as String, ByteStringValue or UTF-8 bytes; valid UTF-8 is cached back as String.
   public Object get(int index) {
      Object element = this.list.get(index);
      String result;
      if (element instanceof String) {
         result = (String)element;
      } else {
         if (element instanceof ByteString) {
            ByteString byteString = (ByteString)element;
            String decoded = byteString.toStringUtf8();
            result = decoded;
            if (byteString.isValidUtf8()) {
               // Replacing the element with its decoded String means later reads skip decoding.
               // This set does not change modCount.
               this.list.set(index, decoded);
            }
         } else {
            byte[] bytes = (byte[])element;
            String decoded = ProtobufLists.decodeUtf8(bytes);
            result = decoded;
            if (Internal.isValidUtf8(bytes)) {
               this.list.set(index, decoded);
            }
         }
      }

      return result;
   }

   public boolean addAll(Collection collection) {
      // Appends at the end by inserting at index size().
      return this.addAll(this.size(), collection);
   }

   public void clear() {
      this.ensureMutable();
      this.list.clear();
      ++this.modCount;
   }

   public ProtoList makeImmutable() {
      Object result;
      if (this.isMutable) {
         result = new UnmodifiableStringList(this);
      } else {
         result = this;
      }

      return (ProtoList)result;
   }

   public Object getRaw(int index) {
      return this.list.get(index);
   }

   public List<?> getUnmodifiableView() {
      return Collections.unmodifiableList(this.list);
   }

   /**
    * Returns the removed element as a String, whatever form it was stored in.
    */
   public Object remove(int index) {
      this.ensureMutable();
      Object removed = this.list.remove(index);
      ++this.modCount;
      return asString(removed);
   }

   public Object set(int index, Object element) {
      String value = (String)element;
      this.ensureMutable();
      // Returns the previous element as a String. Unlike add and remove, this does not bump
      // modCount.
      return asString(this.list.set(index, value));
   }

   public int size() {
      return this.list.size();
   }
}
