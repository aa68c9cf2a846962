/*
 * Fills in the parameters of a logout request and handles its reply for SettingFragmentTab.
 * fillParams adds the device id, the app version and the current user id. On a successful result,
 * onSuccess clears the stored login and removes the matching entry from the tab's idTags. It then
 * saves the list to the session and finishes the activity with an intent for LoginPage.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import android.content.Intent;
import android.text.TextUtils;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util3.PrefsUtil;
import app.util3.UserSession;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.login.LoginPage;

import java.util.HashMap;

public final class LogoutCallback implements BaseDataFragment.ObjectCallback {
    public final SettingFragmentTab owner;
    public final String desc;

    public LogoutCallback(SettingFragmentTab owner, String desc) {
        this.owner = owner;
        this.desc = desc;
    }

    @Override
    public void fillParams(HashMap parameters) {
        parameters.put(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getDeviceId(owner.hostActivity));
        parameters.put(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getAppVersion(owner.hostActivity));
        UserEntity user = UserSession.getCurrentUser();
        // With no signed-in user, an empty string is sent in place of the id.
        parameters.put(CipherUtil.decodeXorUtf8(new byte[]{}), user != null ? user.userId : "");
    }

    @Override
    public void onSuccess(Object obj) {
        // The reply must be a BaseResult whose result field is set, or the cast or the access
        // fails.
        BaseResult result = (BaseResult) obj;
        owner.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            PrefsUtil.logout();
            int currentPos = -1;
            // Both sides are lowered before comparing, so "Admin" matches "admin". Only the first
            // match is removed, and with no match currentPos stays -1.
            for (int i = 0; i < owner.idTags.size(); i++) {
                if (TextUtils.equals(owner.idTags.get(i).desc.toLowerCase(), this.desc.toLowerCase())) {
                    currentPos = i;
                    break;
                }
            }
            if (currentPos >= 0) {
                owner.idTags.remove(currentPos);
            }
            // The list is written back even when nothing was removed, so the stored tags follow
            // owner.idTags.
            UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), owner.idTags);
            owner.finishActivityWithExtras(owner.getActivity(), new Intent(owner.hostActivity, LoginPage.class));
        }

        owner.showMessage(result.result.message);
    }
}
