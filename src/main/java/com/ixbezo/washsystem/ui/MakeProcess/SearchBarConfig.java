/*
 * Supplies the title, hint and search-button action for the manual order-number search in the
 * choose dialog. On click it hides the result area and reads the trimmed input. If the input is
 * empty it shows a prompt; otherwise it asks the activity to load ReDanEntity rows for that number
 * and puts the loaded list into the panel's adapter2.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import java.util.HashMap;
import java.util.List;

/**
 * 手动输入送单单号进行搜索。
 */
public final class SearchBarConfig implements ChooseDialog.ChooseOptions {
    public final MakeProcessInDriverInput activity;
    public final TaskDetailDelegate panel;

    public SearchBarConfig(MakeProcessInDriverInput activity, TaskDetailDelegate panel) {
        this.activity = activity;
        this.panel = panel;
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.manualGetSendOrder);
    }

    @Override
    public final String getHint() {
        return activity.getString(R.string.enterOrderNo);
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The content area is hidden before the input is checked, so it stays hidden even
                // when the input is empty and the method returns early.
                activity.chooseView.chooseView.contentLayout.setVisibility(View.GONE);
                final EditText searchInput = activity.chooseView.chooseView.searchInput;
                final String text = ActionHandler.getTrimmedText(searchInput);
                if (TextUtils.isEmpty(text)) {
                    activity.showMessage(R.string.enterOrderNo);
                    return;
                }
                searchInput.clearFocus();
                activity.hideSoftInput();
                activity.loadReDanList(new BaseLoadingEnjectActivity.ListWithParamsCallback<ReDanEntity>() {
                    @Override
                    public final void fillParams(HashMap params) {
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), activity.danInfoTempList.get(0).clientGuid);
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), text);
                    }

                    @Override
                    public final void onListLoaded(List<ReDanEntity> list) {
                        // setNewData replaces the adapter's rows rather than appending to them, so
                        // each search shows only its own results.
                        panel.adapter2.setNewData(list);
                    }
                }, null);
            }
        };
    }
}
