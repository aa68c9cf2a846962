/*
 * Decides what tapping a repair list row does. A row whose subFlag is 0 opens
 * RepairQueryDetailInputPage with the model as an extra, using request code 6465 so the fragment
 * reloads the list when the page returns successfully. Any other subFlag requests the repair's
 * detail rows and passes them to RepairQueryDetailCallback, which shows the popup.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.content.Intent;
import android.view.View;

import app.crypto.CipherUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryModel;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import java.util.ArrayList;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryDetailModel;

public final class RepairQueryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RepairQueryFragment fragment;
    public RepairQueryItemClickListener(final RepairQueryFragment repairQueryFragment) {
        fragment = repairQueryFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapterParam, View paramView, int position) {
        // The model comes from the list pager's items rather than the adapter argument, so
        // positions in the list adapter must match that list.
        final RepairQueryModel model = (RepairQueryModel) fragment.listPager.items.get(position);
        if (model.subFlag == 0) { //录入
            Intent intent = new Intent(fragment.hostActivity, RepairQueryDetailInputPage.class);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), model);
            fragment.getHostActivity();
            fragment.startActivityForResultWithExtras(6465, intent);
        } else { //明细
            fragment.requestTypedObject(true, (new TypeToken<BaseObjectDataResult<ArrayList<RepairQueryDetailModel>>>() {}).getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new RepairQueryDetailCallback(this, model));
        }
    }

}
