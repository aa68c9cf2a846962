/*
 * Hosts the two rework query screens, the open task list and the finished-task query, in one
 * container and toggles between them with a two-segment control. On a fresh start initData creates
 * both fragments and adds them under decoded tags. After a state restore it looks them up by those
 * tags instead, so no second copies are added. switchFragment hides every fragment and shows the
 * one at selectedIndex, which the segment click listener updates.
 */
package com.ixbezo.washsystem.ui.ReworkQuery;

import app.base.BaseDataFragment;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import app.util3.DeviceInfo2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class ReworkQueryPage extends BaseLoadingEnjectActivity {

    public CellTitleBar titleBar;
    public SegmentControl segmentControl;
    public ReworkQueryListFragment listFragment;
    public ReworkQueryOverFragment overFragment;
    public ArrayList<BaseDataFragment> fragments;
    /**
     * Index into fragments: 0 is the open list and 1 the finished-task query, matching the order
     * of the segment labels.
     */
    public int selectedIndex = 0;

    @Override
    public final String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final int setRootView() {
        return R.layout.fragment_base_titlebar;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = (CellTitleBar) findViewById(R.id.base_titlebar);
        segmentControl = (SegmentControl) findViewById(R.id.segmentControl);
        fragments = new ArrayList<>();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // On restore the fragment manager has already re-added both fragments, so adding them
        // again would stack duplicates in the container.
        if (savedInstanceState == null) {
            listFragment = new ReworkQueryListFragment();
            overFragment = new ReworkQueryOverFragment();
            transaction.add(R.id.ll_container, listFragment, CipherUtil.decodeXorUtf8(new byte[]{}));
            transaction.add(R.id.ll_container, overFragment, CipherUtil.decodeXorUtf8(new byte[]{}));
            transaction.commit();
        } else {
            listFragment = (ReworkQueryListFragment) fragmentManager.findFragmentByTag(CipherUtil.decodeXorUtf8(new byte[]{}));
            overFragment = (ReworkQueryOverFragment) fragmentManager.findFragmentByTag(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        // This order must match the segment labels below, because the clicked index selects from
        // this list.
        fragments.add(listFragment);
        fragments.add(overFragment);

        segmentControl.setText(getString(R.string.reworkquery_ducomm), getString(R.string.productionquery_FinishTask));
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public final void onSegmentControlClick(int index) {
                selectedIndex = index;
                switchFragment();
            }
        });
        // Shows the initial tab, index 0, before any segment is clicked.
        switchFragment();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    public final void switchFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        // Every fragment is hidden first, so only the selected one is visible after the commit.
        for (int i = 0; i < fragments.size(); i++) {
            try {
                t.hide(fragments.get(i));
            } catch (NullPointerException ignore) {
            }
        }
        // selectedIndex must be 0 or 1; any other value makes get throw.
        t.show(fragments.get(selectedIndex));
        t.commit();
    }
}
