package com.ixbezo.washsystem.ui.home.phone.fragment;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.UserSession;
import callback.ResponseCallback;

/** DeptHeaderFragmentTab's notice request: the info line as ManagerFragmentTab's (PageResultCallback kind 15). */
public final class DeptHeaderNoticeCallback extends ResponseCallback<RealStringResultEntity> {
    public final DeptHeaderFragmentTab tab;

    public DeptHeaderNoticeCallback(DeptHeaderFragmentTab tab) {
        super(RealStringResultEntity.class);
        this.tab = tab;
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final void onSuccess(RealStringResultEntity entity) {
        if (entity == null || entity.result.status != 1) {
            return;
        }
        String adParam = AppUpdater.getContext().getString(2131952320);
        UserEntity currentUse = UserSession.getCurrentUser();
        ArrayList<IdTagEntity> capture = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), tab.listType);
        String uid = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
        String dname = "";
        if (capture != null) {
            for (IdTagEntity n : capture) {
                if (TextUtils.equals(n.Id, uid)) {
                    dname = n.desc;
                    break;
                }
            }
        }
        if (currentUse != null) {
            adParam = String.format(adParam, currentUse.employeeName, currentUse.craftName, dname);
            if (DeviceInfo2.endsWithLanguage(AppUpdater.getContext())) {
                adParam = ColorResolver.startBuilder(adParam).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(entity.data).toString();
            }
            tab.infoText.setText(adParam);
        }
    }
}
