package com.vellenor;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$com$phantom$IteratorState = new int[IteratorState.values().length];

    static {
        $SwitchMap$com$phantom$IteratorState[IteratorState.Done.ordinal()] = 1;
        $SwitchMap$com$phantom$IteratorState[IteratorState.Ready.ordinal()] = 2;
    }
}
