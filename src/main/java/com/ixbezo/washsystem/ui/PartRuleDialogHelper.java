/*
 * Shows a centred dialog for editing one rule table's small, medium and large usage. The table is
 * cloned first, and the three number inputs write into the clone through their listeners. Every
 * button gets a dismiss listener, and the right button also gets a SearchRuleCopyClickListener
 * holding the original table, the clone and the adapter.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.widget.LinearLayout;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class PartRuleDialogHelper {

    public PartRuleDialogHelper(PartRulePage partrulepage) {
        owner = partrulepage;
    }

    public final void showRuleDialog(SearchRuleTable2 table, BaseQuickAdapter adapter) {
        DialogBuilder dialogbuilder = new DialogBuilder();
        SearchRuleTable2 tempSelectedItem = table.clone();
        // A usage of exactly 0.0 prefills an empty input instead of "0.0"; for example, 2.5 shows
        // as "2.5" and 0.0 shows as blank.
        String s3 = tempSelectedItem.smallUsage != 0.0D ? String.valueOf(tempSelectedItem.smallUsage) : "";
        String s4 = tempSelectedItem.mediumUsage != 0.0D ? String.valueOf(tempSelectedItem.mediumUsage) : "";
        String s5 = tempSelectedItem.largeUsage != 0.0D ? String.valueOf(tempSelectedItem.largeUsage) : "";
        BrickLinearLayout layout = new BrickLinearLayout(owner.getcontext(), null);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2);
        layout.setLayoutParams(layoutparams);
        // The header joins the raw name, the string from CipherUtil.decodeXorUtf8, and a string
        // resource.
        String s9 = (new StringBuilder()).append(table.rawName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(owner.getString(0x7f13025a)).toString();
        layout.addDefaultHeader(s9);
		// The inputs write into tempSelectedItem, not into table.
		layout.addMultilineInputRow(60).bindNumberInput(owner.getString(0x7f1306a5), owner.getString(0x7f1306a5), s3, new SmallUsageListener2(tempSelectedItem));
		layout.addMultilineInputRow(60).bindNumberInput(owner.getString(0x7f1306ba), owner.getString(0x7f1306ba), s4, new MediumUsageListener(tempSelectedItem));
		layout.addMultilineInputRow(60).bindNumberInput(owner.getString(0x7f13020f), owner.getString(0x7f13020f), s5, new LargeUsageListener(tempSelectedItem));
        BrickLinearLayout.ButtonRowViews buttonrowviews = layout.addTwoButtonRow();
        buttonrowviews.setAllClickListeners(new DialogDismissClickListener4(dialogbuilder));
		buttonrowviews.setRightClickListeners(new SearchRuleCopyClickListener(table, tempSelectedItem, adapter, dialogbuilder));
        dialogbuilder.contentView = layout;
        // The dialog is 80% of the screen width, truncated by intValue: a width of 1080 gives 864,
        // and 1081 gives 864.8, cut to 864.
        double width = DeviceInfo2.getScreenWidth();
        Double dialogwidth = (width * 0.8D);
        int width_int = dialogwidth.intValue();
        DialogBuilder.DialogParams dialogparams = new DialogBuilder.DialogParams(width_int, -2);
        dialogparams.windowAnimations = 0x7f1405e4;
        dialogparams.gravity = Gravity.CENTER;
        dialogbuilder.params = dialogparams;
        dialogbuilder.showDialog(owner.getcontext(), null, true);
    }

    public final PartRulePage owner;
}
