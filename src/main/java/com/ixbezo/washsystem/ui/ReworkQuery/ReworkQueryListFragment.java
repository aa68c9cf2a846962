/*
 * Shows the open rework task list with a search box and a barcode scan shortcut. initViews wires
 * the views and builds a ReworkQueryListAdapter with expansion on and buttons off. It hands that
 * adapter to a MultiItemListHelper driven by a ReworkQueryRefreshListener built on this fragment,
 * then starts the first refresh. The load callbacks read keyword and adapter from this fragment.
 * The search button, a scan result, or an OK result for two request codes all reload through
 * loader.refresh(), and tapping a row's operate control opens a photo preview of that row's
 * pictures.
 */
package com.ixbezo.washsystem.ui.ReworkQuery;

import app.base.BaseDataFragment;

import app.crypto.CipherUtil;

import app.imageupload.ColorResolver;

import app.loadmore.MultiItemListHelper;

import header.HeaderInflater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ReworkQueryListAdapter;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

@SuppressLint("NonConstantResourceId")
public class ReworkQueryListFragment extends BaseDataFragment {

    public EditText searchEdit;
    public MultiItemListHelper<ReworkSet> loader;
    public ReworkQueryListAdapter adapter;
    public FrameLayout container;
    public RecyclerView recyclerView;
    /**
     * Set to 0 by the static block below.
     */
    public static final int initialIndex;
    public CellTitleBar titleBar;
    /**
     * Sent as a request parameter by ReworkQueryListLoadCallback, which sends an empty value in
     * its place when it is null.
     */
    public String keyword = "";

    @Override
    public final boolean isDeliveryManage() {
        return false;
    }

    @Override
    public final void onContentClick(View v) {
    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void initViews(View layout) {
        titleBar = (CellTitleBar) layout.findViewById(R.id.titleBar);
        searchEdit = (EditText) layout.findViewById(R.id.et_search);
        container = (FrameLayout) layout.findViewById(R.id.container);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        titleBar.setVisibility(View.GONE);
        // Routes the search button to onClick, which reloads the list.
        setClickListeners(layout, new int[]{R.id.bt_search});
        titleBar.setInputHint(getString(R.string.productionquery_FinishTask));
        titleBar.setInputVisible(true);
        titleBar.setInputClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getHostActivity(), ReworkQueryOverFragment.class);
                startActivity(intent);
            }
        });
        adapter = new ReworkQueryListAdapter();
        // Rows can expand, per-row buttons are off and the alternate label style is off for this
        // list.
        adapter.expandable = true;
        adapter.showButton = false;
        adapter.altLabel = false;

        // The helper gets the container, adapter and recycler view, and loading goes through a
        // ReworkQueryRefreshListener built on this fragment.
        loader = new MultiItemListHelper<>(container, new ReworkQueryRefreshListener(this), adapter, recyclerView);
        // setup runs before the refresh at the end of this method, which issues the first load.
        loader.setup(getcontext());
        layout.findViewById(R.id.iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is not one of the two codes checked in onActivityResult, so a
                // scanner result lands in the final branch there.
                startActivityForResult(new Intent(hostActivity, CustomViewFinderScannerActivity.class), 1);
            }
        });
        // Only ReworkSet rows react; clicks on any other Tablizable type return without action.
        adapter.callback = new MultiTypeItemClick() {

            @Override
            public void operateClick(Tablizable list) {
                if (!(list instanceof ReworkSet))
                    return;
                ReworkSet item = ReworkSet.class.cast(list);
                // pic is split on a decoded constant into picture paths. A pic with no match
                // yields one path, and a null pic throws a NullPointerException here.
                String[] picArray = item.pic.split(CipherUtil.decodeXorUtf8(new byte[]{}));
                Constans.getLegacyBaseUrl();
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < picArray.length; i++) {
                    String path = picArray[i];
                    // Each path gets the legacy base URL and a decoded constant in front, so two
                    // stored paths give two preview pages.
                    photos.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + path);
                }
                // The preview opens at index 0, the first picture.
                HeaderInflater.createPhotoPreview(photos, 0, false).start(hostActivity);
            }

            @Override
            public void picClick(Tablizable item) {
                if (!(item instanceof ReworkSet))
                    return;
            }
        };
        // Loads the first page as soon as the views are wired.
        loader.refresh();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 4664 and 4655 reload only on RESULT_OK; any other result code leaves the
        // current list as it is.
        if (requestCode == 4664) {
            if (resultCode == Activity.RESULT_OK) {
                loader.refresh();
            }
        } else if (requestCode == 4655) {
            if (resultCode == Activity.RESULT_OK) {
                loader.refresh();
            }
        } else if (data != null) {
            ColorResolver.setTextFromIntent(new byte[]{}, data, searchEdit);
            loader.refresh();
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_search) {
            loader.refresh();
        }
    }

    static {
        initialIndex = 0;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        // Inflated with a null root, so the layout's root layout parameters are not applied at
        // this point.
        return inflater.inflate(R.layout.fragment_ducomm_list, null);
    }

    @Override
    public final void onPostCreateView(View view) {
        // Sets the subtitle on the title bar that initViews hid.
        titleBar.setSubtitle(getString(R.string.reworkquery_TaskList));
    }
}
