/*
 * Confirm handler for deleting the holder's tag from the page's idTagList. It removes the entry
 * and logs out when that entry's Id matches the current server, ignoring case. It then makes sure
 * one remaining entry is selected and stores its Id and the list in UserSession. The adapter
 * refresh and the dialog dismissal come last, once the list and the session agree.
 */
package com.ixbezo.washsystem.ui.raw;

import app.util2.StringUtils;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.util3.PrefsUtil;
import app.util3.UserSession;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

public final class FactoryDeleteListener implements ConfirmDialog.ConfirmDialogListener {

    public final ShowTagDialogListener.TagActionHolder holder;

    public FactoryDeleteListener(ShowTagDialogListener.TagActionHolder holder) {

        this.holder = holder;

    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {

        int version = PrefsUtil.version;
        // 比较当前服务器与被选中的服务器
        String server = Constans.getCurrentServer();
        // Works from the tag object, not the list, so it stays valid after the removal below; a
        // null current server never triggers a logout.
        boolean sameServer = server != null && server.equalsIgnoreCase(holder.getHolder().tag.Id);

        ShowTagDialogListener listener = holder.getHolder();

        // 删除被选中项
        listener.adapter.page.idTagList.remove(listener.tag);
        
        // 选中是当前服务器
        if (sameServer) {
            
            // 清除数据
            PrefsUtil.logout();
            
        }
        
        // 列表非空
        if (!StringUtils.isListEmpty(listener.adapter.page.idTagList)) {

            // 迭代直到找到已选项
            IdTagEntity entity = null;
            // Stops at the first selected entry; the else branch resets entity so that a loop with
            // no match ends with null. Example: [A, B selected] gives B, and [A, B] gives null.
            for (int i = 0; i < listener.adapter.page.idTagList.size(); i++) {
                
                entity = listener.adapter.page.idTagList.get(i);
                if (entity.isSelected()) {
                    
                    break;
                    
                } else {
                    
                    // 重置为 null
                    entity = null;
                    
                }
                
            }

            // 默认选择首个
            if (entity == null) {
                
                // No remaining entry is selected, so index 0 becomes the selection; the non-empty
                // check above makes get(0) valid.
                listener.adapter.page.idTagList.get(0).setSelected(true);
                UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), listener.adapter.page.idTagList.get(0).Id);
                
            } else {
                
                // 更新缓存数据
                UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), entity.Id);
                
            }
            
            // 设置返回结果
            listener.adapter.page.setResult(Activity.RESULT_OK);
            UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), listener.adapter.page.idTagList);
            
        } else {
            
            // 更新缓存数据
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), "");
            // An emptied list stores an empty Id and the empty list, and this path sets no
            // RESULT_OK.
            UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), listener.adapter.page.idTagList);
            
        }

        // 刷新列表
        listener.adapter.notifyDataSetChanged();
        
        // 关闭对话框
        dialog.dismiss();
        
    }

}
