/*
 * Empty abstract base that holds no state and has only a no-argument constructor.
 */
package com.vellenor;

public abstract class BaseStub {
    public BaseStub() {
    }
}
