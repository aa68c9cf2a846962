package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.content.DialogInterface;

import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Dismiss listener for the employee picker. When the dialog closes, it walks every craft in
 * craftList and collects the GxBean entries whose isSelected is true, in craft order and then bean
 * order.
 */
public final class SelectedGxOnDismissListener implements DialogInterface.OnDismissListener {
    public final List craftList;

    public SelectedGxOnDismissListener(List craftList) {
        this.craftList = craftList;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ArrayList<GxBean> bs = new ArrayList<>();
        // Entries are cast to NewCraftEntity, so the list must hold only that type, and each
        // craft's gx list must be non-null.
        for (int i = 0; i < craftList.size(); i++) {
            List<GxBean> gx = ((NewCraftEntity) craftList.get(i)).gx;
            for (int j = 0; j < gx.size(); j++) {
                GxBean bean = gx.get(j);
                if (bean.isSelected()) {
                    bs.add(bean);
                }
            }
        }
    }
}
