/*
 * Tangram internal-error hook whose onError only forwards to the base implementation and adds
 * nothing of its own.
 */
package com.ixbezo.washsystem.ui.home.support;

import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.support.InternalErrorSupport;

import java.util.Map;

public class SampleErrorSupport extends InternalErrorSupport {

    @Override
    public void onError(int type, @Nullable String msg, @Nullable Map<String, Object> errorAttachedMsgs) {
        super.onError(type, msg, errorAttachedMsgs);
    }

}
