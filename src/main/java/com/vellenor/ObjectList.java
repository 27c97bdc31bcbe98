package com.vellenor;

import java.util.Arrays;

/**
 * Array-backed set of objects: add keeps one copy of each element, in insertion order.
 */
public final class ObjectList {
    public Object[] elements = new Object[4];
    public int size;

    public int indexOf(Object obj) {
        for (int i = 0; i < size; i++) {
            if (StringUtils.equalsSafe(elements[i], obj)) {
                return i;
            }
        }
        return -1;
    }

    public boolean add(Object obj) {
        if (indexOf(obj) >= 0) {
            return false;
        }
        if (size == elements.length) {
            elements = Arrays.copyOf(elements, size * 2);
        }
        elements[size++] = obj;
        return true;
    }

    public Object remove(int index) {
        Object old = elements[index];
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        elements[--size] = null;
        return old;
    }

    public void clear() {
        Arrays.fill(elements, 0, size, null);
        size = 0;
    }
}
