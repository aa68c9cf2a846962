/*
 * Builds and shows the rule dialog for one chemical raw once its rules arrive. fillParams sends
 * the page's dataKey and the raw's outNumber. onSuccess copies the page's rule tables, merges the
 * loaded rules into the copies, and fills a dialog with a header, the raw's text, the selected
 * tables and a button row chosen by the raw's outState. When the page has no tables, it reloads
 * the raw list instead of opening a dialog; load errors and completion are ignored.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.ChemicalRuleEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ChemicalRuleLoadCallback3 implements BaseDataFragment.ListCallback<ChemicalRuleEntity> {

    public ChemicalRuleLoadCallback3(ChemicalRawSelectPage chemicalrawselectpage, ArrayList arraylist, ChemicalRaw chemicalraw) {
        parent = chemicalrawselectpage;
        list = arraylist;
        rawItem = chemicalraw;
    }

    @Override
    public final void fillParams(HashMap hashmap) {
        // dataKey holds the codeGuid that ChemicalRawClickListener stored just before making the
        // request.
        hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), parent.dataKey);
        hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), rawItem.outNumber);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Exception exception) {
    }

    @Override
    public final void onSuccess(List<ChemicalRuleEntity> list1) {
        int j;
        final ArrayList task;
        boolean flag;
        ChemicalRawSelectPage chemicalrawselectpage;
        final ArrayList task1 = list;
        // list is the restore list handed in at construction; if it is empty the method returns
        // here, so task below always has at least one entry.
        flag = StringUtils.isListEmpty(task1);
        chemicalrawselectpage = parent;
        if (!flag) {
            task = new ArrayList();
            // Each entry of list is cloned, and the merge below edits only the clones.
            for (int j1 = 0; j1 < task1.size(); j1++) {
                final SearchRuleTable2 singleTask = (SearchRuleTable2) task1.get(j1);
                task.add(singleTask.clone());
            }
        } else {
            chemicalrawselectpage.loadRawList();
            return;
        }

        if (!StringUtils.isListEmpty(list1)) {
            if (!StringUtils.isListEmpty(list1))
            {
                // copy each rule's quantity onto the matching table and mark it selected
                int i = list1.get(0).codeQty;
                // For each rule, the tables are scanned until one has the same rawGuid; that table
                // takes the rule's quantity as smallUsage and is marked selected. Each table
                // passed over before the match takes the first rule's codeQty. With tables A, B, C
                // and one rule for B, A gets codeQty, B gets the quantity and C is unchanged; a
                // rule that matches no table sets codeQty on all of them.
                for (int l = 0; l < list1.size();) {
                    final ChemicalRuleEntity rule = list1.get(l);
                    int k = 0;
                    while (k < task.size()) {
                        final SearchRuleTable2 singleTask = (SearchRuleTable2) task.get(k);
                        // TextUtils.equals also treats two null rawGuids as equal.
                        if (TextUtils.equals(rule.rawGuid, singleTask.rawGuid)) {
                            singleTask.smallUsage = rule.quantity;
                            singleTask.setSelected(true);
                            break;
                        } else {
                            k++;
                            singleTask.codeQty = i;
                        }
                    }
                    l++;
                }
            }
        }

        final int outState = rawItem.outState;
        final String outNumber = rawItem.outNumber;
        // The dialog list shows only the tables that StringUtils.filterSelected returns from the
        // merged copies.
        final ArrayList latestTask = StringUtils.filterSelected(task);

        final DialogBuilder dialogbuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(chemicalrawselectpage.hostActivity, null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        // The content is as wide as the screen, and -2 (WRAP_CONTENT) lets its height follow the
        // rows.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2);
        brickLinearLayout.setLayoutParams(layoutparams);
        StringBuilder stringbuilder = new StringBuilder();

        String s;
        // The start of the header depends on outState: one string resource for 0, another for 1,
        // and a third for any other value.
        if (outState == 0) {
            j = 0x7f130413;
            s = chemicalrawselectpage.getString(j);
        } else if (outState == 1) {
            j = 0x7f1304a7;
            s = chemicalrawselectpage.getString(j);
        } else {
            j = 0x7f1302ad;
            s = chemicalrawselectpage.getString(j);
        }
        // The header ends with the codeQty of the first table copy, so it reflects any value set
        // during the merge.
        s = stringbuilder.append(s).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(chemicalrawselectpage.getString(0x7f1306a2)).append(((SearchRuleTable2) task.get(0)).codeQty).toString();
        int color = rawItem.getColor();
        int color1 = chemicalrawselectpage.getResources().getColor(0x7f06042a);
        brickLinearLayout.addColoredHeader(s, color, color1);
        s = rawItem.getString();
        j = 0x11;
        color = chemicalrawselectpage.getResources().getColor(0x7f06042a);
        brickLinearLayout.addTextView(s, j, color);
        RawRuleListAdapter rawruleadapter = new RawRuleListAdapter(latestTask);
        j = chemicalrawselectpage.getResources().getColor(0x7f06009f);
        brickLinearLayout.addColoredDivider(j);
        RecyclerView recyclerview = brickLinearLayout.addRecyclerView(new LinearLayoutManager(chemicalrawselectpage.hostActivity), 1);
        recyclerview.setAdapter(rawruleadapter);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(chemicalrawselectpage.hostActivity);
        recyclerview.setLayoutManager(linearlayoutmanager);
        // The row has three slots; the left one is always set, and outState decides the other two.
        BrickLinearLayout.ThreeButtonRowViews threebuttonrowviews = brickLinearLayout.addThreeButtonRow(70, 50);
        s = chemicalrawselectpage.getString(0x7f130191);
        DelegatingClickListener delegatingclicklistener = new DelegatingClickListener(dialogbuilder);
        threebuttonrowviews.setLeftText(s, delegatingclicklistener);
        // outState 0 gets a middle ConfirmClickListener and a right SubmitClickListener3, outState
        // 1 gets only a right RetryClickListener, and any other state hides both slots, leaving
        // just the left button. Each of these listeners receives outState, outNumber, the adapter
        // and the dialog builder.
        if (outState == 0) {
            j = 0x7f1304a6;
            s = chemicalrawselectpage.getString(j);
            ConfirmClickListener confirmclicklistener = new ConfirmClickListener(chemicalrawselectpage, outState, outNumber, rawruleadapter, dialogbuilder);
            threebuttonrowviews.middleText.setText(s);
            threebuttonrowviews.middleLayout.setOnClickListener(confirmclicklistener);
            j = 0x7f13036a;
            s = chemicalrawselectpage.getString(j);
            SubmitClickListener3 submitclicklistener3 = new SubmitClickListener3(chemicalrawselectpage, outState, outNumber, rawruleadapter, dialogbuilder);
            threebuttonrowviews.setRightText(s, submitclicklistener3);
        } else if (outState == 1) {
            j = 0x7f13036a;
            s = chemicalrawselectpage.getString(j);
            RetryClickListener retryclicklistener = new RetryClickListener(chemicalrawselectpage, outState, outNumber, rawruleadapter, dialogbuilder);
            threebuttonrowviews.setRightText(s, retryclicklistener);
            threebuttonrowviews.middleLayout.setVisibility(View.GONE);
        } else {
            threebuttonrowviews.rightLayout.setVisibility(View.GONE);
            threebuttonrowviews.middleLayout.setVisibility(View.GONE);
        }

        dialogbuilder.contentView = brickLinearLayout;
        DialogBuilder.DialogParams dialogparams = new DialogBuilder.DialogParams(-1, -1);
        dialogparams.windowAnimations = 0x7f1405b2;
        dialogparams.gravity = Gravity.CENTER;
        dialogbuilder.params = dialogparams;

        dialogbuilder.showDialog(chemicalrawselectpage.hostActivity, null, false);
    }

    public final ArrayList list;
    public final ChemicalRaw rawItem;
    public final ChemicalRawSelectPage parent;
}
