package com.ixbezo.washsystem.ui.RepairQuery;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class RepairQueryDetailInputPage$16 implements View.OnClickListener {
    public final RepairQueryDetailInputPage page;
    public final DialogBuilder dialog;
    public final BrickLinearLayout.RowViews inputBuilder;
    public final ArrayList dataList;
    public final DefectiveClassAdapter adapter;

    public RepairQueryDetailInputPage$16(
            RepairQueryDetailInputPage page, BrickLinearLayout.RowViews inputBuilder, DialogBuilder dialog, ArrayList dataList, DefectiveClassAdapter adapter
    ) {
        this.page = page;
        this.inputBuilder = inputBuilder;
        this.dialog = dialog;
        this.dataList = dataList;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        String inputText = ActionHandler.getTrimmedText(this.inputBuilder.input);
        if (TextUtils.isEmpty(inputText)) {
            this.page.showMessage(R.string.repair_reason_null);
            return;
        }

        this.page.loadObjectData(true, new RepairQueryDetailInputPage$16$2().getType(), CipherUtil.decodeXorUtf8(new byte[] {}), new BaseLoadingEnjectActivity.ObjectCallback() {
                                            @Override
                                            public final void fillParams(HashMap result) {
                                                result.put(CipherUtil.decodeXorUtf8(new byte[] {}), inputText);
                                            }

                                            @Override
                                            public final void onResult(Object o) {
                                                DefectiveClass result = (DefectiveClass) o;
                                                RepairQueryDetailInputPage$16.this.dialog.dismissDialog();
                                                for (int i = 0; i < dataList.size(); ++i) {
                                                    DefectiveClass defectiveClass1 = (DefectiveClass) dataList.get(i);
                                                    defectiveClass1.setSelected(false);
                                                }

                                                if (StringUtils.isListEmpty(dataList)) {
                                                    dataList.add(result);
                                                } else {
                                                    dataList.add(RepairQueryDetailInputPage.DEFAULT_INDEX, result);
                                                }

                                                result.setSelected(true);
                                                RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[] {}));
                                                adapter.notifyDataSetChanged();
                                            }
}
);
    }
}
