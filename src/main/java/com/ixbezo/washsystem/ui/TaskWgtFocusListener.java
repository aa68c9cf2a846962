/*
 * Refreshes the per-unit weight of the task-number record from the server whenever its input gains
 * focus. The lookup needs the page's selected client and the record's client number, which are
 * read when the request parameters are built. A successful non-zero reply sets WgtPer, sets Weight
 * to the product with quantity rounded up, and rewrites the per-unit and total weight inputs from
 * the record.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.TaskNoDanziModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

import app.crypto.CipherUtil;

/**
 * applyLoadedModel attaches this listener only in its TaskNoDanziModel branch, so page.taskNoDanzi
 * is set when focus arrives.
 */
public final class TaskWgtFocusListener implements View.OnFocusChangeListener {
    public final DriverSingleInputPage page;

    public TaskWgtFocusListener(DriverSingleInputPage page) {
        this.page = page;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus triggers work, and every re-entry into the field sends a fresh
        // lookup.
        if (hasFocus) {
            DriverSingleInputPage page = this.page;
            // Without a chosen client or with an empty record client number, no request is sent,
            // because fillParams needs both values.
            if (page.selectedClient != null && !TextUtils.isEmpty(page.taskNoDanzi.ClientNo)) {
                page.loadRawObjectData(false, new TypeToken<BaseObjectDataResult<String>>() {
                }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
                    @Override
                    public final void fillParams(HashMap map) {
                        String key = CipherUtil.decodeXorUtf8(new byte[]{});
                        DriverSingleInputPage page = TaskWgtFocusListener.this.page;
                        map.put(key, page.selectedClient.Column1);
                        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.taskNoDanzi.ClientNo);
                    }

                    @Override
                    public final void onResult(Object o) {
                        // The raw loader passes the whole result wrapper, so success is checked
                        // before the String payload is used.
                        BaseObjectDataResult result = (BaseObjectDataResult) o;
                        if (result.result.isSuccess()) {
                            String data = (String) result.data;
                            // Empty or zero answers leave the record and inputs as they are.
                            // Non-numeric text makes Double.parseDouble throw
                            // NumberFormatException.
                            if (!TextUtils.isEmpty(data)) {
                                double parseDouble = Double.parseDouble(data);
                                if (parseDouble != 0.0) {
                                    TaskWgtFocusListener listener = TaskWgtFocusListener.this;
                                    TaskNoDanziModel model = listener.page.taskNoDanzi;
                                    model.WgtPer = parseDouble;
                                    // Rounds up to a whole weight. For example, WgtPer 1.2 with
                                    // quantity 4 gives 4.8, so Weight is 5; a quantity of 0 gives
                                    // 0, which then shows as an empty field.
                                    model.Weight = (int) Math.ceil(parseDouble * model.quantity);
                                    DriverSingleInputPage page = listener.page;
                                    TextView wgtPerView = page.wgtPerInput;
                                    double wgtPer = page.taskNoDanzi.WgtPer;
                                    // Zero values are written as empty text rather than "0",
                                    // matching how applyLoadedModel fills these inputs.
                                    wgtPerView.setText(wgtPer == 0.0 ? "" : String.valueOf(wgtPer));
                                    TextView weightView = page.weightInput;
                                    int weight = page.taskNoDanzi.Weight;
                                    weightView.setText(weight != 0 ? String.valueOf(weight) : "");
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
