/*
 * Answers every AB experiment query with 0, whatever name is asked.
 */
package com.vellenor;

import com.vellenor.export.external.ipt.IPTABResultCallback;

/**
 * 默认AB实验回调
 */
public final class DefaultAbResultCallback implements IPTABResultCallback {


    @Override
    public int getABResult(String abName) {
        return 0;
    }
}
