package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import app.functions.IndexedFunction;

import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import t5.o_2;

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
        int sequence = counter.incrementAndGet();
        k5.b observable = new o_2<>(new t5.c_2<>(new PageRequestSubmitter(activity, tag, deptId)), new IndexedFunction(17))
                .e(new LoginResultMapper(activity, tag, deptId), Integer.MAX_VALUE, k5.a_2.a)
                .i(A5.a_2.c);
        C5.f_2.k(TimeUnit.MILLISECONDS, "unit is null");
        return new t5.e<>(new t5.d<>(observable, A5.a_2.c), new PageProgressConsumer(activity, sequence, this.pageIndex));
    }
}
