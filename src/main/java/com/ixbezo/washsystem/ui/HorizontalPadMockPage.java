/*
 * Hosts one feature fragment in an otherwise bare activity, picking that fragment from the integer
 * "functionCode" intent extra through NavRanCreator.getFragment. On first creation, initData
 * builds an arguments bundle from the intent extras and adds the fragment to frContent under the
 * tag "function". When the activity is recreated, it only looks the fragment up again by that same
 * tag. Bluetooth behaviour is delegated to the fragment: it decides whether devices are searched
 * automatically, and it receives connect success and failure after the base page has handled them.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qr.demo.BTP;
import com.qr.demo.BaseBTPPage;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.base.FrameFragment;
import com.ixbezo.washsystem.ui.base.NavRanCreator;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.view.CellTitleBar;

public class HorizontalPadMockPage extends BaseBTPPage {
    LinearLayout llRoot;
    LinearLayout frContent;
    View vLine;
    LinearLayout llBtnContainer;
    private androidx.fragment.app.Fragment fragment;

    @Override
    public int setRootView() {
        return R.layout.activity_boss_page;
    }

    @Override
    public void initData(Bundle bundle) {
        frContent = (LinearLayout) findViewById(R.id.frContent);
        vLine = findViewById(R.id.vLine);
        llBtnContainer = (LinearLayout) findViewById(R.id.llBtnContainer);
        llRoot = (LinearLayout) findViewById(R.id.llRoot);

        // The divider and the button bar are hidden, so only the fragment container shows.
        vLine.setVisibility(View.GONE);
        llBtnContainer.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing, and that value is still passed to
        // NavRanCreator.getFragment.
        int functionCode = intent.getIntExtra("functionCode", -1);
        String sPageName = intent.getStringExtra("pageName");

        FragmentManager fm = getSupportFragmentManager();

        // A non-null bundle means the FragmentManager has already restored the fragment, so adding
        // another would stack a duplicate in frContent; the instance is only looked up by the tag
        // used in ft.add below.
        if(bundle!=null)
        {
            fragment = fm.findFragmentByTag("function");
            return;
        }

        fragment = NavRanCreator.getFragment(functionCode);
        super.initData(bundle);

        // A null result means no fragment exists for this function code, so a message is shown and
        // nothing is added.
        if (fragment == null) {
            showMessage(getString(R.string.notify_developing));
            return;
        }

        Logger.w("home",fragment.getClass().getName());

        // The function code is written back to the intent, so the extra is present even if it was
        // first read from the -1 default.
        intent.putExtra("functionCode", functionCode);
        boolean isShow = intent.getBooleanExtra("isShowReturnFlag", false);
        String extraExchange = intent.getStringExtra("ExtraExchange");

        FragmentTransaction ft = fm.beginTransaction();
        Bundle b = new Bundle();
        // The return-flag and exchange extras reach the fragment only when isShowReturnFlag is
        // true; pageName is always passed, and may be null.
        if (isShow) {
            b.putBoolean(FrameFragment.IsShowReturnFlag, isShow);
            b.putString(FrameFragment.ExtraExchange, extraExchange);
        }
        b.putString("pageName", sPageName);
        fragment.setArguments(b);
        // The tag "function" must match the findFragmentByTag lookup on the restore path.
        ft.add(R.id.frContent, fragment, "function");
        ft.show(fragment);
        ft.commit();
    }

    @Override
    public void bindViews(Bundle bundle) {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean isAutoSearchBTDevices() {
        // Automatic device search runs only if the hosted fragment implements BTP.BTEnable and
        // opts in; with no fragment this returns false.
        return fragment != null && fragment instanceof BTP.BTEnable && ((BTP.BTEnable)fragment).isAutoBTEnabled();
    }

    @Override
    public boolean isShowReturnFlag() {
        return false;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }


    @Override
    public void onConnectFail(String msg) {
        // The base page handles the failure first, and then the fragment is told if it implements
        // BTP.OnBTPConnect.
        super.onConnectFail(msg);

        if (fragment != null && fragment instanceof BTP.OnBTPConnect) {
            ((BTP.OnBTPConnect) fragment).onConnectFail(msg);
        }
    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();

        if (fragment != null && fragment instanceof BTP.OnBTPConnect) {
            ((BTP.OnBTPConnect) fragment).onConnectSuccess();
        }
    }
}
