/*
 * Handles the clear button of a dialog on a DefectivePage: it drops the page's chosen employee,
 * blanks the picker text and closes the dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

/**
 * 清除按钮的点击监听器
 * 用于清除缺陷搜索页面中已选择的员工信息并关闭对话框
 */
public final class ClearClickListener implements View.OnClickListener {
    public final DefectivePage owner;
    public final DialogBuilder dialog;

    public ClearClickListener(DefectivePage owner, DialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DefectivePage fragment = this.owner;
        // 清除选中的员工信息
        fragment.selectedEmployee = null;
        // Blanking the text keeps what the picker shows in step with the null selection above.
        fragment.pickerText.setText("");
        // 关闭对话框
        dialog.dismissDialog();
    }
}
