/*
 * Opens a centred edit dialog for a tapped search rule. The header shows its className and
 * rawName, and a single input is prefilled with its codeQty. Input changes go to a
 * RuleCodeQtyInputCallback built around the same rule object. The dismiss handler gets the value
 * from before the edit along with the parent bottom sheet. The confirm handler also gets the
 * adapter so the list can be refreshed.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.List;

public final class SearchRuleItemClickListener extends OnItemClickListener {
    public final ChemicalInputPage page;

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public SearchRuleItemClickListener(ChemicalInputPage page, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The rule is taken from the adapter's current data at the clicked position, so that
        // position must still be valid for the list.
        List data = adapter.getData();
        {
            final DialogBuilder ruleCodeQty2 = new DialogBuilder();
            BrickLinearLayout box = new BrickLinearLayout(page, null);
            box.setPadding(0, 0, 0, 0);
            box.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
            final SearchRuleTable2 ruleObj = (SearchRuleTable2) data.get(position);
            box.addDefaultHeader(ruleObj.className + CipherUtil.decodeXorUtf8(new byte[]{}) + ruleObj.rawName);
            box.addDivider();
            // The value before editing is captured here and handed to the dismiss handler together
            // with the rule.
            double lastValue = ruleObj.codeQty;
            BrickLinearLayout.RowViews r = box.addMultilineInputRow(65);
            String title = page.getString(2131953257);
            // A zero quantity prefills an empty field rather than 0. Any other value is shown
            // through String.valueOf.
            r.bindPasswordInput(title, page.getString(2131953257), ruleObj.codeQty == 0 ? "" : String.valueOf(ruleObj.codeQty), new RuleCodeQtyInputCallback(ruleObj));
            BrickLinearLayout.ButtonRowViews b = box.addTwoButtonRow();
            // Both buttons first receive the dismiss handler. The next call then gives the right
            // button the confirm handler.
            b.setAllClickListeners(new RuleCodeQtyDismissClickListener(page, ruleObj, lastValue, ruleCodeQty2, dialog));
            b.setRightClickListeners(new RuleConfirmClickListener(page, ruleCodeQty2, dialog, ruleObj, adapter));
            ruleCodeQty2.contentView = box;
            // The dialog is 400dp wide, converted to pixels, with a wrap-content height.
            DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(DeviceInfo2.dpToPx(400.0F), -2);
            params.windowAnimations = 2132018610;
            params.gravity = Gravity.CENTER;
            ruleCodeQty2.params = params;
            ruleCodeQty2.showDialog(page, null, true);
        }
    }
}
