/*
 * Receives the rule rows loaded for one tapped chemical raw and shows them in a dialog. fillParams
 * sends the fragment's scannedCode and the raw's outNumber. onSuccess clones the shared rule list
 * and marks the clones whose rawGuid appears in the loaded rows. It then builds a
 * BrickLinearLayout with a header, a list of the selected rules and a button row. Working on
 * clones leaves the shared list untouched between taps, and errors and completion are ignored.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.ChemicalRuleEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util2.StringUtils;
import app.base.BaseDataFragment;

public final class ChemicalRuleLoadCallback implements BaseDataFragment.ListCallback<ChemicalRuleEntity> {
    public final ChemicalTakeFragment page;
    public final ArrayList rules;
    public final ChemicalRaw raw;

    public ChemicalRuleLoadCallback(ChemicalTakeFragment page, ArrayList rules, ChemicalRaw raw) {
        this.page = page;
        this.rules = rules;
        this.raw = raw;
    }

    @Override
    public final void fillParams(HashMap requestParams) {
        // scannedCode is set by the item click just before the request is made, so here it holds
        // the tapped raw's codeGuid.
        requestParams.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.scannedCode);
        requestParams.put(CipherUtil.decodeXorUtf8(new byte[]{}), raw.outNumber);
    }

    @Override
    public final void onSuccess(List<ChemicalRuleEntity> data) {
        // With no shared rules there is nothing to match, so the chemical list is reloaded and no
        // dialog is shown. This check also guarantees that rulesCopy.get(0) below has an element.
        if (StringUtils.isListEmpty(rules)) {
            int pageMode = ChemicalTakeFragment.emptyCode;
            page.loadChemicalList();
            return;
        }
        // Each rule is cloned so that selection and usage changes stay local to this dialog.
        ArrayList rulesCopy = new ArrayList();
        for (int i = 0; i < rules.size(); ++i) {
            SearchRuleTable2 rule = (SearchRuleTable2) rules.get(i);
            rulesCopy.add(rule.clone());
        }
        if (!StringUtils.isListEmpty(data)) {
            int pageMode = ChemicalTakeFragment.emptyCode;
            page.getClass();
            if (!StringUtils.isListEmpty(data)) {
                ChemicalRuleEntity chemicalRuleEntity = data.get(0);
                int codeQty = chemicalRuleEntity.codeQty;
                // For each loaded row, the clones are scanned in order. The first clone with the
                // same rawGuid takes the row's quantity as smallUsage and is selected, and each
                // clone passed over before it gets codeQty from the first loaded row. Example:
                // clones A, B, C and a row for B: A gets codeQty, B is selected with the quantity,
                // and C is untouched by that row.
                for (int chemIdx = 0; chemIdx < data.size(); ++chemIdx) {
                    ChemicalRuleEntity chemicalRuleEntity2 = data.get(chemIdx);
                    for (int ruleIdx = 0; ruleIdx < rulesCopy.size(); ++ruleIdx) {
                        SearchRuleTable2 searchRuleTable2 = (SearchRuleTable2) rulesCopy.get(ruleIdx);
                        if (TextUtils.equals(chemicalRuleEntity2.rawGuid, searchRuleTable2.rawGuid)) {
                            searchRuleTable2.smallUsage = chemicalRuleEntity2.quantity;
                            searchRuleTable2.setSelected(true);
                            break;
                        }
                        searchRuleTable2.codeQty = codeQty;
                    }
                }
            }
        }
        int pageMode = ChemicalTakeFragment.emptyCode;
        page.getClass();
        int outState = raw.outState;
        String outNumber = raw.outNumber;
        // Only selected clones appear in the dialog's list. The header still reads codeQty from
        // the first clone, whether or not that clone is selected.
        ArrayList selectedRules = StringUtils.filterSelected(rulesCopy);
        DialogBuilder builder = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(page.hostActivity, null);
        layout.setPadding(0, 0, 0, 0);
        int screenWidth = DeviceInfo2.getScreenWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, -2);
        layout.setLayoutParams(params);
        // outState 0 picks one header label and every other value picks the other. The header then
        // appends a separator, a label and the codeQty.
        String sizeLabel = outState == 0 ? page.getString(2131952659) : page.getString(2131951927);
        String headerText = sizeLabel + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(2131953314) + ((SearchRuleTable2) rulesCopy.get(0)).codeQty;
        layout.addColoredHeader(headerText, raw.getTextColor(), page.getResources().getColor(2131100714));
        RawRuleAdapter adapter = new RawRuleAdapter(selectedRules);
        layout.addColoredDivider(page.getResources().getColor(2131099807));
        String tvSmallUsage = page.getString(2131951928);
        String measureLabel = page.getString(2131951770);
        // The two-column label row is built and then immediately hidden with GONE.
        layout.addPairRowWithTextSize(
                Gravity.CENTER,
                page.getResources().getColor(2131099729),
                page.getResources().getColor(2131099706),
                page.getResources().getColor(2131100714),
                tvSmallUsage,
                measureLabel
        ).setVisibility(View.GONE);
        // addRecyclerView receives one layout manager and the next lines set another; the last one
        // set is the one the list uses.
        RecyclerView recyclerView = layout.addRecyclerView(new LinearLayoutManager(page.hostActivity), 1);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(page.hostActivity);
        recyclerView.setLayoutManager(layoutManager);
        BrickLinearLayout.ButtonRowViews btn = layout.addTwoButtonRow();
        btn.setLeftText(page.getString(2131952017), new DialogCloseListener2(builder));
        // Only outState 1 shows the right-hand button, which deletes through
        // DeleteRuleClickListener using outNumber and the adapter. For any other state that half
        // of the row is hidden.
        if (outState == 1) {
            btn.setRightText(page.getString(2131952490), new DeleteRuleClickListener(page, outNumber, adapter, builder));
        } else {
            btn.rightLayout.setVisibility(View.GONE);
        }
        builder.contentView = layout;
        // The dialog is sized to 80 percent of the screen in each direction, truncated to int. For
        // example, a 1080 by 1920 screen gives an 864 by 1536 dialog.
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(
                (int) (DeviceInfo2.getScreenWidth() * 0.8),
                (int) (DeviceInfo2.getScreenHeight() * 0.8)
        );
        dialogParams.windowAnimations = 2132018610;
        dialogParams.gravity = Gravity.CENTER;
        builder.params = dialogParams;
        builder.showDialog(page.hostActivity, null, false);
    }

    /**
     * Failures are swallowed: no message is shown and no dialog opens.
     */
    @Override
    public final void onError(Exception ex) {
    }

    @Override
    public final void onComplete() {
    }
}
