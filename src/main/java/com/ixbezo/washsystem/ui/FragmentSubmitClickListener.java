/*
 * On click, opens the fragment's first selector if mockTaskCrafts already has entries. Otherwise
 * it requests task crafts and returns without showing anything.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.util2.StringUtils;
import com.ixbezo.washsystem.network.RequestMaster;

public final class FragmentSubmitClickListener implements View.OnClickListener {
    public final DelPieceComposeFragment fragment;

    public FragmentSubmitClickListener(DelPieceComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DelPieceComposeFragment fragment = this.fragment;
        if (StringUtils.isListEmpty(fragment.mockTaskCrafts)) {
            // 工艺列表为空时请求工艺数据
            RequestMaster.getTaskCraft(new CraftInfoLoadCallback3(fragment), null);
            return;
        }
        // 弹出选择器
        fragment.firstSelector.show(fragment.getcontext());
    }
}
