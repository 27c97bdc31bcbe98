package com.vellenor;

/**
 * States of AbstractIterator: Ready holds a value, NotReady computes on the next hasNext, Done is
 * final and Failed marks a computation that threw.
 */
public enum IteratorState {
    Ready,
    NotReady,
    Done,
    Failed
}
