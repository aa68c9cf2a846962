/*
 * Process-send screen on ManufactureQueryNewTimeControl. It hides one header view, shows the scan
 * control and lists rows with ProcessSendAdapter. openFlowDetail opens MockPage for a flow. A
 * matching IdTagEntity event refreshes the paged list.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.fragment.adapter.ProcessSendAdapter;

public class ProcessSendFragment extends ManufactureQueryNewTimeControl {
    @Override
    public final String getRequestKey() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final void initViews(View rootView) {
        super.initViews(rootView);

        // The view is hidden after super.initViews has run on the same rootView.
        rootView.findViewById(R.id.textView128).setVisibility(View.GONE);
    }

    @Override
    public final BaseQuickAdapter createAdapter() {

        return new ProcessSendAdapter();
    }

    @Override
    public final boolean isScanVisible() {
        return true;
    }

    @Override
    public final void openFlowDetail(WorkFlowEntity item, String flowId) {
        Intent intent = new Intent(hostActivity, MockPage.class);
        // A non-null item takes priority and its keyId becomes the extra; with a null item the
        // flowId passed in is sent, so null and "12" sends "12".
        String finalFlowId = item != null ? String.valueOf(item.keyId) : flowId;
        intent.putExtra(EXTRA_DATA_KEY, finalFlowId);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), -46);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        startActivityWithExtras(hostActivity, intent);
    }

    @Override
    public final void onEvent(Object obj) {
        // The base handler sees every event first; only an IdTagEntity whose Id equals the decoded
        // string triggers pagingHelper.refresh(), and other events do nothing more here.
        super.onEvent(obj);
        if (obj instanceof IdTagEntity) // Check the type before casting
        {
            IdTagEntity entity = (IdTagEntity) obj;
            if (TextUtils.equals(CipherUtil.decodeXorUtf8(new byte[]{}), entity.Id)) {
                this.pagingHelper.refresh();
            }
        }
    }
}
