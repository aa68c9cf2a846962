package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

/**
 * 化料输入面板"返回/关闭"按钮监听。
 * <p>
 * 流程：1. 关闭当前弹层 2. 调用 getWindow() 3. hideKeyboard(page) 4. page.sheetLayout = null
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    // 外部类实例
    public final ChemicalInputPage page;
    // 化料输入面板弹层句柄
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissDialogClickListener(ChemicalInputPage page,
            com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    // onClick: 收面板 + 收键盘 + 清空 sheetLayout
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.getWindow();
        // 隐藏键盘
        ChemicalInputPage.hideKeyboard(page);
        page.sheetLayout = null;
    }
}
