package com.ixbezo.washsystem.ui;

import android.content.Intent;

import app.crypto.CipherUtil;
import session.UserSession;
import app.util2.StringUtils;

import com.ixbezo.washsystem.adapter.GetTodoAdapterNew;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPageInPublicSubmit;

import java.util.HashMap;

public final class GetToDoCraftPage1New$3 implements GetTodoAdapterNew.TodoItemListener {
    public final GetToDoCraftPage1New activity;

    public GetToDoCraftPage1New$3(GetToDoCraftPage1New activity) {
        this.activity=activity;
    }

    @Override
    public void onItemSelected(Tablizable item) {
        if (item instanceof CraftTodoItemData) {
            CraftTodoItemData data=(CraftTodoItemData) item;
            UserEntity userEntity = UserSession.getCurrentUser();
            if (userEntity == null) return;

            if (userEntity.isCraftCodePiece()) {
                Intent intent = new Intent(activity, ScanToSumbitPageInPublicSubmit.class);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), data.tNo);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                activity.showActivityForResult(intent, 2);
            } else {
                Intent intent = new Intent(activity, SumbitTodoPageForPublicSubmit.class);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), data);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                activity.selectedItem = data;
                activity.showActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onNoteChanged(String s) {
        HashMap params = new HashMap();
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), s);
        int flag = GetToDoCraftPage1New.DEFAULT_FLAG;
        activity.getNetworkDelegate().requestData(
                true,
                new GetToDoCraftPage1New$3$4().getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                params,
                new PictureListCallback(this),
                true);

    }

    @Override
    public void onCraftToggled(CraftTodoItemData item, int position) {

        if (!item.getToggleState() && StringUtils.isListEmpty(item.gx)) {
            HashMap params = new HashMap();
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.tNo);
            int flag = GetToDoCraftPage1New.DEFAULT_FLAG;
            activity.getNetworkDelegate().requestData(
                    true,
                    new GetToDoCraftPage1New$3$2().getType(),
                    CipherUtil.decodeXorUtf8(new byte[]{}),
                    params,
                    new GxLoadCallback(this, item, position),
                    true
            );
        } else {
            item.toggleState();
            activity.adapter.notifyItemChanged(position);
        }
    }
}
