/*
 * Opens a centered dialog for editing a tapped rule row on a ChemicalSearchPage. The header joins
 * the row's className and rawName, and a single input edits its quantity through
 * RuleCodeQtyCallback. The button row hands the row, its list, the adapter, the dialog builder and
 * the bottom sheet to SearchRuleClickListener and ChemicalSelectClickListener.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.ui.liaodaninput.RuleCodeQtyCallback;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;

import java.util.List;

public final class RuleItemClickListener extends OnItemClickListener {
    public final ChemicalSearchPage page;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog;

    public RuleItemClickListener(ChemicalSearchPage page1, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        page = page1;
        sheetDialog = dialog;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SearchRuleTable2> data1 = adapter.getData();
        int m = ChemicalSearchPage.DEFAULT_FLAG;
        // The row comes from the adapter's own data list, and that same list is later given to
        // ChemicalSelectClickListener.
        SearchRuleTable2 data = data1.get(position);

        DialogBuilder builder = new DialogBuilder();
        BrickLinearLayout linearLayout = new BrickLinearLayout(page, null);
        linearLayout.setPadding(0, 0, 0, 0);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        String title = data.className + CipherUtil.decodeXorUtf8(new byte[]{}) + data.rawName;
        linearLayout.addDefaultHeader(title);
        linearLayout.addDivider();
        // A double is copied by value, so qty keeps the quantity as it was at the tap even if the
        // input later changes data.codeQty.
        double qty = data.codeQty;
        BrickLinearLayout.RowViews row2 = linearLayout.addMultilineInputRow(65);
        // A quantity of exactly 0.0 leaves the input empty instead of showing "0.0"; any other
        // value, e.g. 2.5, is shown as "2.5". The same string resource serves as both label and
        // hint.
        row2.bindPasswordInput(page.getString(R.string.sth_batchNo), page.getString(R.string.sth_batchNo), data.codeQty == 0.0 ? "" : String.valueOf(data.codeQty), new RuleCodeQtyCallback(data));
        BrickLinearLayout.ButtonRowViews views = linearLayout.addTwoButtonRow();
        // setAllClickListeners runs before setRightClickListeners, so the right-side listener is
        // the last one assigned. Both listeners share one builder and the same sheetDialog.
        views.setAllClickListeners(new SearchRuleClickListener(page, data, qty, builder, sheetDialog));
        views.setRightClickListeners(new ChemicalSelectClickListener(page, data, data1, adapter, builder, sheetDialog));
        builder.contentView = linearLayout;
        // The dialog is 400 dp wide, wraps its content's height and is centered, and it is shown
        // with true as the last argument.
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(DeviceInfo2.dpToPx(400), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.windowAnimations = R.style.dialog_left_in;
        params.gravity = Gravity.CENTER;
        builder.params = params;
        builder.showDialog(page, null, true);
    }
}
