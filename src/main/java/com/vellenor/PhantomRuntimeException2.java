package com.vellenor;

public class PhantomRuntimeException2 extends RuntimeException {
}
