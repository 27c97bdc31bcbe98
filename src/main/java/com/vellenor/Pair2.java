package com.vellenor;

import java.io.Serializable;

/**
 * Value pair with field-wise equality and hashing; either element may be null.
 */
public final class Pair2<A, B> implements Serializable {

    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Prints as "(a, b)", e.g. "(x, 1)" for first "x" and second 1.
     */
    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }

    public boolean equals(Object other_) {
        if (this == other_) {
            return true;
        }
        if (other_ instanceof Pair2) {
            Pair2 o = (Pair2) other_;
            // Two pairs are equal only when both elements match.
            if (StringUtils.equalsSafe(this.first, o.first) && StringUtils.equalsSafe(this.second, o.second)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        A first = this.first;
        // Hash is 31 * h(first) + h(second), with null counting as 0; e.g. hashes 2 and 5 give 67.
        int result = (first != null ? first.hashCode() : 0) * 31;
        B second = this.second;
        return result + (second != null ? second.hashCode() : 0);
    }
}
