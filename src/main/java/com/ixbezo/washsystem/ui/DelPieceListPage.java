/*
 * Hosts the list and compose fragments in one panel and switches between them with a two-segment
 * control. On first creation both fragments are added under tags in one transaction. After
 * recreation, the same tags are used to look up the fragments the fragment manager restored. A
 * segment click stores its index, then every fragment is hidden and the chosen one is shown.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.base.BaseDataFragment;
import app.util3.DeviceInfo2;

import java.util.ArrayList;

public class DelPieceListPage extends BaseLoadingEnjectActivity {
    public CellTitleBar titleBar;
    public SegmentControl segmentControl;
    public DelPieceListFragment listFragment;
    public DelPieceComposeFragment composeFragment;
    public ArrayList<BaseDataFragment> fragments;
    /**
     * Index into fragments: 0 is the list fragment and 1 the compose fragment, matching the order
     * of the segment labels.
     */
    public int selectedIndex = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayout rootLayout = findViewById(R.id.rootLayout);
        titleBar = findViewById(R.id.titleBar);
        segmentControl = findViewById(R.id.segmentControl);
        LinearLayout roboContainer = findViewById(R.id.fragmentPanel);
        fragments = new ArrayList<>();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();

        // A fresh start creates and adds both fragments. With saved state, adding them again would
        // duplicate them, so they are found by tag instead.
        if (savedInstanceState == null) {
            listFragment = new DelPieceListFragment();
            composeFragment = new DelPieceComposeFragment();
            trans.add(R.id.fragmentPanel, listFragment, CipherUtil.decodeXorUtf8(new byte[]{}));
            trans.add(R.id.fragmentPanel, composeFragment, CipherUtil.decodeXorUtf8(new byte[]{}));
            trans.commit();
        } else {
            listFragment = (DelPieceListFragment) fm.findFragmentByTag(CipherUtil.decodeXorUtf8(new byte[]{}));
            composeFragment = (DelPieceComposeFragment) fm.findFragmentByTag(CipherUtil.decodeXorUtf8(new byte[]{}));
        }

        // The order of this list must match the segment order, because selectedIndex is used
        // directly as the index.
        fragments.add(listFragment);
        fragments.add(composeFragment);
        //分段
        segmentControl.setText(getString(R.string.list), getString(R.string.operation));
        // The segment text size is 16 when endsWithLanguage returns true, and 14 otherwise.
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(ContextKeeper.getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(index -> {
            selectedIndex = index;
            showSelectedFragment();
        });
        //显示
        showSelectedFragment();
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.del_peice);
    }

    @Override
    public int setRootView() {
        return R.layout.page_del_del_peice;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    /**
     * Hides every fragment and shows the selected one in a single transaction. A
     * NullPointerException from hiding one entry is caught, so the loop goes on to the others.
     */
    public final void showSelectedFragment() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        for (int i = 0; i < fragments.size(); i++) {
            try {
                trans.hide(fragments.get(i));
            } catch (NullPointerException exception) {
            }
        }
        trans.show(fragments.get(selectedIndex));
        trans.commit();
    }

}
