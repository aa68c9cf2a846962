/*
 * Loads and shows the usage detail records for one selection. fillParams builds the request map
 * from the constructor arguments, and wherever an argument is empty it falls back to the page's
 * current filters. onResult wraps the returned list in a ChemicalUsageDetailAdapter and shows it
 * inside a full-screen dialog with a single close button. The page must already hold its filter
 * views and tag adapter when fillParams runs.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.DeviceInfo2;

import app.crypto.CipherUtil;

import label.ClientLabelBinder;
import header.HeaderInflater;
import app.util2.StringUtils;
import app.dialog.ActionHandler;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.TotalListData;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChemicalUsageDetailLoader implements BaseLoadingEnjectActivity.ObjectCallback {
    public final ChemicalUsageManagerPage page;
    /**
     * Each of these four may be empty; an empty value makes fillParams use the page's own filter
     * instead.
     */
    public final String clientId;
    public final String danId;
    public final String clientName;
    public final String keyword;

    public ChemicalUsageDetailLoader(ChemicalUsageManagerPage page, String clientId, String danId, String clientName, String keyword) {
        this.page = page;
        this.clientId = clientId;
        this.danId = danId;
        this.clientName = clientName;
        this.keyword = keyword;
    }

    @Override
    public void fillParams(HashMap params) {
        // Collects the Ids of the raw-material tags that are currently selected into one delimited
        // string.
        StringBuffer rawIdBuffer = new StringBuffer();
        ArrayList selectedRaw = StringUtils.filterSelected(page.tagAdapter.getData());
        for (int i = 0; i < selectedRaw.size(); i++) {
            // appendAndLastIndex appends the Id and returns an index. A separator follows the Id
            // unless i equals that index. If the index is the last position, three tags give Id0,
            // separator, Id1, separator, Id2.
            if (i != ClientLabelBinder.appendAndLastIndex(rawIdBuffer, ((IdTagEntity) selectedRaw.get(i)).Id, selectedRaw, 1)) {
                rawIdBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{ }));
            }
        }
        // TextUtils.isEmpty also treats null as empty, so a null clientId is sent as "".
        params.put(CipherUtil.decodeXorUtf8(new byte[]{ }), TextUtils.isEmpty(clientId) ? "" : clientId);
        HeaderInflater.putTextField(page.startDateView, params, CipherUtil.decodeXorUtf8(new byte[]{ }));
        HeaderInflater.putTextField(page.endDateView, params, CipherUtil.decodeXorUtf8(new byte[]{ }));
        // Without a danId, the trimmed text of the page's client view is sent in its place.
        String danValue = TextUtils.isEmpty(danId) ? ActionHandler.getTrimmedLabel(page.clientView) : danId;
        params.put(CipherUtil.decodeXorUtf8(new byte[]{ }), danValue);
        // Without a clientName, the page's currently chosen client id is sent.
        String clientLabel = TextUtils.isEmpty(clientName) ? page.clientId : clientName;
        params.put(CipherUtil.decodeXorUtf8(new byte[]{ }), clientLabel);
        // A non-empty keyword replaces the joined tag Ids entirely, so the tag selection is
        // ignored in that case.
        String rawValue = TextUtils.isEmpty(keyword) ? rawIdBuffer.toString() : keyword;
        params.put(CipherUtil.decodeXorUtf8(new byte[]{ }), rawValue);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{ }), "");
        params.put(CipherUtil.decodeXorUtf8(new byte[]{ }), CipherUtil.decodeXorUtf8(new byte[]{ }));
    }

    @Override
    public void onResult(Object obj) {
        // The result must be a TotalListData, otherwise the cast throws a ClassCastException.
        TotalListData totalListData = (TotalListData) obj;
        ArrayList list = totalListData.list;
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout container = new BrickLinearLayout(page, null);
        // Padding of 10 dp at the top and 5 dp at the bottom, converted to pixels for the current
        // screen density.
        container.setPadding(0, DeviceInfo2.dpToPx(10.0f), 0, DeviceInfo2.dpToPx(5.0f));
        RecyclerView recyclerView = container.addRecyclerView(new LinearLayoutManager(page), 1);
        ChemicalUsageDetailAdapter adapter = new ChemicalUsageDetailAdapter(this, list, page.getcontext());
        // The adapter is attached with a short delay
        recyclerView.postDelayed(new AttachAdapterRunnable(recyclerView, adapter), 300L);
        // The only button closes the dialog through DismissDialogClickListener.
        container.addTwoButtonRow().setLeftOnlyText(page.getString(2131952017), new DismissDialogClickListener(dialog));
        // Content and params must be set on the builder before showDialog is called.
        dialog.contentView = container;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        // Sets the dialog window to fill the screen, centred, using the given animation style.
        params.makeFullScreen();
        dialog.params = params;
        dialog.showDialog(page, null, false);
    }
}
