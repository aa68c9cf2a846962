/*
 * Decides for each result whether a page request gets a second attempt. A non-null BaseResult
 * whose inner result reports success passes through unchanged. Anything else makes
 * PageRequestSubmitter send the same tag and department once more.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import app.functions.IndexedFunction;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.StringIdTag;

import io.reactivex.Observable;

// 把所有传参内容塞进来
public final class LoginResultMapper implements io.reactivex.functions.Function {
    public final PhoneInitActivity activity;
    public final StringIdTag tag;
    public final String deptId;

    public LoginResultMapper(PhoneInitActivity activity, StringIdTag tag, String deptId) {
        this.activity = activity;
        this.tag = tag;
        this.deptId = deptId;
    }

    @Override
    public final Object apply(Object item) {
        BaseResult result = (BaseResult) item;
        // The retry has the same onErrorReturn fallback as the first attempt, so a failing retry
        // still emits a value instead of ending the stream with an error.
        return (result != null && result.result != null && result.result.isSuccess()) ?
                Observable.just(result) :
                Observable.create(new PageRequestSubmitter(activity, tag, deptId)).onErrorReturn(new IndexedFunction(17));
    }
}
