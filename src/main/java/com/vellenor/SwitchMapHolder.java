package com.vellenor;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$com$phantom$IteratorState = new int[IteratorState.values().length];

    public static final int[] METHOD_TO_INVOKE_SWITCH_MAP = new int[GeneratedMessage.MethodToInvoke.values().length];

    static {
        $SwitchMap$com$phantom$IteratorState[IteratorState.Done.ordinal()] = 1;
        $SwitchMap$com$phantom$IteratorState[IteratorState.Ready.ordinal()] = 2;
        try {
            METHOD_TO_INVOKE_SWITCH_MAP[GeneratedMessage.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_TO_INVOKE_SWITCH_MAP[GeneratedMessage.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_TO_INVOKE_SWITCH_MAP[GeneratedMessage.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_TO_INVOKE_SWITCH_MAP[GeneratedMessage.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_TO_INVOKE_SWITCH_MAP[GeneratedMessage.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_TO_INVOKE_SWITCH_MAP[GeneratedMessage.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_TO_INVOKE_SWITCH_MAP[GeneratedMessage.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
