/*
 * List callback that ignores the list, the finish signal and any error. loadDataNoPage passes it
 * to requestListData, so results stop here.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.HttpRequester;

import java.util.List;

// =============================
// 空列表回调
// =============================
public final class EmptyListCallback implements HttpRequester.ListCallback<Object> {
    @Override public void onList(List<Object> list) { }
    @Override public void onFinish() { }
    @Override public void onError(Exception e) { }
}
