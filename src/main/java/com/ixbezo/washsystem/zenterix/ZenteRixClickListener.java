/*
 * On click, requests the craft employee list and, once it arrives, replaces the current dialog
 * with a full-screen dialog where average-price crafts are chosen. The success path closes the
 * given dialog, regroups the selected items through the page and restores saved craft selections
 * into the fetched list. It then assembles the content: a header, the joined group labels, a
 * checkbox whose state comes from the session, the craft list and one button. The same craft list
 * goes to the adapter, the button listener and the dismiss listener, so all three act on one
 * shared list.
 */
package com.ixbezo.washsystem.zenterix;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.util3.UserSession;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;

import com.quatatia.view.DialogBuilder;
import com.quatatia.view.UnClickCheckBoxNew;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.JijianAdapter3ForPieceAvg;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import callback.ResponseCallback;
import provider.ContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener that loads the craft list and then shows the average-price selection dialog.
 */
public final class ZenteRixClickListener implements android.view.View.OnClickListener {
    /**
     * Supplies the context, the regrouping and the average adapter whose callback is cleared on
     * click.
     */
    public final ZenteRixPage page;
    public final DialogBuilder dialog;
    /**
     * Raw list of the selected items, handed to regroupGroups.
     */
    public final ArrayList selectedItems;

    public ZenteRixClickListener(ZenteRixPage page, DialogBuilder dialog, ArrayList selectedItems) {
        this.page = page;
        this.dialog = dialog;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(View v) {
        // The adapter's update callback is dropped before the request starts.
        page.averageAdapter.callback = null;
        // Fetch the craft list
        RequestMaster.getCraftEmployees(new ResponseCallback<List<NewCraftEntity>>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onSuccess(List<NewCraftEntity> craftEmployees) {
                // The first dialog is closed only once the data has arrived.
                dialog.dismissDialog();

                ArrayList<ZenteRixPage.CraftGroup> mergedGroups = page.regroupGroups(selectedItems);

                // Saved selections go into the fetched list before the adapter below receives it.
                EmpAutoHandler.restoreCraftSelections(craftEmployees);

                // More than one merged group changes the button label and is also passed to the
                // confirm listener.
                boolean hasMultipleGroups = mergedGroups.size() > 1;
                DialogBuilder dialog1 = new DialogBuilder();

                // ── Build avg select dialog with BrickLinearLayout ───────────
                BrickLinearLayout content = new BrickLinearLayout(page, null);
                content.setPadding(0, 0, 0, DeviceInfo2.dpToPx(5.0F));
                content.addDefaultHeader(page.getString(R.string.title_pc_select_avg));

                String joinedLabel = ZenteRixPage.joinGroupLabels(mergedGroups);
                content.addTextView(joinedLabel, 12, ThemeValues.mediumTextSize);

                content.addDivider();

                BrickLinearLayout.RowViews rowViews = content.addCheckBoxRow();
                // The row's own label is hidden, and the checkbox carries the text.
                rowViews.label.setVisibility(View.GONE);
                UnClickCheckBoxNew cb = (UnClickCheckBoxNew) rowViews.checkBox;
                cb.setText(R.string.title_pc_hide_no_inv_items);
                // Defaults to checked when no value was stored.
                boolean savedNoInv = UserSession.getBoolean2(CipherUtil.decodeXorUtf8(new byte[]{}), true);
                cb.setChecked(savedNoInv);
                cb.setOnClickListener(new CheckBoxToggleListener(cb));

                RecyclerView rv = content.addRecyclerView(null, 1);
                rv.setLayoutManager(new LinearLayoutManager(page));
                // Shares the same craftEmployees list that the button and dismiss listeners get.
                JijianAdapter3ForPieceAvg adapter = new JijianAdapter3ForPieceAvg(craftEmployees);
                // Attach the adapter after a short delay
                rv.postDelayed(new DelayedAdapterSetter(rv, adapter), 400);

                // The left button's text depends on hasMultipleGroups; its listener receives the
                // list, the flag, the new dialog, the groups and the joined label.
                content.addTwoButtonRow().setLeftOnlyText(page.getString(hasMultipleGroups ? R.string.button_prev_grouped_page : R.string.button_prev_page), new ComposeConfirmClickListener(page, craftEmployees, hasMultipleGroups, dialog1, mergedGroups, joinedLabel));

                // The built layout becomes the new dialog's content before the params are set and
                // the dialog is shown.
                dialog1.contentView = content;

                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
                params.windowAnimations = R.style.select_dialog_animation_bottom_in_out;
                params.gravity = Gravity.CENTER;
                params.makeFullScreen();
                dialog1.params = params;

                // The dismiss listener gets the page and the same craft list.
                dialog1.showDialog(page, new SelectionDismissListener(page, craftEmployees), false);
            }
        }, (ContextProvider) page.getcontext());
    }
}
