// Stand-in for the unserved library com.king.app (app dialog): the title, content and buttons of an update dialog.
package com.king.app.dialog;

import android.content.Context;
import android.view.View;

/**
 * Holds only the options read here; the library's settings for a custom dialog layout and its view
 * ids are absent.
 */
public class AppDialogConfig {
    final Context context;
    CharSequence title;
    CharSequence content;
    CharSequence confirm;
    CharSequence cancel;
    boolean hideCancel;
    View.OnClickListener onClickConfirm;
    View.OnClickListener onClickCancel;

    public AppDialogConfig(Context context) {
        this.context = context;
        this.confirm = context.getString(android.R.string.ok);
        this.cancel = context.getString(android.R.string.cancel);
    }

    public AppDialogConfig setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AppDialogConfig setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public AppDialogConfig setConfirm(CharSequence confirm) {
        this.confirm = confirm;
        return this;
    }

    public AppDialogConfig setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
        return this;
    }

    public AppDialogConfig setOnClickConfirm(View.OnClickListener onClickConfirm) {
        this.onClickConfirm = onClickConfirm;
        return this;
    }
}
