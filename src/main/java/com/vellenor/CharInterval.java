package com.vellenor;

public final class CharInterval extends CharProgression implements OrderedValue<Character> {

    static {
        new CharInterval('\u0001', '\u0000');
    }

    public CharInterval(char start, char end) {
        super(start, end, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof CharInterval) {
            if (isEmpty() && ((CharInterval) other).isEmpty()) {
                return true;
            }
            return first == ((CharInterval) other).first && last == ((CharInterval) other).last;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return first * 31 + last;
    }

    public boolean isEmpty() {
        return StringUtils.compareInts(first, last) > 0;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
