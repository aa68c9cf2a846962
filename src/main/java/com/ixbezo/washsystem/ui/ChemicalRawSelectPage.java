/*
 * Fragment page that lists chemical raw materials and builds confirm prompts for adding or
 * removing rules. initViews binds the views, hides the hint and tip rows, and attaches a
 * ChemicalOrEmployeeAdapter over rawList plus a touch listener that reads both rawList and
 * ruleList. It then calls loadRawList to fetch SearchRuleTable2 rules. The submit button and the
 * static refreshRawList fetch ChemicalRaw items through ChemicalRawCallback2. showConfirmDialog
 * turns an adapter's rules into a message and a guid string, and passes the guid string to
 * ConfirmClickCallback.
 */
package com.ixbezo.washsystem.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChemicalRawSelectPage extends BaseDataFragment {
    public CellTitleBar titleBar;
    public TextView submitButton;
    public LinearLayout emptyContainer;
    public TextView hintView;
    public TextView tipView;

    private final ArrayList<String> typeList = new ArrayList<>();
    public final static int DEFAULT_TYPE = 0;
    public String dataKey;

    public RecyclerView listView;

    /**
     * Both lists are final and shared by reference with the adapter and the click listener, so any
     * change must be made in place to reach those views.
     */
    public final ArrayList<SearchRuleTable2> ruleList = new ArrayList<>();
    public final ArrayList<ChemicalRaw> rawList = new ArrayList<>();
    @Override
    public String getExtraValue() {
        return getString(2131951626);
    }

    @Override
    public void onContentClick(View v) {

    }

    @Override
    public CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void initViews(View v) {
        titleBar = v.findViewById(R.id.top);
        submitButton = v.findViewById(R.id.submit);
        emptyContainer = v.findViewById(R.id.empty_container);
        hintView = v.findViewById(R.id.input_hint);
        TextView tipName = v.findViewById(R.id.name);
        tipView = v.findViewById(R.id.count);
        listView = v.findViewById(R.id.list);
        LinearLayout totalLayout = v.findViewById(R.id.total_layout);
        RelativeLayout userLayout = v.findViewById(R.id.user_layout);
        TextView userDesc = v.findViewById(R.id.user_desc);
        RelativeLayout dateLayout = v.findViewById(R.id.date_layout);
        TextView dateDesc = v.findViewById(R.id.date_desc);

        hintView.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        submitButton.setText(2131953277);
        // Goes through the static helper, the same refresh path ChemicalSaveCallback uses after a
        // successful save.
        submitButton.setOnClickListener(v1 -> refreshRawList(ChemicalRawSelectPage.this));

        // The layout runnable is posted to run 300 ms later rather than inline during view setup.
        listView.postDelayed(new FlexboxLayoutRunnable(this, listView), 300);
        ChemicalOrEmployeeAdapter adapter = new ChemicalOrEmployeeAdapter(2131558700, 1, rawList);
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new ChemicalRawClickListener(this, rawList, ruleList));
        // Runs as the last setup step, after the adapter and touch listener are attached.
        loadRawList();
    }

    @Override
    public View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(2131558996, null);
    }

    @Override
    public boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public void onPostCreateView(View v) {
    }

    public static void refreshRawList(ChemicalRawSelectPage page) {
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson can parse a
        // NewBaseSimpleListResult of ChemicalRaw; the first flag is true here but false in
        // loadRawList.
        page.requestList(true, new com.google.gson.reflect.TypeToken<com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult<com.ixbezo.washsystem.entity.ChemicalRaw>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ChemicalRawCallback2(page), true, null);
    }

    public void loadRawList() {
        // Same request shape as refreshRawList, but the result is typed as SearchRuleTable2 rules
        // and handled by SearchRuleLoadCallback.
        requestList(false, new com.google.gson.reflect.TypeToken<com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult<SearchRuleTable2>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new SearchRuleLoadCallback(this), true, null);
    }

    /**
     * Makes one pass that builds two parallel strings. tipStr pairs each rawName with its
     * smallUsage for display, and rawGuids pairs each rawGuid with the same usage. For three
     * rules, each string gets two entry separators and none at the end. An empty adapter gives
     * empty strings, but the dialog is still shown.
     */
    public static void showConfirmDialog(ChemicalRawSelectPage c, boolean add, String gxName, RawRuleListAdapter adapter, DialogBuilder dialog) {
        List<SearchRuleTable2> addedList = adapter.getData();
        StringBuffer tipStr = new StringBuffer();
        StringBuffer rawGuids = new StringBuffer();
        for (int i = 0;i<addedList.size();i++) {
            SearchRuleTable2 p = addedList.get(i);
            tipStr.append(p.rawName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(p.smallUsage);
            rawGuids.append(p.rawGuid).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(p.smallUsage);
            // Appends the separator only between entries, never after the last one.
            if (i != addedList.size() - 1) {
                tipStr.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                rawGuids.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(c.hostActivity);
        builder.setTitle(2131952707);
        // The add flag picks which of two status texts leads the message.
        String messageStatus = add ? c.getString(2131952094) : c.getString(2131952091);
        StringBuilder message = new StringBuilder().append(messageStatus).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(tipStr);
        builder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, message);
        // With both flags off, neither back nor an outside touch closes the dialog, so it ends
        // only through its two buttons.
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.setNegativeText(2131953183);
        builder.setPositiveText(2131951879);
        builder.onNegative = new DismissDialogListener();
        // The positive callback gets the page, the add flag, gxName, the outer dialog and
        // rawGuids; this method sends no request itself.
        builder.onPositive = new ConfirmClickCallback(c, add, gxName, dialog, rawGuids);
        builder.show();
    }
}
