/*
 * Binds NewCraft items into rows of a draggable list, one row per craft built from
 * item_edit_sn_craft. Each row shows only the craft name, at the text size the caller chose, and
 * the row's edit field is styled but hidden. The reorder dialog in ReworkSetDialogClickListener
 * creates this adapter and attaches the drag handling.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.ui.base.BaseActivity;
import app.core.AppUpdater;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import java.util.ArrayList;

public class ReworkCraftAdapter extends BaseItemDraggableAdapter<NewCraft, BaseViewHolder> {
    private final int textSize;

    /**
     * textSize is applied to every row's name and stays fixed for the adapter's life, and data is
     * the list the rows are drawn from.
     */
    public ReworkCraftAdapter(int textSize, ArrayList<NewCraft> data) {
        super(R.layout.item_edit_sn_craft, data);
        this.textSize = textSize;
    }


    @Override
    public void convert(BaseViewHolder helper, NewCraft item) {
        {
            TextView textView = helper.getView(R.id.tv_item_edit_sn_craft_name);
            EditText editText = helper.getView(R.id.et_item_edit_sn_craft_edittext);

            textView.setText(item.craftName);
            textView.setTextSize(textSize);
            textView.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.colorTextNormal));
            textView.setGravity(Gravity.CENTER);

            // The edit field still gets a background built from the theme primary colour, a 1 dp
            // value and light gray, then is hidden, so rows show only the name.
            editText.setBackground(BaseActivity.getDrawable(0, ThemeValues.primaryColor, DeviceInfo2.dpToPx(1), AppUpdater.getContext()
                    .getResources().getColor(R.color.colorLightGray)));
            editText.setVisibility(View.GONE);


        }
    }

}
