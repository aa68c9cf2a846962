/*
 * Selection listener for the sub-style popup. When a click leaves an item selected, it rebuilds
 * the label from the host page's first selected main style and the first selected sub-style, then
 * closes the popup.
 */
package com.ixbezo.washsystem.ui.defective;

import android.widget.TextView;

import app.crypto.CipherUtil;
import selectable.SelectableItem;
import app.util2.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import ui.listener.ListSelectClickListener;

import java.util.ArrayList;

public final class StyleSelectedCallback implements ListSelectClickListener.SelectChangeListener<GetStyleItem>{

    public final TextView textView;
    public final DialogBuilder dialog;
    public final DefectiveInputDialog page;
    public final ArrayList selectedItems;

    public StyleSelectedCallback(TextView textView, DialogBuilder dialog, DefectiveInputDialog page, ArrayList selectedItems) {
        this.textView = textView;
        this.dialog = dialog;
        this.page = page;
        this.selectedItems = selectedItems;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem clickedItem) {
        // Clicks that deselect an item are ignored, and the popup stays open.
        if(!((GetStyleItem) clickedItem).isSelected()) return;
        ArrayList styles = StringUtils.filterSelected(((DefectiveInputPage)page.host).styles);
        ArrayList subStyles = StringUtils.filterSelected(selectedItems);
        // The label is empty when no main style is selected; otherwise it is the style text, with
        // a separator and the sub-style text appended when a sub-style is selected.
        textView.setText(StringUtils.isListEmpty(styles) ? "" : ((GetStyleItem) styles.get(0)).getString() + (StringUtils.isListEmpty(subStyles) ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + ((GetStyleItem) subStyles.get(0)).getString()));
        dialog.dismissDialog();
    }
}
