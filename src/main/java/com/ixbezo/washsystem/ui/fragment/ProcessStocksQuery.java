/*
 * A ManufactureQueryNewTimeControl page for process stock that lists rows through
 * ProcessStocksAdapter, with no scan button and no manual-entry container. Tapping a flow opens
 * MockPage with an extras string built from the flow's keyId. An IdTagEntity event whose Id
 * matches a constant reloads the list through pagingHelper after the base class has handled it.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.fragment.adapter.ProcessStocksAdapter;
import app.util2.StringUtils;

public class ProcessStocksQuery extends ManufactureQueryNewTimeControl{
    @Override
    public final BaseQuickAdapter createAdapter() {
        return new ProcessStocksAdapter();
    }
    @Override
    public final void openFlowDetail(WorkFlowEntity workFlowEntity,String actualscan) {
        Integer zero = 0;
        // hasPingji is reset on the tapped entity itself before the page opens.
        workFlowEntity.hasPingji = 0;
        Intent it = new Intent(hostActivity, MockPage.class);

        // The extra is built from a constant prefix, the keyId and two zeros, joined by
        // joinNonEmptyWith.
        String data = StringUtils.joinNonEmptyWith(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), workFlowEntity.keyId, zero, zero);
        it.putExtra(EXTRA_DATA_KEY, data);
        it.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), -44);
        it.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), true);
        startActivityWithExtras(hostActivity, it);
    }

    @Override
    public final boolean isScanVisible() {
        return false;
    }

    @Override
    public final String getRequestKey() {
        return app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final void initViews(View rootView) {
        // The base layout has to be set up first so that the container exists before it is hidden.
        super.initViews(rootView);
        rootView.findViewById(R.id.isEManualContainer).setVisibility(View.GONE);
    }

    @Override
    public final void onEvent(Object event) {
        // The base handling always runs first, and a refresh is added only for the matching
        // IdTagEntity.
        super.onEvent(event);
        if(event instanceof IdTagEntity) {
            IdTagEntity entity = (IdTagEntity)event;
            if(TextUtils.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), entity.Id)) {
                pagingHelper.refresh();
            }
        }
    }
}
