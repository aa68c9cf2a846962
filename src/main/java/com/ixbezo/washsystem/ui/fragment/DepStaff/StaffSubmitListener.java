package com.ixbezo.washsystem.ui.fragment.DepStaff;

import ui.listener.SelectableText;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.base.BSReturnFragment;

import app.util3.UserSession;

import com.quatatia.view.DialogBuilder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.StaffModel;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class StaffSubmitListener implements View.OnClickListener {
    public final DepStaff owner;
    public final ArrayList items;
    public final BrickLinearLayout.RowViews layoutHolder;
    public final DialogBuilder dialog;
    public final StaffModel staff;

    public StaffSubmitListener(DepStaff depStaff, ArrayList arrayList, BrickLinearLayout.RowViews rowViews, DialogBuilder dialogBuilder, StaffModel staffModel) {
        this.owner = depStaff;
        this.items = arrayList;
        this.layoutHolder = rowViews;
        this.dialog = dialogBuilder;
        this.staff = staffModel;
    }

    @Override
    public final void onClick(View view) {
        ArrayList items = this.items;
        DepStaff depStaff = this.owner;
        int i10 = 0;
        while (true) {
            if (i10 >= items.size()) {
                depStaff.showMessage(R.string.atLeastSelectOne);
                break;
            } else if (!TextUtils.isEmpty(((SelectableText) items.get(i10)).text)) {
                String obj = StringUtils.firstEmptyViewHint(new TextView[]{this.layoutHolder.input});
                if (!TextUtils.isEmpty(obj)) {
                    depStaff.showMessage(obj);
                    return;
                }
                depStaff.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BSReturnFragment.OnObjectCome<BaseResult>() {
                    @Override
                    public final void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                        StaffSubmitListener outer = StaffSubmitListener.this;
                        ArrayList<SelectableText> selected = new ArrayList<>();
                        for (int i = 0; i < outer.items.size(); i++) {
                            if (!TextUtils.isEmpty(((SelectableText) outer.items.get(i)).text)) {
                                selected.add((SelectableText) outer.items.get(i));
                            }
                        }
                        // selected texts joined by the separator
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < selected.size(); i++) {
                            builder.append(selected.get(i).text);
                            if (i != selected.size() - 1) {
                                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), builder.toString());
                        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.nullToEmpty(outer.staff.duty));
                        UserEntity entity = UserSession.getUserOrNotify();
                        map.put(CipherUtil.decodeXorUtf8(new byte[]{}),
                                entity != null ? Integer.valueOf(entity.craftCode) : "");
                    }

                    @Override
                    public final void onListCome(BaseResult o) {
                        boolean success = o.result.isSuccess();
                        StaffSubmitListener outer = StaffSubmitListener.this;
                        if (success) {
                            outer.owner.showLongMessage(o.result.message);
                            outer.dialog.dismissDialog();
                            outer.owner.btnQuery.performClick();
                        } else {
                            outer.owner.showLongMessage(o.result.message);
                        }
                        HashSet<String> keys = new HashSet<>();
                        keys.add(CipherUtil.decodeXorUtf8(new byte[]{}));
                        keys.add(CipherUtil.decodeXorUtf8(new byte[]{}));
                        keys.add(CipherUtil.decodeXorUtf8(new byte[]{}));
                        keys.add(CipherUtil.decodeXorUtf8(new byte[]{}));
                        for (String key : keys) {
                            RequestHelper.removeCachedKey(key);
                        }
                    }
                });
                return;
            } else {
                i10++;
            }
        }
    }
}
