/*
 * Handles a click in the rework set dialog by gathering every selected craft across all
 * departments. In the branch that StringUtils.isListEmpty accepts for that list, the crafts are
 * sorted by sn, renumbered from zero and submitted through the fragment at once. Otherwise the
 * first dialog is closed and a second dialog lists the selected crafts for drag reordering, with
 * buttons that go back or confirm through CraftSelectListClickListener. The fragment, dialog,
 * rework set and department list given at construction are passed along to whichever path runs.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import java.util.ArrayList;
import java.util.Collections;

public class ReworkSetDialogClickListener implements View.OnClickListener
{
    ReworkSetFragment fragment;
    DialogBuilder dialog;
    ArrayList<DepartedCrafts> departedCraftsList;
    ReworkSet reworkSet;
    public ReworkSetDialogClickListener(DialogBuilder dialog, ReworkSet reworkSet, ReworkSetFragment fragment, ArrayList<DepartedCrafts> departedCraftsList)
    {
        this.fragment=fragment;
        this.departedCraftsList=departedCraftsList;
        this.dialog=dialog;
        this.reworkSet = reworkSet;
    }
    @Override
    public void onClick(View v) {
        // Flattens the selected crafts of every department into one list, keeping department order
        // until the sort.
        ArrayList<NewCraft> dd=new ArrayList<>();
        for (DepartedCrafts departedCrafts : departedCraftsList) {
            dd.addAll(StringUtils.filterSelected(departedCrafts.craft));
        }

        if(StringUtils.isListEmpty(dd))
        {
            Collections.sort(dd, new CraftSnSortComparator());
            // Renumbers sn to match sorted position: crafts with sn 4, 9, 2 sort to 2, 4, 9 and
            // become 0, 1, 2.
            for (int i1 = 0; i1 < dd.size(); i1++) {
                dd.get(i1).sn=i1;

            }
            // classIndex takes the last assigned sn, so with three crafts it becomes 2, and with
            // none it becomes -1.
            NewCraft.classIndex = dd.size()-1;

            // The original dialog is handed to submitReworkSet rather than dismissed here.
            fragment.submitReworkSet(dialog,reworkSet, departedCraftsList);
        }
        else
        {
            // The first dialog is closed before the reorder dialog is built and shown.
            dialog.dismissDialog();

            // Dialog for reordering the selected crafts by dragging
            DialogBuilder dialog2=new DialogBuilder();
            BrickLinearLayout craftListLinear = new BrickLinearLayout(fragment.getcontext(), null);
            craftListLinear.addColoredHeader(CipherUtil.decodeXorUtf8(new byte[]{}), ThemeValues.smallTextSize, fragment.getResources().getColor(R.color.colorTextBlack));
            craftListLinear.addDivider();
            // A fresh list of the same selected crafts backs the adapter, sorted so the rows open
            // in current sn order.
            ArrayList<NewCraft> dd1 =new ArrayList<>();
            for (DepartedCrafts departedCrafts : departedCraftsList) {
                dd1.addAll(StringUtils.filterSelected(departedCrafts.craft));
            }
            Collections.sort(dd1, new CraftSnComparator());

            RecyclerView recyclerView=craftListLinear.addRecyclerView(new LinearLayoutManager(fragment.getcontext()), 1);
            ReworkCraftAdapter rr = new ReworkCraftAdapter(
                    (DeviceInfo2.isSmallScreen()?15:17),
                    dd1);

            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new CraftDragAndSwipeCallback(rr);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            rr.enableDragItem(itemTouchHelper, 2131362783, true);
            // Drag events from the list are reported to the fragment.
            rr.setOnItemDragListener(fragment);

            recyclerView.setLayoutManager(new LinearLayoutManager(fragment));
            // The adapter is passed to SetAdapterRunnable, which is posted to run 300 ms after
            // this click.
            recyclerView.postDelayed(new SetAdapterRunnable(recyclerView,rr), 300);

            BrickLinearLayout.ButtonRowViews twoButtonRow = craftListLinear.addTwoButtonRow();
            twoButtonRow.setLeftText(AppUpdater.getContext().getString(R.string.gobackmodify), new ReworkDialogCloseListener(dialog2)
                    );

            // The confirm button gets dd1, the same list object the adapter was built on, together
            // with the dialog, rework set and departments.
            twoButtonRow.setRightText(AppUpdater.getContext().getString(R.string.confirm), new CraftSelectListClickListener(fragment, dd1, dialog2,reworkSet, departedCraftsList));

            DialogBuilder.DialogParams dialogParams=new DialogBuilder.DialogParams(-1, -1);
            dialogParams.gravity = Gravity.CENTER;
            dialog2.params=dialogParams;
            dialog2.contentView = craftListLinear;
            // The reorder dialog is centered and shown in the fragment's context.
            dialog2.showInContext(fragment.getcontext());
        }


    }


}
