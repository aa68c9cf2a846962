/*
 * Handles a tap on a WaitDetailAdapter row that holds an EditText: the entity's selection flips,
 * text entry is ended, and only that row is redrawn at its bound position.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

// 切换选中状态，清除输入框焦点并收起软键盘，再刷新该项。
public final class WaitDetailFocusClick implements View.OnClickListener {
    public final WaitDetailAdapter adapter;
    public final ProcessDetailAllEntity entity;
    public final EditText editText;
    public final int position;

    public WaitDetailFocusClick(WaitDetailAdapter adapter, ProcessDetailAllEntity entity,
                                EditText editText, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.editText = editText;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        entity.setSelected(!entity.isSelected());
        // Focus is cleared before the keyboard check below.
        editText.clearFocus();
        // The adapter's context is cast to Activity; the keyboard is hidden only while some view
        // there still has focus, since its window token is required.
        if (((Activity) WaitDetailAdapter.contextOf(adapter)).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) WaitDetailAdapter.contextOf(adapter)
                    .getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
            imm.hideSoftInputFromWindow(((Activity) WaitDetailAdapter.contextOf(adapter)).getCurrentFocus().getWindowToken(), 2);
        }
        // Only the row at the bind-time position is rebound, not the whole list.
        adapter.notifyItemChanged(position);
    }
}
