/*
 * Tangram internal-error hook whose override passes each error level, type and detail map straight
 * to the base handler.
 */
package com.ixbezo.washsystem.ui.home.phone.support;

import com.tmall.wireless.tangram.support.InternalErrorSupport;

import java.util.Map;

public class SampleErrorSupport extends InternalErrorSupport {


    @Override
    public void onError(int errorLevel, String errorType, Map<String, Object> detail) {
        super.onError(errorLevel, errorType, detail);
    }
}
