/*
 * Base page for routed screens: RouteNavigator injects the @Autowired name and namePrePage from
 * the intent in actionBeforeSetContentView and again in onNewIntent, and onCreate writes them into
 * the title bar. A Handler created in onCreate runs delayed keyboard hiding and is cleared in
 * onDestroy. Subclasses supply the root layout and view binding.
 */
package com.qr.demo.route;

import app.util3.LogHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.qr.demo.BaseBTPPage;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;

import router.RouteNavigator;

public abstract class ArouterActivity extends BaseBTPPage {

    @Autowired
    public String name;

    @Autowired
    public String namePrePage;





    @Override
    public void actionAfterSetContentView() {
        super.actionAfterSetContentView();

    }

    @Override
    public void actionBeforeSetContentView() {
        super.actionBeforeSetContentView();
        RouteNavigator.getInstance();
        RouteNavigator.getInstance().inject(this);
    }

    /**
     * Exists only between onCreate and onDestroy; while it is null, hideKeyboard posts nothing.
     */
    private Handler insideHandler;

    @Override
    public abstract int setRootView();

    @Override
    public abstract void bindViews(Bundle bundle);

    /**
     * Captures the focused view now but hides the keyboard 125 ms later; if no view had focus, the
     * posted task does nothing.
     */
    public void hideKeyboard() {

        final View view = getCurrentFocus();

        final InputMethodManager imm = (InputMethodManager) getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (insideHandler != null)
            insideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null)
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }, 125);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        insideHandler = new Handler();


        // A page without this title bar gets null here and skips all labelling.
        CellTitleBar x = getReturnFlagPosition();

        if (x!= null)
        {

            String v=name;
            String prev=namePrePage;
            // A null or empty name sets an empty subtitle.
            x.setSubtitle(TextUtils.isEmpty(v)?"":v);
            // Both checks return true unless a subclass overrides them; with the flag off the
            // title is hidden, and the back icon is made visible only if isShowReturnButton is
            // true.
            if (isShowReturnFlag())
            {
                x.backIcon.setVisibility(View.VISIBLE);
                x.titleText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(prev))
                x.titleText.setText(prev);
            }else
            {

                if (isShowReturnButton()) {
                    x.backIcon.setVisibility(View.VISIBLE);
                }
                 x.titleText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {


        if (insideHandler != null) {
            // Dropping pending tasks keeps a delayed keyboard hide from running after the page is
            // destroyed.
            insideHandler.removeCallbacksAndMessages(null);
            insideHandler = null;
        }


        super.onDestroy();
    }




    @Override
    public boolean isShowReturnFlag ()
    {
        return  true;
    }

    @Override
    public boolean isShowReturnButton ()
    {
        return  true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent before injecting, so the injector reads the new extras
        // instead of those from the first launch.
        setIntent(intent);


        RouteNavigator.getInstance();
        RouteNavigator.getInstance().inject(this);

       LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{}));


    }
}
