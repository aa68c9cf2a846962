/*
 * Base for routed fragments: it fills name and namePrePage from route arguments, shows them in the
 * title bar and wires up back navigation. initViews is final and fixes the order: inject, create
 * the handler, onBeforeInit, title bar setup, then onAfterInit. Subclasses hook in through those
 * two empty callbacks and skip title setup by returning null from getTitleBar.
 */
package com.ixbezo.washsystem.base;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseDataFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import androidx.fragment.app.DialogFragment;
import com.ixbezo.washsystem.view.CellTitleBar;

import router.RouteNavigator;

public abstract class BSArouterFragment extends BaseDataFragment {

    @Autowired
    public String name;

    @Autowired
    public String namePrePage;

    public Handler handler;

    /**
     * Inside a DialogFragment, going back closes the dialog rather than popping the activity.
     */
    public final void goBack(){
        if(getParentFragment() instanceof DialogFragment){
            ((DialogFragment) getParentFragment()).dismiss();
            return;
        }
        getHostActivity().onBackPressed();
    }

    @Override
    public final void initViews(View container) {
        RouteNavigator.getInstance().inject(this);
        handler = new Handler();
        onBeforeInit();
        CellTitleBar titlebar = getTitleBar();
        if(titlebar != null) {
            // An empty or null name gives a blank subtitle.
            titlebar.setSubtitle(TextUtils.isEmpty(name) ? "" : name);

            titlebar.backIcon.setVisibility(View.VISIBLE);
            titlebar.titleText.setVisibility(View.VISIBLE);
            // When namePrePage is empty, the title keeps whatever text it already had.
            if(!TextUtils.isEmpty(namePrePage)){
                titlebar.titleText.setText(namePrePage);
            }
            titlebar.setClickListener(v -> goBack());
        }
        onAfterInit();
    }

    @Override
    public void onDestroy() {
        // Pending posts are dropped so none run after destroy. Because handler is then null, later
        // code must check it before use.
        if(null != handler){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


    public void onAfterInit() {}

    public void onBeforeInit() {}
}
