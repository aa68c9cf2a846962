/*
 * Handles a long press on a process list row. When the row's ToMakeProcessEntity allows editing,
 * it opens a route carrying the task number and the redo-order string, starting from the list
 * page.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ToMakeProcessEntity;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import router.RouteNavigator;

/**
 * 长按可编辑的列表项时，带上单号跳转页面
 */
public final class MakeProcessLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final MakeProcessList list;

    public MakeProcessLongClickListener(MakeProcessList list) {
        this.list = list;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ToMakeProcessEntity makeInfo = (ToMakeProcessEntity) adapter.getData().get(position);
        if (makeInfo != null && makeInfo.canEdit()) {
            ColorResolver.buildPostcard(new byte[]{}, RouteNavigator.getInstance()).withString(CipherUtil.decodeXorUtf8(new byte[]{}), makeInfo.taskNo)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), list.getString(R.string.reDoOrder))
                    .navigation(list, 38305);
            // Returning true consumes the long press; a null or non-editable row returns false, so
            // the press is reported as not handled.
            return true;
        }
        return false;
    }
}
