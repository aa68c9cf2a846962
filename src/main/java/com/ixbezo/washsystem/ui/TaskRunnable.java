/*
 * Runs one of two deferred actions chosen by type, casting source and target to the types each
 * branch expects.
 */
package com.ixbezo.washsystem.ui;

import dialog.ConfirmDialog;
import net.HttpClientHelper;
import net.NetCallback;

public final class TaskRunnable implements Runnable {

    public final int type;
    public final Object source;
    public final Object target;

    public TaskRunnable(int typeIn, Object arg1, Object arg2) {
        type = typeIn;
        source = arg1;
        target = arg2;
    }

    @Override
    public void run() {
        // 0：刷新列表并关闭对话框；其他：执行取消回调，出错时记录日志
        switch (type) {
            case 0: {
                // Type 0 needs a RuleResetCallback as source and a ConfirmDialog as target; other
                // objects fail the cast with ClassCastException.
                RuleResetCallback callback = (RuleResetCallback) source;
                callback.adapter.notifyDataSetChanged();
                ConfirmDialog d = (ConfirmDialog) target;
                d.dismiss();
                break;
            }
            default: {
                // Other types need a NetCallback target and, for the logging path, an
                // HttpClientHelper source. Any Throwable from onFinish is caught and logged, not
                // rethrown.
                try {
                    ((NetCallback) target).onFinish();
                } catch (Throwable throwable) {
                    HttpClientHelper helper = (HttpClientHelper) source;
                    helper.logger.logLine("", "onCanceled \u629b\u5f02\u5e38: " + throwable);
                }
            }
        }
    }
}
