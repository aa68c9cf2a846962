package com.ixbezo.washsystem.ui;

import android.content.Context;

import com.ixbezo.washsystem.entity.BaseResult;

/**
 * Operations a UI host provides: showing a message as text or as a resource id, giving a Context,
 * and loading a BaseResult delivered through OnObjectCome.
 */
public interface UIInteract
{
    void showMessage(String msg);

    void showMessage(int res);

    Context getcontext();

    <T> void loadBaseResultDataCommon(boolean isShowLoading, String clientResult, OnObjectCome<BaseResult> result);

}
