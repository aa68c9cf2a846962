/*
 * Click handler for a tag-selection dialog that records the chosen color. It closes the dialog,
 * keeps only the selected tags, and applies the first one to both the item and the TextView. With
 * nothing selected, it clears the TextView and sets the item's color to null.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;
import android.widget.TextView;

import app.util2.StringUtils;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.ArrayList;

public final class TagSelectListener implements View.OnClickListener {
    public final DialogBuilder dialog;
    public final ArrayList tags;
    public final TextView colorView;
    public final DriverInputItem item;

    public TagSelectListener(DialogBuilder dialog, ArrayList tags, TextView colorView, DriverInputItem item) {
        this.dialog = dialog;
        this.tags = tags;
        this.colorView = colorView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        // If several tags are selected, only the one at index 0 is applied.
        ArrayList<StringIdTag> selected = StringUtils.filterSelected(tags);
        if (StringUtils.isListEmpty(selected)) {
            colorView.setText("");
            item.setColor(null);
            return;
        }
        // The TextView shows the tag's name, while the item keeps the whole tag object.
        StringIdTag tag = selected.get(0);
        colorView.setText(tag.name);
        item.setColor(tag);
    }
}
