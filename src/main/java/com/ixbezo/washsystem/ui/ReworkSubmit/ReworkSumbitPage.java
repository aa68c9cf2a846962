/*
 * Hosts five rework screens in one container. It switches between them with a segment control, or
 * shows a single screen named by an intent extra and hides the segment control. The fragments are
 * created and tagged on first creation, or found again by tag after recreation. They are then kept
 * both in an ordered list indexed by currentIndex and in a map by name. switchFragment hides every
 * fragment, shows the chosen one and reloads it when it is the by-piece search screen.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.base.BaseDataFragment;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;

public class ReworkSumbitPage extends BaseLoadingEnjectActivity {
    public SegmentControl segmentControl;
    public CellTitleBar titleBar;
    //编辑返工单的界面
    public ReworkSubmitFragment reworkFragment;
    //查询界面
    public ReworkSubmitSearchFragment submitFragment;
    public ReworkSubmitOverFragment reworkOverFragment;
    public ReworkSubmitSearchByEmpFragment pendingFragment;
    public ReworkSubmitSearchByPieceFragment searchByPieceFragment;
    /**
     * The order matches the segment labels set in initData, so a segment index selects the
     * fragment at the same position.
     */
    public ArrayList<BaseDataFragment> fragments;
    /**
     * Index into fragments, used when switchFragment gets no name; it starts at the first screen.
     */
    public int currentIndex=0;
    /**
     * LinkedHashMap keeps insertion order; switchFragment looks names up here.
     */
    public final LinkedHashMap<String, BaseDataFragment> fragmentsByName = new LinkedHashMap<>();

    @Override
    public final int setRootView() {
        return R.layout.p_reworksubmitpage;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) findViewById(R.id.root);
        titleBar = findViewById(R.id.titlebar);
        segmentControl=findViewById(R.id.seg_shengchanrenwu);
        LinearLayout reworkSubmitContainer=findViewById(R.id.fragment_reworksubmitpage);
        fragments=new ArrayList<>();
        String select=getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only a fresh start creates fragments; after recreation the fragment manager has already
        // restored them, so they are looked up by tag instead of being added twice.
        if (savedInstanceState == null) {
            reworkFragment =new ReworkSubmitFragment();
            reworkOverFragment=new ReworkSubmitOverFragment();
            submitFragment=new ReworkSubmitSearchFragment();
            pendingFragment=new ReworkSubmitSearchByEmpFragment();
            searchByPieceFragment = new ReworkSubmitSearchByPieceFragment();
            transaction.add(R.id.fragment_reworksubmitpage,reworkFragment, CipherUtil.decodeXorUtf8(new byte[]{}));
            transaction.add(R.id.fragment_reworksubmitpage,reworkOverFragment,CipherUtil.decodeXorUtf8(new byte[]{}));
            transaction.add(R.id.fragment_reworksubmitpage,submitFragment , CipherUtil.decodeXorUtf8(new byte[]{}));
            transaction.add(R.id.fragment_reworksubmitpage,pendingFragment , CipherUtil.decodeXorUtf8(new byte[]{}));
            transaction.add(R.id.fragment_reworksubmitpage,searchByPieceFragment , CipherUtil.decodeXorUtf8(new byte[]{}));
            transaction.commit();
        } else {
            reworkFragment = (ReworkSubmitFragment) fragmentManager.findFragmentByTag(CipherUtil.decodeXorUtf8(new byte[]{}));
            reworkOverFragment = (ReworkSubmitOverFragment) fragmentManager.findFragmentByTag(CipherUtil.decodeXorUtf8(new byte[]{}));
            submitFragment = (ReworkSubmitSearchFragment) fragmentManager.findFragmentByTag(CipherUtil.decodeXorUtf8(new byte[]{}));
            pendingFragment = (ReworkSubmitSearchByEmpFragment) fragmentManager.findFragmentByTag(CipherUtil.decodeXorUtf8(new byte[]{}));
            searchByPieceFragment = (ReworkSubmitSearchByPieceFragment) fragmentManager.findFragmentByTag(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        fragments.add(reworkFragment);
        fragments.add(reworkOverFragment);
        fragments.add(submitFragment);
        fragments.add(pendingFragment);
        fragments.add(searchByPieceFragment);
        fragmentsByName.put(CipherUtil.decodeXorUtf8(new byte[]{}), reworkFragment);
        fragmentsByName.put(CipherUtil.decodeXorUtf8(new byte[]{}), reworkOverFragment);
        fragmentsByName.put(CipherUtil.decodeXorUtf8(new byte[]{}), submitFragment);
        fragmentsByName.put(CipherUtil.decodeXorUtf8(new byte[]{}), pendingFragment);
        fragmentsByName.put(CipherUtil.decodeXorUtf8(new byte[]{}), searchByPieceFragment);
        // Five labels, in the same order as the fragments list.
        segmentControl.setText(getString(R.string.rworksubmitfragment_title), getString(R.string.reworksubmit_title_2), getString(R.string.line_info), getString(R.string.pendingtask),getString(R.string.piececount));
        // The font size is 16 when DeviceInfo2.endsWithLanguage returns true for the app context,
        // otherwise 12.
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext())?16:12);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Storing the index lets later calls with no name show the same screen.
                currentIndex=index;
                switchFragment(null);//按了界面，把指定的界面置顶在前
            }
        });
        // Without a select extra, the first screen (currentIndex 0) is shown along with the
        // segment control; with one, only the named screen is shown.
        if(TextUtils.isEmpty(select))
        {
            switchFragment(null);
        }
        else
        {
            switchFragment(select);
        }
    }

    /**
     * 切换显示的界面
     *
     * @param name 强制切换到的界面
     */
    public final void switchFragment(String name) {
        FragmentManager fm1 = getSupportFragmentManager();
        //开启一个事务
        FragmentTransaction ft = fm1.beginTransaction();
        // 首先先隐藏所有的Fragment
        for (int i = 0; i < fragments.size(); i++) {
            try {
                ft.hide(fragments.get(i));
            } catch (NullPointerException e) {
            }
        }
        if (TextUtils.isEmpty(name)) {
            // currentIndex must be a valid position in fragments; segment clicks set it.
            BaseDataFragment fragment = fragments.get(this.currentIndex);
            ft.show(fragment);
            //按件查询的界面要重置为可见
            if(fragment instanceof ReworkSubmitSearchByPieceFragment)
            {//切换当前界面
                ((ReworkSubmitSearchByPieceFragment) fragment).refreshData();
            }
        } else {
            // name must be a key in fragmentsByName; the screen receives the same intent extra as
            // its arguments.
            Fragment fragment = fragmentsByName.get(name);
            Bundle b=new Bundle();
            b.putString(CipherUtil.decodeXorUtf8(new byte[]{}),getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
            fragment.setArguments(b);
            //按件查询的界面要重置为可见
            ft.show(fragment);
            if(fragment instanceof ReworkSubmitSearchByPieceFragment)
            {//切换当前界面
                ((ReworkSubmitSearchByPieceFragment) fragment).refreshData();
            }
            // A named screen is shown alone, so the segment control is hidden and stays hidden.
            segmentControl.setVisibility(View.GONE);
        }
        // refreshData above runs before this commit, so the reload starts while the show is still
        // pending.
        ft.commit();
    }

    @Override
    public final String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        // The title bar found in initData serves as the return-flag position.
        return titleBar;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }
}
