package com.ixbezo.washsystem.ui.RepairInput;

import android.text.TextUtils;
import android.view.View;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class RepairInputFragment$25 implements View.OnClickListener {
    public final ArrayList items;
    public final BrickLinearLayout.RowViews inputHolder;
    public final DialogBuilder dialog;
    public final DefectiveClassAdapter itemAdapter;
    public final RepairInputFragment fragment;

    public RepairInputFragment$25(RepairInputFragment fragment, BrickLinearLayout.RowViews inputHolder, DialogBuilder dialog, ArrayList items, DefectiveClassAdapter itemAdapter) {
        super();
        this.fragment = fragment;
        this.inputHolder = inputHolder;
        this.dialog = dialog;
        this.items = items;
        this.itemAdapter = itemAdapter;
    }

    @Override
    public final void onClick(View v) {
        String input = ActionHandler.getTrimmedText(inputHolder.input);
        if (TextUtils.isEmpty(input)) {
            fragment.showMessage(R.string.please_input_reason);
            return;
        }
        fragment.requestTypedObject(true, new TypeToken<BaseObjectDataResult<DefectiveClass>>() {
                }.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectCallback() {

                    @Override
                    public void fillParams(HashMap params) {
                        String key = CipherUtil.decodeXorUtf8(new byte[]{});
                        params.put(key, input);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        DefectiveClass m = (DefectiveClass) obj;
                        dialog.dismissDialog();
                        for (int i = 0; i < items.size(); i++) {
                            DefectiveClass t = (DefectiveClass) items.get(i);
                            t.setSelected(false);
                        }
                        if (StringUtils.isListEmpty(items)) {
                            items.add(m);
                        } else {
                            items.add(0, m);
                        }
                        m.setSelected(true);
                        RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                        itemAdapter.notifyDataSetChanged();
                    }
                });
    }
}
