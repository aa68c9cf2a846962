/*
 * Opens a right-side style picker for TaskEditSingleInputPage. It hides the soft keyboard, then
 * sets selection flags on the objects returned by each style's clone(), leaving page.styleItems'
 * own objects unchanged. Styles whose classID matches the form's current category start selected,
 * and all styles are shown in a three-column grid. Tapping an item goes to StylePickerListener
 * with the popup builder and the page's style TextView; the right button is hidden and the
 * remaining button dismisses the popup.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import app.dialog.ActionHandler;
import ui.listener.ListSelectClickListener;
import app.util3.DeviceInfo2;

public final class StyleFilterClickListener implements View.OnClickListener {
    public final TaskEditSingleInputPage page;

    public StyleFilterClickListener(TaskEditSingleInputPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        page.hideSoftInput();
        TextView item = page.styleSpinner;
        ArrayList<GetStyleItem> stylesTemp = new ArrayList<>();
        GetStyleItem cateSelect = page.form.cate;
        // Copy the styles, pre-selecting the ones of the current category
        for (int i_ = 0; i_ < page.styleItems.size(); i_++) {
            GetStyleItem item_ = page.styleItems.get(i_).clone();
            // With no category selected the comparison is against 0, so only styles with classID 0
            // start selected; with cate.classID 7, every style whose classID is 7 is preselected.
            boolean bS_ = (cateSelect == null ? 0 : cateSelect.classID) == item_.classID;
            item_.setSelected(bS_);
            item_.setTempSelected(bS_);
            stylesTemp.add(item_);
        }
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(page, null);
        layout.setPadding(0, 0, 0, 0);
        // The popup is as wide as the screen width reported by DeviceInfo2, and its height wraps
        // its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.addDefaultHeader(page.getString(R.string.string_327));
        layout.addDivider();
        RecyclerView recyclerView = layout.addRecyclerView(new GridLayoutManager(page, 3), 1);
        BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
        MultiTypeItemAdapter2 stylePickAdapter2 = new MultiTypeItemAdapter2(stylesTemp, 3);
        // The adapter is attached 300 ms later through SetAdapterRunnable3 rather than right away,
        // so the grid stays empty until then.
        recyclerView.postDelayed(new SetAdapterRunnable3(recyclerView, stylePickAdapter2), 300L);
        recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new StylePickerListener(page, dialogBuilder, item)));
        buttons.setAllClickListeners(new DismissClickListener4(dialogBuilder));
        // Only the left button stays visible, and it carries the dismiss listener set just above.
        buttons.rightLayout.setVisibility(View.GONE);
        dialogBuilder.contentView = layout;
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = R.style.Animation_PopUpDown;
        params.gravity = Gravity.RIGHT;
        dialogBuilder.params = params;
        dialogBuilder.showDialog(page, null, false);
    }
}
