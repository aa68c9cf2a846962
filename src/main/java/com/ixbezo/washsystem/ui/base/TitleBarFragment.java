/*
 * Base fragment whose content is only the title bar: it inflates fragment_base_titlebar as
 * fallback view, keeps the title bar found there, ignores content clicks and supplies no extra
 * value.
 */
package com.ixbezo.washsystem.ui.base;

import android.view.LayoutInflater;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.base.BaseDataFragment;

/** A page of the menu that shows only its title bar. */
public class TitleBarFragment extends BaseDataFragment {
    public CellTitleBar mTitleBar;

    @Override
    public final void onContentClick(View v) {

    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void initViews(View contentView) {
        // Subclasses overriding initViews must call this or getTitleBar returns null.
        mTitleBar = contentView.findViewById(R.id.base_titlebar);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_base_titlebar, null);
    }
}
