/*
 * Singleton returned where a callback has no meaningful result. Its toString prints kotlin.Unit.
 */
package com.vellenor;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
