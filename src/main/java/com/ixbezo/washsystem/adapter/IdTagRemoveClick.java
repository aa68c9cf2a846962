/*
 * Deletes one IdTagEntity row; with descListener set it refills the login ID and name from the
 * first remaining saved user, or blanks both, and stores savedUsers in UserSession.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.UserSession;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.login.LoginPage;

import java.util.ArrayList;

/**
 * 删除按钮：移除当前项；若 descListener 非空，用 page.savedUsers 重置输入框并写回 UserSession；
 * 最后刷新列表。
 */
public final class IdTagRemoveClick implements View.OnClickListener {
    public final IdTagAdapter adapter;
    public final IdTagEntity entity;

    public IdTagRemoveClick(IdTagAdapter adapter, IdTagEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        adapter.items.remove(entity);
        if (adapter.descListener != null) {
            LoginPage page = adapter.descListener.page;
            // Emptiness and the refill come from page.savedUsers rather than adapter.items, so
            // they reflect the removal only when both refer to one list.
            boolean empty = StringUtils.isListEmpty(page.savedUsers);
            ArrayList<IdTagEntity> savedList = page.savedUsers;
            if (empty) {
                page.userIdEdit.setText("");
                page.userNameSpinner.setText("");
            } else {
                IdTagEntity entity0 = savedList.get(0);
                page.userIdEdit.setText(entity0.Id);
                page.userNameSpinner.setText(entity0.desc);
            }
            // The list is stored even when empty, so the session matches what the page now shows.
            UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), savedList);
        }
        // Refresh runs last, after fields and session are updated, whether or not descListener was
        // set.
        adapter.notifyDataSetChanged();
    }
}
