/*
 * Handles the reply to a craft-list request for one rework set and builds the dialog in which
 * crafts are picked. On success, when mode is nonzero, the crafts already on the task in
 * selectedCrafts are marked selected and copy over their sn and, if it is nonzero, their unit
 * price. The shared counter NewCraft.classIndex is then reset and raised to the largest sn in the
 * list, so that SelectedCraftSnListener numbers later picks after it. The dialog shows a header
 * row with an add action, a list of the grouped crafts, and two buttons. The same list object goes
 * to the adapter and to the header and button listeners.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.TaskCraftInfoBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import callback.ResponseCallback;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CraftLoadCallback extends ResponseCallback {
    public final ReworkSetFragment fragment;
    public final ReworkSet reworkSet;
    /**
     * Zero skips the marking of crafts already on the task; any other value applies selectedCrafts
     * to the loaded list.
     */
    public final int mode;
    /**
     * TaskCraftInfoBean entries already on the task; they are read only when mode is nonzero.
     */
    public final List selectedCrafts;

    public CraftLoadCallback(ReworkSetFragment fragment, ReworkSet reworkSet, Type type, int i, List list) {
        super(type);
        this.fragment = fragment;
        this.reworkSet = reworkSet;
        this.mode = i;
        this.selectedCrafts = list;
    }

    @Override
    public final void onError(Exception e) {
        // A failed request only shows a message through the fragment; no dialog is built.
        this.fragment.showMessage(e);
    }

    @Override
    public final void onSuccess(Object o) {
        // The payload is an ArrayList of DepartedCrafts groups, each holding its NewCraft entries
        // in craft. Edits made in the dialog change this same list, which the confirm listener
        // later receives.
        ArrayList list = (ArrayList) ((BaseObjectDataResult) o).data;
        if (this.mode != 0) {
            // Mark the crafts already on the task as selected and take over their order and price
            List<Integer> ids = new ArrayList<>();
            List selectedCrafts = this.selectedCrafts;
            for (int i = 0; i < selectedCrafts.size(); i++) {
                ids.add(((TaskCraftInfoBean) selectedCrafts.get(i)).craftID);
            }
            for (int i2 = 0; i2 < list.size(); i2++) {
                for (NewCraft newCraft : ((DepartedCrafts) list.get(i2)).craft) {
                    // Selection is set for every craft, so a craft whose id is not on the task
                    // ends up deselected even if it arrived selected.
                    newCraft.setSelected(ids.contains(newCraft.craftID));
                    if (newCraft.isSelected()) {
                        int i3 = newCraft.craftID;
                        for (TaskCraftInfoBean taskCraftInfoBean : (List<TaskCraftInfoBean>) selectedCrafts) {
                            if (i3 == taskCraftInfoBean.craftID) {
                                newCraft.sn = taskCraftInfoBean.sn;
                                double d = taskCraftInfoBean.unitPrice;
                                // A zero price on the task keeps the craft's own price: a task
                                // price of 0.0 leaves newCraft.unitPrice as loaded, while 12.5
                                // replaces it.
                                if (d != 0.0d) {
                                    newCraft.unitPrice = d;
                                }
                                // Only the first task entry with a matching craftID is used; later
                                // duplicates in selectedCrafts are ignored.
                                break;
                            }
                        }
                    }
                }
            }
        }
        int defaultMode = ReworkSetFragment.DEFAULT_MODE;
        ReworkSetFragment fragment = this.fragment;
        // The counter is reset before the scan and ends at the highest sn found. For example, sn
        // values 3, 7 and 5 leave it at 7, and it stays 0 when no sn is above zero.
        NewCraft.classIndex = 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            for (NewCraft newCraft : ((DepartedCrafts) iterator.next()).craft) {
                int classIndex = NewCraft.classIndex;
                int sn = newCraft.sn;
                if (classIndex < sn) {
                    NewCraft.classIndex = sn;
                }
            }
        }
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(fragment.getcontext(), null);
        String title = CipherUtil.decodeXorUtf8(new byte[]{});
        String actionText = fragment.getString(2131951857);
        // Header row: the left text is the title, and the right text becomes the add action wired
        // below.
        BrickLinearLayout.TextPair headerViews = brickLinearLayout.addBorderedPairRow(fragment.getResources().getColor(2131099706),
                fragment.getResources().getColor(2131100714), title, actionText);
        int color = ColorResolver.getColor(2131099706);
        headerViews.left.setTextColor(color);
        headerViews.left.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new LinearLayoutManager(fragment.getcontext()), 1);
        // The adapter's select listener gives each newly selected craft the next number above
        // classIndex.
        DepartedCraftAdapter adapter = new DepartedCraftAdapter(list, new SelectedCraftSnListener());
        recyclerView.setAdapter(adapter);
        // The add action gets the adapter and the same list so that crafts it adds show up in this
        // dialog.
        headerViews.right.setOnClickListener(new ReworkSetFragmentAddCraftClickListener(fragment, adapter, list));
        BrickLinearLayout.ButtonRowViews buttonRowViews = brickLinearLayout.addTwoButtonRow();
        // The left button only closes this dialog, and the right one hands the dialog, the rework
        // set and the list to ReworkSetDialogClickListener.
        buttonRowViews.setLeftText(AppUpdater.getContext().getString(2131951879), new CloseDialogClickListener(dialogBuilder));
        buttonRowViews.setRightText(AppUpdater.getContext().getString(2131953183),
                new ReworkSetDialogClickListener(dialogBuilder, this.reworkSet, fragment, list));
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(-1, -1);
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.contentView = brickLinearLayout;
        // The dialog is shown only after every view and listener is in place.
        dialogBuilder.showInContext(fragment.getcontext());
    }
}
