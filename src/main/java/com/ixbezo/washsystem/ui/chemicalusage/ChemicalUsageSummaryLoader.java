/*
 * Requests the chemical usage summary and spreads the result over the page. fillParams reads the
 * date and client filters and the dan and client name buffers when the request is built. onResult
 * rebuilds the four tab lists, each with its header row first, and refreshes the list. On the
 * initial load only, it also rebuilds the raw-material filter tags from the raw list and fills or
 * hides the totals panels. The page's tab lists, panels and adapter are shared state that this
 * callback overwrites on each result.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalUsageClient;
import com.ixbezo.washsystem.entity.ChemicalUsageDan;
import com.ixbezo.washsystem.entity.ChemicalUsageData;
import com.ixbezo.washsystem.entity.ChemicalUsageEmp;
import com.ixbezo.washsystem.entity.ChemicalUsageRaw;
import com.ixbezo.washsystem.entity.ChemicalUsageTotal;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import header.HeaderInflater;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChemicalUsageSummaryLoader implements BaseLoadingEnjectActivity.ObjectCallback {
    /**
     * True only for the first load; when false, the filter tags and totals panels are left as they
     * are.
     */
    public final boolean initialLoad;
    /**
     * The buffers are read with toString inside fillParams, so their content at request time is
     * what gets sent.
     */
    public final StringBuffer danNames;
    public final StringBuffer clientNames;
    public final ChemicalUsageManagerPage page;

    public ChemicalUsageSummaryLoader(ChemicalUsageManagerPage page, boolean initialLoad, StringBuffer danNames, StringBuffer clientNames) {
        this.page = page;
        this.initialLoad = initialLoad;
        this.danNames = danNames;
        this.clientNames = clientNames;
    }

    @Override
    public void fillParams(HashMap params) {
        HeaderInflater.putTextField(page.startDateView, params, CipherUtil.decodeXorUtf8(new byte[]{ }));
        HeaderInflater.putTextField(page.endDateView, params, CipherUtil.decodeXorUtf8(new byte[]{ }));
        HeaderInflater.putTextField(page.clientView, params, CipherUtil.decodeXorUtf8(new byte[]{ }));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{ }), "");
        params.put(CipherUtil.decodeXorUtf8(new byte[]{ }), page.clientId);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{ }), danNames.toString());
        params.put(CipherUtil.decodeXorUtf8(new byte[]{ }), clientNames.toString());
        params.put(CipherUtil.decodeXorUtf8(new byte[]{ }), CipherUtil.decodeXorUtf8(new byte[]{ }));
    }

    @Override
    public void onResult(Object data) {
        // Assumes the result is a ChemicalUsageData; each of its lists is read without a null
        // check, except total.
        ChemicalUsageData result = (ChemicalUsageData) data;
        ArrayList<ChemicalUsageDan> danList = result.danList;
        ArrayList<ChemicalUsageClient> clientList = result.clientList;
        ArrayList<ChemicalUsageEmp> empList = result.empList;
        ArrayList<ChemicalUsageRaw> rawList = result.rawList;
        ArrayList<ChemicalUsageTotal> totalList = result.total;
        if (initialLoad) {
            // Collect the distinct raw materials for the filter
            ArrayList<IdTagEntity> rawItems = page.groupTags;
            // Rebuilds the filter tags from scratch on each initial load.
            rawItems.clear();
            for (int i = 0; i < rawList.size(); i++) {
                ChemicalUsageRaw rawEntity = rawList.get(i);
                String rawName = rawEntity.rawName;
                String rawGuid = rawEntity.rawGuid;
                IdTagEntity foundItem = null;
                // Linear search by name: each raw row is compared with every tag kept so far, so n
                // rows cost up to about n²/2 comparisons.
                for (int j = 0; j < rawItems.size(); j++) {
                    IdTagEntity item = rawItems.get(j);
                    if (item.getString().equals(rawName)) {
                        foundItem = item;
                        break;
                    }
                }
                // The first guid seen for a name wins. For example, two rows named A with guids g1
                // and g2 give a single tag (g1, A). Rows with an empty name or guid are skipped.
                if (foundItem == null && !TextUtils.isEmpty(rawName) && !TextUtils.isEmpty(rawGuid)) {
                    rawItems.add(new IdTagEntity(rawGuid, rawName));
                }
            }
            // Both panels are shown first and hidden again below when there are no totals.
            page.topPanel.setVisibility(View.VISIBLE);
            page.bottomPanel.setVisibility(View.VISIBLE);
            LinearLayout top = page.topPanel;
            LinearLayout bottom = page.bottomPanel;
            // Only the first total row is shown, even when the list holds several.
            if (totalList != null && totalList.size() != 0) {
                String[] titles = new String[]{ AppUpdater.getContext().getString(2131952152), AppUpdater.getContext().getString(2131952149), AppUpdater.getContext().getString(2131953257), AppUpdater.getContext().getString(2131952419), AppUpdater.getContext().getString(2131952119) };
                ChemicalUsageTotal total = totalList.get(0);
                String[] values = new String[5];
                values[0] = total.dan;
                values[1] = total.taskQty;
                values[2] = total.qty;
                values[3] = total.amount;
                values[4] = total.cost;
                int[] ids = new int[]{ R.id.tv_c1, R.id.tv_c2, R.id.tv_c3, R.id.tv_c4, R.id.tv_c5 };
                // Five equal weights, so each column takes one fifth of the width.
                int[] weights = new int[]{ 3, 3, 3, 3, 3 };
                // The top panel receives the titles and the bottom panel receives the matching
                // values, using the same ids and weights so the columns line up.
                ChemicalUsageManagerPage.fillTitleColumns(top, ids, titles, weights);
                ChemicalUsageManagerPage.fillTitleColumns(bottom, ids, values, weights);
            } else {
                top.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
            }
            page.filterView.setVisibility(View.VISIBLE);
        }
        // Each tab list is cleared and starts with its header row, so index 0 of every tab is
        // always a header.
        page.tabItems0.clear();
        page.tabItems0.add(new ChemicalUsageDanHeaderRow());
        page.tabItems0.addAll(danList);
        page.tabItems1.clear();
        page.tabItems1.add(new ChemicalUsageClientHeaderRow());
        page.tabItems1.addAll(clientList);
        page.tabItems2.clear();
        page.tabItems2.add(new ChemicalUsageEmpHeaderRow());
        page.tabItems2.addAll(empList);
        page.tabItems3.clear();
        page.tabItems3.add(new ChemicalUsageRawHeaderRow());
        page.tabItems3.addAll(rawList);
        // refreshListByTab runs before notifyDataSetChanged so the adapter redraws with the lists
        // that were just rebuilt.
        page.refreshListByTab();
        page.usageAdapter.notifyDataSetChanged();
        page.tabLayout.setVisibility(View.VISIBLE);
    }
}
