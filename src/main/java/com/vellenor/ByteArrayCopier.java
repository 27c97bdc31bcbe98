package com.vellenor;

public final class ByteArrayCopier implements ByteTransformer {
    public ByteArrayCopier() {
    }

    @Override
    public byte[] transform(byte[] src, int offset, int size) {
        byte[] result = new byte[size];
        System.arraycopy(src, offset, result, 0, size);
        return result;
    }
}
