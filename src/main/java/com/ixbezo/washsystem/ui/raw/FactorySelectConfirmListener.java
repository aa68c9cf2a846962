/*
 * Confirm handler that makes the tapped tag the selected server. Entries with a different Id are
 * unselected, and a logout runs when the current server differs from the tag. The tag's other and
 * Id fields and the list are then written to UserSession, and RESULT_OK is set. A stored list is
 * read back afterwards: exactly one entry closes both the dialog and the page, and any other
 * result refreshes the adapter and closes only the dialog.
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

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class FactorySelectConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    public final ShowTagDialogListener.TagActionHolder holder;

    public FactorySelectConfirmListener(ShowTagDialogListener.TagActionHolder holder) {

        this.holder = holder;
        
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {

        ShowTagDialogListener listener = holder.getHolder();
        
        // 可用列表非空
        if (!StringUtils.isListEmpty(listener.adapter.page.idTagList)) {

            // 逐项迭代
            for (int i = 0; i < listener.adapter.page.idTagList.size(); i++) {
                
                // Entries that carry the tapped Id keep their flag, because the check compares Id
                // strings, not objects.
                IdTagEntity entity = listener.adapter.page.idTagList.get(i);
                
                // 条目已选中，且非当前点击条目
                if (entity.isSelected() && !entity.Id.equals(listener.tag.Id)) {
                    
                    // 取消选中
                    entity.setSelected(false);
                    
                }
                
            }

            // 当前已选服务器非用户正在选择的服务器
            int version = PrefsUtil.version;
            String server = Constans.getCurrentServer();
            // A null current server also causes a logout; reselecting the current server, in any
            // letter case, keeps the session.
            if (server == null || !server.equalsIgnoreCase(listener.tag.Id)) {
                
                // 清除数据
                PrefsUtil.logout();
                
            }

            // 选中当前条目
            listener.tag.setSelected(true);

            // 更新缓存数据
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), listener.tag.other);
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), listener.tag.Id);
            UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), listener.adapter.page.idTagList);

            // 设置返回结果
            listener.adapter.page.setResult(Activity.RESULT_OK);
            
        }

        // The page's list type lets getObject rebuild the generic list; a null result takes the
        // refresh branch below.
        Type type = listener.adapter.page.idTagListType;
        ArrayList<IdTagEntity> entities = (ArrayList<IdTagEntity>) UserSession.getObject(
                CipherUtil.decodeXorUtf8(new byte[]{}),
                type
        );

        // 仅存在当前服务器
        if (entities != null && entities.size() == 1) {
            
            // 关闭对话框，停止 Activity
            dialog.dismiss();
            // The page finishes right after the dialog closes, so the adapter is not refreshed on
            // this path.
            listener.adapter.page.finish();
            
        } else {

            // 刷新列表
            listener.adapter.notifyDataSetChanged();

            // 关闭对话框
            dialog.dismiss();
        }
    }

}
