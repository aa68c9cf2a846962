/*
 * Watches the split-count field and updates the fragment's remaining-quantity label from the
 * loaded task's total. It clears the field when the entry reaches or exceeds that total.
 */
package com.ixbezo.washsystem.ui.TaskSplit;

import app.crypto.CipherUtil;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 数量输入监听器
 */
public final class QuantityWatcher implements TextWatcher {
    public final TaskSplitFragment fragment;

    public QuantityWatcher(TaskSplitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        String input = s.toString().trim();
        // Empty input counts as zero, so the label then shows the full total.
        int inputValue = TextUtils.isEmpty(input) ? 0 : Integer.parseInt(input);
        // Reads taskInfo, which only a successful query sets before this watcher is added.
        int totalQuantity = fragment.taskInfo.getQuantity();

        // With a total of 50, entering 20 shows 30. Entering 50 or 60 clears the field, and that
        // clearing re-enters this method with empty input, which shows 50.
        if (inputValue >= totalQuantity) {
            // 如果输入的数量大于等于总数，清空输入框
            fragment.splitCountInput.setText("");
            fragment.remainingText.setText(fragment.getString(2131953132) + CipherUtil.decodeXorUtf8(new byte[]{}) + totalQuantity);
        } else {
            // 计算剩余数量
            int remaining = totalQuantity - inputValue;
            fragment.remainingText.setText(fragment.getString(2131953132) + CipherUtil.decodeXorUtf8(new byte[]{}) + remaining);
        }
    }
}
