package com.vellenor;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }

    // Returns the internal buffer without copying it.
    public final byte[] getBuffer() {
        return this.buf;
    }
}
