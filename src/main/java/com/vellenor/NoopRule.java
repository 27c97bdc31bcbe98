/*
 * Shared AbstractHolder instance constructed with a null argument.
 */
package com.vellenor;

public final class NoopRule extends AbstractHolder {
    public static final NoopRule INSTANCE = new NoopRule();

    public NoopRule() {
        super(null);
    }
}
