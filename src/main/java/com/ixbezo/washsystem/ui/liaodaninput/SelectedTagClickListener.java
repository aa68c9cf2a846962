/*
 * Confirms a tag choice. It filters the list for selected entries, writes the desc of the first
 * one into the text view, or "" when none are selected, and then dismisses the dialog.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import app.util2.StringUtils;

import java.util.ArrayList;

/**
 * 标签选择确认回调。
 *
 * 把第一个 selected 的 entity 的 desc 写入 textView 并关闭弹窗；
 * 若没有任何选中项，写入空字符串。
 */
public final class SelectedTagClickListener implements View.OnClickListener {
    // 标签列表
    public final ArrayList list;
    // 文本框，回填目标
    public final TextView textView;
    // 弹窗句柄，用于 dismissDialog
    public final DialogBuilder dialog;

    /**
     * The parameters arrive in the order textView, dialog, list, which differs from the field
     * declaration order.
     */
    public SelectedTagClickListener(TextView textView, DialogBuilder dialog, ArrayList list) {
        this.list = list;
        this.textView = textView;
        this.dialog = dialog;
    }

    /**
     * 点击“确定”后筛选已选项：
     * 1. 未选择任何项时，文本框显示为空字符串；
     * 2. 否则只回填第一个已选项。
     */
    @Override
    public void onClick(View v) {
        // Only index 0 of the filtered result is used, so with several selected entries the later
        // ones are ignored; that entry is cast to IdTagEntity.
        ArrayList selected = StringUtils.filterSelected(list);
        // 没有任何选中项时回填空
        final String resolvedDesc = StringUtils.isListEmpty(selected)
                ? ""
                : ((IdTagEntity) selected.get(0)).desc;
        textView.setText(resolvedDesc);
        // 关闭弹层
        dialog.dismissDialog();
    }
}
