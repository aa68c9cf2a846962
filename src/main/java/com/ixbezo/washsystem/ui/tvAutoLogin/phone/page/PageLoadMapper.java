/*
 * Maps each department tag to an Observable that submits its page request and retries once through
 * LoginResultMapper when the result is unsuccessful. The work runs on the io scheduler, and
 * progress is reported after each emitted result. A shared AtomicInteger numbers the tags in the
 * order they are mapped.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import app.functions.IndexedFunction;

import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

// 把所有传参内容塞进来
public final class PageLoadMapper implements io.reactivex.functions.Function {

    public final PhoneInitActivity activity;
    public final AtomicInteger counter;
    public final String deptId;
    public final int pageIndex;

    public PageLoadMapper(PhoneInitActivity activity, AtomicInteger counter, String deptId, int pageIndex) {
        this.activity = activity;
        this.counter = counter;
        this.deptId = deptId;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object apply(Object item) {
        StringIdTag tag = (StringIdTag) item;
        // The sequence is taken when the tag is mapped, not when its request completes. Results
        // from parallel inner streams can therefore report out of order: the third tag mapped
        // reports 3 even if it finishes first.
        int sequence = counter.incrementAndGet();
        // The delay's length did not survive in the compiled form (only its unit, ms, and scheduler did).
        return Observable.create(new PageRequestSubmitter(activity, tag, deptId)).onErrorReturn(new IndexedFunction(17))
                .flatMap(new LoginResultMapper(activity, tag, deptId))
                .subscribeOn(Schedulers.io())
                .delay(0L, TimeUnit.MILLISECONDS, Schedulers.io())
                .doOnNext(new PageProgressConsumer(activity, sequence, this.pageIndex));
    }
}
