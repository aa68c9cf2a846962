/*
 * Reacts to a style being picked in a selection list. When the picked GetStyleItem is selected,
 * the current dialog closes and the page's styleItems2 decides what happens next. With exactly one
 * entry, the picked item becomes the form's cate, a selected clone of that entry becomes cateSub,
 * and the text view shows the picker text at once. Otherwise every entry is cloned as unselected
 * into a three-column grid inside a dialog that slides in from the right, where a
 * StylePickListener completes the choice.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.ui.MakeOrder.SelectableItemAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;

import com.quatatia.view.DialogBuilder;

import model.BaseSelectableItem;
import ui.listener.ListSelectClickListener;

import java.util.ArrayList;

/**
 * 花型选择监听器
 */
public final class StylePickerListener implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {
    public final TaskEditSingleInputPage page;
    public final DialogBuilder dialog;
    public final TextView textView;

    public StylePickerListener(final TaskEditSingleInputPage page, final DialogBuilder dialog, final TextView textView) {
        this.page = page;
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public void onSelectChanged(final BaseQuickAdapter adapter, final int position, final selectable.SelectableItem selected) {
        final GetStyleItem o = (GetStyleItem) selected;
        // Deselecting does nothing; only a selected item moves on.
        if (o.isSelected()) {
            dialog.dismissDialog();
            final ArrayList<GetStyleItem> items = page.styleItems2;
            // An empty styleItems2 takes the else branch and opens a dialog with an empty grid.
            if (items.size() == 1) {
                // 只有一个子项时直接选中
                final GetStyleItem subItem = items.get(0).clone();
                subItem.setSelected(true);
                // cate holds the picked item itself, while cateSub holds the clone marked as
                // selected.
                page.form.cate = o;
                page.form.cateSub = subItem;
                textView.setText(page.form.stylePickerText());
            } else {
                final ArrayList<BaseSelectableItem> choice = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    // Each copy is reset to unselected and not temp-selected, so the new dialog
                    // starts with nothing chosen.
                    final BaseSelectableItem copy = items.get(i).clone();
                    copy.setSelected(false);
                    copy.setTempSelected(false);
                    choice.add(copy);
                }
                final DialogBuilder builder = new DialogBuilder();
                final BrickLinearLayout layout = new BrickLinearLayout(page, null);
                layout.setPadding(0, 0, 0, 0);
                // Full screen width, with the height wrapping the content.
                layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.addDefaultHeader(page.getString(R.string.select_cate));
                layout.addDivider();
                final RecyclerView recyclerView = layout.addRecyclerView(new GridLayoutManager(page, 3), 1);
                final BrickLinearLayout.ButtonRowViews row = layout.addTwoButtonRow();
                final SelectableItemAdapter listAdapter = new SelectableItemAdapter(choice, 1);
                // The adapter is attached 300 ms later through SetAdapterRunnable2.
                recyclerView.postDelayed(new SetAdapterRunnable2(recyclerView, listAdapter), 300);
                // Taps on the grid go to StylePickListener, which receives the page, the picked
                // parent o, the text view and this new dialog.
                recyclerView.addOnItemTouchListener(new ListSelectClickListener(new StylePickListener(page, o, textView, builder)));
                // Every button in the row dismisses the new dialog, and the right half of the row
                // is hidden.
                row.setAllClickListeners(new DismissClickListener(builder));
                row.rightLayout.setVisibility(View.GONE);
                builder.contentView = layout;
                final DialogBuilder.DialogParams params = ActionHandler.createPopup();
                // The dialog slides in and out from the right and is pinned to the right edge.
                params.windowAnimations = R.style.AnimRightInOut;
                params.gravity = Gravity.RIGHT;
                builder.params = params;
                builder.showDialog(page, null, false);
            }
        }
    }
}
