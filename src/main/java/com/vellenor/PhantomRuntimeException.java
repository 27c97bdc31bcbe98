package com.vellenor;

public class PhantomRuntimeException extends RuntimeException {
}
