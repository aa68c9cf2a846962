/*
 * Captures a department selection, a remark and the selected tags when built. On each emitted
 * value it hands them to a DeptUploadTask started on a new thread, so the blocking upload stays
 * off the calling thread.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import java.util.ArrayList;

// 把所有传参内容塞进来
public final class DeptSubmitConsumer implements io.reactivex.functions.Consumer {

    public final PhoneInitActivity activity;
    public final String remark;
    public final String firstId;
    public final String firstName;
    public final String secondId;
    public final String secondName;
    public final ArrayList selectedTags;

    public DeptSubmitConsumer(PhoneInitActivity activity,
                              String remark,
                              String firstId,
                              String firstName,
                              String secondId,
                              String secondName,
                              ArrayList selectedTags) {
        this.activity = activity;
        this.remark = remark;
        this.firstId = firstId;
        this.firstName = firstName;
        this.secondId = secondId;
        this.secondName = secondName;
        this.selectedTags = selectedTags;
    }

    /**
     * The emitted value is ignored and only the captured fields go into the task, so every
     * emission starts another upload with the same data. A plain Thread is used instead of an Rx
     * scheduler because the task reports back through the activity's UI thread itself.
     */
    @Override
    public final void accept(Object value) {

        PhoneInitActivity act = activity;
        ArrayList selectedTags = this.selectedTags;
        String remark = this.remark;
        String firstId = this.firstId;
        String firstName = this.firstName;
        String secondId = this.secondId;
        String secondName = this.secondName;

        DeptUploadTask task = new DeptUploadTask(act,
                remark,
                firstId,
                firstName,
                secondId,
                secondName,
                selectedTags);
        new Thread(task).start();
    }
}
