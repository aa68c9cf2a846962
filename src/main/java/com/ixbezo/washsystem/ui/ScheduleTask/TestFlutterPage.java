/*
 * Empty page on the same activity base. Every hook returns a neutral value: no layout, no page
 * name, no return-flag anchor, and both return-flag switches off; the init, bind and click hooks
 * do nothing.
 */
package com.ixbezo.washsystem.ui.ScheduleTask;

import android.os.Bundle;
import android.view.View;

import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

public class TestFlutterPage extends BaseLoadingEnjectActivity {
    @Override
    public final int setRootView() {
        // Android never assigns 0 as a resource id, so this names no layout.
        return 0;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
    }
    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }
    @Override
    public final String getPageName() {
        return null;
    }
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }
    @Override
    public final boolean isShowReturnFlag() {
        return false;
    }
    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }
    @Override
    public void onClick(View v) {

    }
}
