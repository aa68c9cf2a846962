/*
 * Specialises the time-filtered manufacture query screen. It reports the scan control as visible
 * but hides the scanManufacture view after the inherited setup. Selecting a flow opens MockPage.
 * The paged list is refreshed whenever an IdTagEntity event with a matching Id arrives.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.fragment.ManufactureQueryNewTimeControl;

import app.error.ViewHelper;

public class ManufactureQueryPage extends ManufactureQueryNewTimeControl {
    @Override
    public final void openFlowDetail(WorkFlowEntity workFlowEntity, String str) {
        Intent intent = new Intent(this.hostActivity, MockPage.class);
        // With an entity, the extra is its keyId appended to an empty prefix; with no entity, the
        // caller's string is passed unchanged.
        String extra = workFlowEntity != null ? ViewHelper.appendIntAndString(new StringBuilder(), "", workFlowEntity.keyId) : str;
        intent.putExtra(EXTRA_DATA_KEY, extra);
        intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), -45);
        intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), true);
        startActivityWithExtras(this.hostActivity, intent);
    }

    @Override
    public final boolean isScanVisible() {
        return true;
    }

    @Override
    public final String getRequestKey() {
        return app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        view.findViewById(R.id.scanManufacture).setVisibility(View.GONE);
    }

    @Override
    public final void onEvent(Object obj) {
        super.onEvent(obj);
        // Every event goes to the parent handler first; only an IdTagEntity with a matching Id
        // also reloads the paging helper.
        if (obj instanceof IdTagEntity) {
            IdTagEntity idTagEntity = (IdTagEntity) obj;
            if (TextUtils.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), idTagEntity.Id)) {
                this.pagingHelper.refresh();
            }
        }
    }

    public final void onViewReset(View view) {
        // Only the displayed dates are cleared; no reload is triggered here.
        this.startDateText.setText("");
        this.endDateText.setText("");
    }
}
