/*
 * Takes the list of departed craft groups from a server response and shows a centered dialog for
 * picking crafts for a rework set. When mode is non-zero, crafts already in selectedCrafts are
 * marked selected and take over the chosen sequence number, and the unit price if it is non-zero.
 * Next, the shared static NewCraft.classIndex is reset to the highest sequence number in the list.
 * Then the dialog content is built: the title's right text opens ShowCraftDialogClickListener, the
 * left button dismisses, and the right button confirms through ReworkConfirmClickListener over the
 * same departedCrafts list.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.TaskCraftInfoBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import callback.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class DepartedCraftsLoadHandler extends ResponseCallback {
    public final int mode;
    public final List<TaskCraftInfoBean> selectedCrafts;
    public final ReworkSetParent parent;

    public DepartedCraftsLoadHandler(ReworkSetParent parent, Type type, int mode, List<TaskCraftInfoBean> selectedCrafts) {
        super(type);
        this.parent = parent;
        this.mode = mode;
        this.selectedCrafts = selectedCrafts;
    }

    @Override
    public final void onSuccess(Object result) {
        ArrayList<DepartedCrafts> departedCrafts = ((BaseObjectDataResult<ArrayList<DepartedCrafts>>) result).data;
        // In mode 0 each craft keeps the selection flag, sn and price sent by the server; any
        // other mode restores an earlier selection on top.
        if (mode != 0) {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < selectedCrafts.size(); i++) {
                ids.add(selectedCrafts.get(i).craftID);
            }
            for (DepartedCrafts dc : departedCrafts) {
                for (NewCraft newCraft : dc.craft) {
                    // setSelected runs for every craft, so a craft missing from selectedCrafts is
                    // cleared even if the server marked it.
                    newCraft.setSelected(ids.contains(newCraft.craftID));
                    if (newCraft.isSelected()) {
                        int craftID = newCraft.craftID;
                        // The break means only the first bean with a matching craftID is used.
                        for (TaskCraftInfoBean bean : selectedCrafts) {
                            if (craftID == bean.craftID) {
                                newCraft.sn = bean.sn;
                                // A zero price on the bean keeps the server's price: a bean price
                                // of 0 with a server price of 12 leaves 12, while a bean price of
                                // 15 replaces it.
                                if (bean.unitPrice != 0) {
                                    newCraft.unitPrice = bean.unitPrice;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        ReworkSetActivity activity = parent.wrapper.activity;
        // Track the highest sequence number among all crafts
        NewCraft.classIndex = 0;
        for (DepartedCrafts dc : departedCrafts) {
            for (NewCraft nc : (dc.craft)) {
                if (NewCraft.classIndex < nc.sn) NewCraft.classIndex = nc.sn;
            }
        }

        // Builds and shows the craft selection dialog
        DialogBuilder dialog = new DialogBuilder();
        // All views and strings below are created against the activity reached through the
        // parent's wrapper.
        BrickLinearLayout root = new BrickLinearLayout(activity.getcontext(), null);

        BrickLinearLayout.TextPair titlePair = root.addBorderedPairRow(
                activity.getResources().getColor(2131099706),
                activity.getResources().getColor(2131100714),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                activity.getString(2131951857));
        titlePair.left.setTextColor(ColorResolver.resolve(2131099706));
        titlePair.left.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        RecyclerView rv = root.addRecyclerView(new LinearLayoutManager(activity.getcontext()),
                LinearLayout.VERTICAL);
        DepartedCraftAdapter adapter = new DepartedCraftAdapter(departedCrafts, new CraftSelectCounter());
        rv.setAdapter(adapter);
        // ShowCraftDialogClickListener gets the same adapter and list objects, so anything it
        // changes is the data this dialog shows and confirms.
        titlePair.right.setOnClickListener(new ShowCraftDialogClickListener(activity, adapter, departedCrafts));

        BrickLinearLayout.ButtonRowViews btns = root.addTwoButtonRow();
        btns.setLeftText(AppUpdater.getContext().getString(2131951879),
                new DismissDialogClickListener(dialog));
        btns.setRightText(AppUpdater.getContext().getString(2131953183),
                new ReworkConfirmClickListener(dialog, parent.reworkSet, activity, departedCrafts));

        DialogBuilder.DialogParams dp = new DialogBuilder.DialogParams(-1, -1);
        dp.gravity = Gravity.CENTER;
        dialog.params = dp;
        dialog.contentView = root;
        dialog.showInContext(activity.getcontext());
    }

    @Override
    public final void onError(Exception e) {
        // On error, only a message is shown and no dialog is built.
        parent.wrapper.activity.showMessage(e);
    }
}
