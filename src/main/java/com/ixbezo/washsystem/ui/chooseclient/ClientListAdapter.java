/*
 * Binds each ClientModel to a single text cell for ClientListDialog, styling the text by whether
 * the item is selected.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ClientModel;

import java.util.List;

import app.util3.ThemeValues;
import selection.SelectableItem2;

public final class ClientListAdapter extends BaseSearchableRawObjectListAdapterExt<ClientModel> {
    public ClientListAdapter(List data) {
        super(data);
    }

    @Override
    public void bindText(int position, com.ixbezo.washsystem.entity.ClientModel item, TextView textView, BaseViewHolder holder) {
        // Selected items get fake-bold text and the ThemeValues.paddingSmall color, unselected
        // ones normal weight and paddingLarge, so the state shows without any extra view.
        textView.getPaint().setFakeBoldText(item.isSelected());
        textView.setText(item.ClientName);

        // setTextSize with a plain number uses scaled pixels, so 17 follows the user's font-size
        // setting.
        textView.setTextSize(17);
        textView.setTextColor(item.isSelected() ?
                ThemeValues.paddingSmall :
                ThemeValues.paddingLarge
        );

        textView.setBackgroundResource(R.drawable.bg_clickable_stateful0);
    }
}
