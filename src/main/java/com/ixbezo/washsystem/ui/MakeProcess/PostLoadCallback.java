/*
 * Routes a load failure into onFinished, so failure and completion run the same code.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

public interface PostLoadCallback extends BaseLoadingEnjectActivity.FailureCallback {
    void onFinished();

    @Override
    default void onFailure() {
        onFinished();
    }
}
