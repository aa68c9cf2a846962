/*
 * Hosts four routed fragments in fl_content behind a segmented radio group, with one button per
 * fragment. initData adds a button per title whose id is its position, builds the fragments in the
 * same order, then checks defaultIndex and shows that fragment. switchFragment hides the current
 * fragment and adds or shows the target in a single transaction; choosing the fragment already
 * shown only refreshes it. Results from started activities are passed on to whichever fragment is
 * shown.
 */
package com.ixbezo.washsystem.ui.contracttool;

import app.dialog.ActionHandler;

import app.util3.DeviceInfo2;
import app.util3.LogHelper;

import app.crypto.CipherUtil;

import router.RouteNavigator;

import page.FragmentPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.view.CellTitleBar;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

@Route(path = "/tools/contract/")
public class ContractToolsImplPage extends ArouterActivity {
    public LinearLayout llRoot;
    public CellTitleBar mTitleBar;
    public SegmentedGroup rgGroup;

    /**
     * Index of the selected tab; filled from the intent by the generated injector, then kept in
     * step with the checked button.
     */
    @Autowired
    public int defaultIndex;
    /**
     * Indexed like the radio button ids, so a checked id picks its fragment directly.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public Fragment currentFragment;

    /**
     * The target is added on first use and shown afterwards, and currentFragment records the
     * fragment left visible once the transaction is committed.
     */
    public final void switchFragment(Fragment targetFragment) {
        hideKeyboard();
        boolean same = (currentFragment != null && currentFragment.equals(targetFragment));
        if (same) {//相同直接return
            if (targetFragment instanceof FragmentPage) {
                ((FragmentPage) targetFragment).onRefresh();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Only a visible fragment needs hiding; it stays added, so its state survives for the next
        // switch.
        if (currentFragment != null && !currentFragment.isHidden()) {
            transaction.hide(currentFragment);
        }

        // A fragment not yet added is added, which starts its own lifecycle, so only a fragment
        // being shown again gets onRefresh.
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.fl_content, targetFragment);
        } else {
            transaction.show(targetFragment);
            if (targetFragment instanceof FragmentPage) {
                ((FragmentPage) targetFragment).onRefresh();
            }
        }

        transaction.commit();
        currentFragment = targetFragment;
    }


    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        llRoot = findViewById(R.id.llRoot);
        mTitleBar = findViewById(R.id.title_bar);
        TextView tvTest = findViewById(R.id.tvTest);
        FrameLayout flContent = findViewById(R.id.fl_content);
        rgGroup = findViewById(R.id.rg_group);
        ArrayList<String> items = new ArrayList<String>();
        items.add(CipherUtil.decodeXorUtf8(new byte[]{}));
        items.add(CipherUtil.decodeXorUtf8(new byte[]{}));
        items.add(CipherUtil.decodeXorUtf8(new byte[]{}));
        items.add(CipherUtil.decodeXorUtf8(new byte[]{}));
        SegmentedGroup rg = rgGroup;
        for (int i = 0; i < items.size(); i++) {
            RadioButton tempRadioButton = new RadioButton(this);
            tempRadioButton.setText(items.get(i));
            if (i == defaultIndex) {
                tempRadioButton.setChecked(true);
            }
            // The id equals the position, so tapping the third button gives checkedId 2 and shows
            // fragments.get(2).
            tempRadioButton.setId(i);
            tempRadioButton.setTextColor(R.drawable.selector_radio_text_color);
            tempRadioButton.setGravity(Gravity.CENTER);
            tempRadioButton.setButtonDrawable(null);
            int padding = DeviceInfo2.dpToPx(5.0F);
            tempRadioButton.setPadding(padding, 0, padding, 0);
            // Zero width with weight 1 gives every button an equal share of the group's width.
            RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            rprms.weight = 1;
            rg.addView(tempRadioButton, rprms);
        }
        // Called once all buttons are added, so the segmented styling covers every button.
        rgGroup.updateBackground();
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                defaultIndex = checkedId;
                switchFragment(fragments.get(checkedId));
            }
        });
        // After recreation the fragment manager has put a fragment back into fl_content; it is
        // hidden because fresh instances are built below, and the saved index replaces the
        // injected one.
        if (savedInstanceState != null) {
            Fragment localFragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (localFragment != null) {
                FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
                localFragmentTransaction.hide(localFragment);
                localFragmentTransaction.commit();
            }
            defaultIndex = savedInstanceState.getInt(CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            // On a fresh start an out-of-range index such as 7 or -1 falls back to 0.
            if (defaultIndex < 0 || defaultIndex >= items.size()) {
                defaultIndex = 0;
            }
        }
        String[] strs = new String[]{};
        // Each fragment is created through the router and given its tab index as an int extra.
        for (int i = 0; i < 4; i++) {
            fragments.add((Fragment) RouteNavigator.getInstance().build(strs[i]).withInt(CipherUtil.decodeXorUtf8(new byte[]{}), i).navigation());
        }

        // Tapping the page background hides the keyboard.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        // Checks the button and shows its fragment; if the checked-change listener has already
        // switched to it, this call only refreshes it.
        rgGroup.check(defaultIndex);
        switchFragment(fragments.get(defaultIndex));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Only RESULT_OK results are forwarded, and only when a fragment is shown; that fragment gets
     * both the standard onActivityResult and, if it is a FragmentPage, handleActivityResult.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);
        if (resultCode == RESULT_OK) {
            SerializationService ss = ActionHandler.findProvider(SerializationService.class);
            if (currentFragment == null) {
                return;
            }
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            currentFragment.onActivityResult(requestCode, resultCode, data);
            if (currentFragment instanceof FragmentPage) {
                ((FragmentPage) currentFragment).handleActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * Views are looked up in initData instead.
     */
    @Override
    public final void bindViews(Bundle bundle) {}

    @Override
    public final int setRootView() {
        return R.layout.framecontainer;
    }

    @Override
    public final String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    /**
     * Returns the title bar found in initData, or null before it runs.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return mTitleBar;
    }
}
