package com.vellenor

/** 集合转数组 */
object CollectionArrays {
    val EMPTY_ARRAY = arrayOf<Any?>()

    /**
     * Follows the toArray contract even when the size and the iteration count disagree, for
     * example when the collection changes concurrently.
     */
    fun toArray(collection: MutableCollection<out Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        } else {
            var elements = collection.iterator()

            if (!elements.hasNext()) {
                return EMPTY_ARRAY
            } else {
                var result = arrayOfNulls<Any?>(size)
                var i = 0

                while (true) {
                    result[i++] = elements.next()
                    if (i >= result.size) {
                        if (!elements.hasNext()) {
                            return result
                        }

                        var len = result.size
                        // Grows by about 1.5x; for example a length of 10 becomes 15. If the
                        // arithmetic overflows, the size is capped just below Int.MAX_VALUE.
                        var cap = (len * 3 + 1).ushr(1)
                        if (cap <= len) {
                            if (len >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            cap = 2147483645
                        }

                        result = result.copyOf(cap)
                    } else if (!elements.hasNext()) {
                        // The iterator ended early, so the array is trimmed to the elements
                        // actually written.
                        return result.copyOf<Any?>(i)
                    }
                }
            }
        }
    }

    /**
     * Follows the Collection.toArray(T[]) contract: the given array is reused when it is large
     * enough, with a null written right after the last element.
     */
    fun toArray(
        collection: MutableCollection<out Any?>,
        array: Array<Any?>?
    ): Array<Any?> {
        if (array == null) {
            throw NullPointerException()
        }
        val size = collection.size
        var i = 0

        if (size == 0) {
            if (array.size > 0) {
                array[0] = null
            }

            return array
        } else {
            val elements = collection.iterator()

            if (!elements.hasNext()) {
                if (array.size > 0) {
                    array[0] = null
                }

                return array
            } else {
                var result: Array<Any?> = array
                if (size > array.size) {
                    // The new array has the same component type as the given one, so callers keep
                    // their declared element type.
                    result = java.lang.reflect.Array.newInstance(array.javaClass.getComponentType(), size) as Array<Any?>
                }

                while (true) {
                    val index = i++
                    result[index] = elements.next()
                    if (i >= result.size) {
                        if (!elements.hasNext()) {
                            return result
                        }

                        var len = result.size
                        var cap = (len * 3 + 1).ushr(1)
                        if (cap <= len) {
                            if (len >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            cap = 2147483645
                        }

                        result = result.copyOf(cap)
                    } else if (!elements.hasNext()) {
                        // Null-terminates only in the caller's own array; arrays allocated here
                        // are trimmed to the copied length instead.
                        if (result === array) {
                            array[i] = null
                            return array
                        }

                        return result.copyOf<Any?>(i)
                    }
                }
            }
        }
    }
}
