/*
 * Maps each GeneratedMessage.MethodToInvoke ordinal to a fixed case number from 1 to 7. A switch
 * can then branch on those numbers instead of on ordinals that depend on the enum's declaration
 * order.
 */
package com.vellenor;

public abstract class OperationSwitchMap {
    /**
     * Sized by the enum's value count; any slot not assigned below stays 0.
     */
    public static final int[] $SwitchMap$com$phantom$GeneratedMessage$MethodToInvoke = new int[GeneratedMessage.MethodToInvoke.values().length];

    static {
        // Each assignment has its own try. A constant missing at run time raises NoSuchFieldError,
        // and that skips only its own slot instead of failing class initialization.
        try {
            $SwitchMap$com$phantom$GeneratedMessage$MethodToInvoke[GeneratedMessage.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$phantom$GeneratedMessage$MethodToInvoke[GeneratedMessage.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$phantom$GeneratedMessage$MethodToInvoke[GeneratedMessage.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$phantom$GeneratedMessage$MethodToInvoke[GeneratedMessage.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$phantom$GeneratedMessage$MethodToInvoke[GeneratedMessage.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$phantom$GeneratedMessage$MethodToInvoke[GeneratedMessage.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$phantom$GeneratedMessage$MethodToInvoke[GeneratedMessage.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
