/*
 * Passes each emitted page result on to PhoneInitActivity.postProgress, with the fixed sequence
 * number and page count it was built with; the value itself is ignored.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

// 把所有传参内容塞进来
public final class PageProgressConsumer implements io.reactivex.functions.Consumer {

    public final PhoneInitActivity activity;
    public final int sequence;
    public final int pageCount;

    public PageProgressConsumer(PhoneInitActivity activity, int sequence, int pageCount) {
        this.activity = activity;
        this.sequence = sequence;
        this.pageCount = pageCount;
    }

    @Override
    public final void accept(Object value) {
        PhoneInitActivity.postProgress(activity, sequence, pageCount);
    }
}
