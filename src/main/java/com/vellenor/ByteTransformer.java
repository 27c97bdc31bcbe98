package com.vellenor;

/**
 * Returns the processed data for bytes from offset to offset + count.
 */
public interface ByteTransformer {

    /***
     * @param bytes 原始数据
     * @param offset 数据的开始偏移位置
     * @param count 数据的大小
     * @return 处理后的数据
     */
    byte[] transform(byte[] bytes, int offset, int count);
}
