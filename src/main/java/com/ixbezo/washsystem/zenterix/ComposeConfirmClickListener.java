/*
 * Confirms the employee choice for a craft dialog. It gathers every selected GxBean across all
 * craft entities, saves the selections, and stops with a message if none are selected. In batch
 * mode it submits at once, and on success resets quantities, reloads the page and closes the
 * calling dialog. Otherwise it splits the first craft group's total end quantity across the
 * selected employees. It then opens a full-screen dialog where each share can be edited before
 * ConfirmQuantityClickListener submits it.
 */
package com.ixbezo.washsystem.zenterix;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.ui.UICommonLogic;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

public final class ComposeConfirmClickListener implements View.OnClickListener {
    public final ZenteRixPage page;
    public final List entities;
    public final boolean batchMode;
    public final DialogBuilder dialog;
    public final ArrayList options;
    public final String title;

    public ComposeConfirmClickListener(ZenteRixPage zenteRixPage, List list, boolean z, DialogBuilder dialogBuilder, ArrayList arrayList, String str) {
        this.page = zenteRixPage;
        this.entities = list;
        this.batchMode = z;
        this.dialog = dialogBuilder;
        this.options = arrayList;
        this.title = str;
    }

    @Override
    public final void onClick(View view) {
        // Flat list of selected beans in entity order, then gx order; the batch submit, the split
        // and the edit dialog all use it.
        final ArrayList selected = new ArrayList();
        for (int i = 0; i < this.entities.size(); i++) {
            List<GxBean> list = ((NewCraftEntity) this.entities.get(i)).gx;
            for (int i2 = 0; i2 < list.size(); i2++) {
                GxBean gxBean = list.get(i2);
                if (gxBean.isSelected()) {
                    selected.add(gxBean);
                }
            }
        }
        // Saved before the empty check, so clearing every selection is also persisted.
        EmpAutoHandler.saveCraftSelections(this.entities);
        // Returning here also keeps size above zero for the division and modulo below.
        if (StringUtils.isListEmpty(selected)) {
            this.page.showMessage(R.string.select_emp);
            return;
        }
        // Batch mode skips the split and the edit dialog; on success it resets quantities, reloads
        // data and closes the outer dialog.
        if (this.batchMode) {
            ZenteRixPage.submitZenteRix(this.page, new Runnable() {
                @Override
                public final void run() {
                    ZenteRixPage.resetQuantities(ComposeConfirmClickListener.this.page, selected);
                    ComposeConfirmClickListener.this.page.loadData(true, false);
                    ComposeConfirmClickListener.this.dialog.dismissDialog();
                }
            }, selected);
            return;
        }
        // Only the first option supplies the total, so options must hold at least one CraftGroup
        // or get(0) throws.
        ZenteRixPage.CraftGroup craftGroup = (ZenteRixPage.CraftGroup) this.options.get(0);
        Handler handler = ZenteRixPage.getHandler(this.page);
        int total = craftGroup.sumEndQuantity();
        int size = selected.size();
        // Even split: total 11 across 3 employees gives a base of 3 each and a remainder of 2.
        int i3 = total / size;
        int i4 = total % size;
        for (int i5 = 0; i5 < selected.size(); i5++) {
            GxBean gxBean2 = (GxBean) selected.get(i5);
            gxBean2.quantity = i3;
            gxBean2.rawQuantity = i3;
        }
        // The remainder is spread one by one, starting at the offset chosen by the helper
        int start = com.ixbezo.washsystem.ui.UICommonLogic.random3(0, size);
        // Each pass adds one to the next bean after the start offset, wrapping past the end once.
        // With size 3, remainder 2 and start 2, indices 2 and 0 get the extra unit, giving 4, 3,
        // 4, which sums to 11.
        for (int i6 = 0; i6 < i4; i6++) {
            int i7 = i6 + start;
            if (i7 >= size) {
                i7 -= size;
            }
            GxBean gxBean3 = (GxBean) selected.get(i7);
            gxBean3.quantity++;
            gxBean3.rawQuantity++;
        }
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(this.page, null);
        brickLinearLayout.setPadding(0, 0, 0, DeviceInfo2.dpToPx(5.0f));
        CellTitleBar titleBar = brickLinearLayout.addCellTitleBar(this.page.getString(R.string.enter_quantity));
        titleBar.ensureBackIconVisible();
        titleBar.backIcon.setOnClickListener(new DialogCloseClickListener(dialogBuilder));
        brickLinearLayout.addTextView(this.title, 12, ThemeValues.mediumTextSize);
        brickLinearLayout.addDivider();
        RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new GridLayoutManager(this.page, 1), 1);
        // Row text size is 17 on normal screens and 15 on small ones; the page handler is shared
        // by every row's input callback.
        EmployeeGridAdapter adapter = new EmployeeGridAdapter(selected, !DeviceInfo2.isSmallScreen() ? 17 : 15, handler);
        // The adapter is set 300 ms after posting rather than straight away.
        recyclerView.postDelayed(new DelayedGridAdapterSetter(recyclerView, adapter), 300L);
        // The confirm button holds both the outer dialog and this one, so a successful submit can
        // close both.
        brickLinearLayout.addTwoButtonRow().setLeftOnlyText(CipherUtil.decodeXorUtf8(new byte[]{}), new ConfirmQuantityClickListener(this.page, selected, craftGroup, this.dialog, dialogBuilder));
        dialogBuilder.contentView = brickLinearLayout;
        DialogBuilder.DialogParams config = new DialogBuilder.DialogParams();
        config.windowAnimations = R.style.dialog_right_to_left;
        config.gravity = Gravity.CENTER;
        // Full-screen, centred, sliding in from the right.
        config.makeFullScreen();
        dialogBuilder.params = config;
        dialogBuilder.showInContext(this.page);
    }
}
