/*
 * Handles a click by opening ProfitLossDetailPage for one profit-loss record, using the fragment's
 * context to build the intent.
 */
package com.ixbezo.washsystem.ui.ProfitLoss;

import android.content.Intent;
import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossBean;

public final class ProfitLossDetailOpener implements View.OnClickListener {

    public final ProfitLossFragment fragment;

    public final ProfitLossBean bean;

    public ProfitLossDetailOpener(ProfitLossFragment profitLossFragment, ProfitLossBean profitLossBean) {
        this.fragment = profitLossFragment;
        this.bean = profitLossBean;
    }

    @Override
    public final void onClick(View view) {

        ProfitLossFragment profitLossFragment = this.fragment;

        Intent intent = new Intent(profitLossFragment.getcontext(), ProfitLossDetailPage.class);
        // The page reads this extra back with getSerializableExtra and casts it, so the record
        // travels as a Serializable.
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), bean);
        profitLossFragment.startActivity(intent);
    }
}
