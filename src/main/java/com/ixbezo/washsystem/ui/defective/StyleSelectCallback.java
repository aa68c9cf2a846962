/*
 * Selection listener for the main style list in the defect dialog. A click that selects a style
 * closes the style dialog. With exactly one sub-style, that sub-style is selected automatically
 * and the label shows style and sub-style. Otherwise a second popup opens at the right edge with a
 * three-column grid of the sub-styles, and StyleSelectedCallback handles the picks made there.
 */
package com.ixbezo.washsystem.ui.defective;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selectable.SelectableItem;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.dialog.ActionHandler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import ui.listener.ListSelectClickListener;

import java.util.ArrayList;

public final class StyleSelectCallback implements ListSelectClickListener.SelectChangeListener<GetStyleItem>{

    public final DefectiveInputDialog page;
    public final DialogBuilder dialog;
    public final ArrayList selectedItems;
    public final TextView textView;

    public StyleSelectCallback(TextView textView, DialogBuilder dialog, DefectiveInputDialog page, ArrayList selectedItems) {
        this.page = page;
        this.dialog = dialog;
        this.selectedItems = selectedItems;
        this.textView = textView;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem clickedItem) {
        GetStyleItem clickedSyle = (GetStyleItem) clickedItem;
        // Clicks that clear an item's selection return at once and leave the dialog open.
        if(!clickedSyle.isSelected()) return;
        dialog.dismissDialog();
        // A single sub-style is marked selected automatically, so no second picker is needed.
        if(selectedItems.size() == 1){

            ((GetStyleItem)selectedItems.get(0)).setSelected(true);
            ArrayList styles = StringUtils.filterSelected(((DefectiveInputPage)page.host).styles);
            ArrayList subStyles = StringUtils.filterSelected(selectedItems);
            // Because + binds tighter than ?:, the label is empty when no main style is selected,
            // even if a sub-style is; otherwise it is the style text, followed by a separator and
            // the sub-style text when one exists.
            textView.setText(StringUtils.isListEmpty(styles) ? "" : ((GetStyleItem) styles.get(0)).getString() + (StringUtils.isListEmpty(subStyles) ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + ((GetStyleItem) subStyles.get(0)).getString()));
        }else if(selectedItems.size() == 1){
            GetStyleItem styleItem1 = ((GetStyleItem) selectedItems.get(0)).clone();
            styleItem1.setSelected(true);
            textView.setText(clickedSyle.getString() + CipherUtil.decodeXorUtf8(new byte[]{}) + styleItem1.getString());
        }else{
            //用新dailog显示颜色选择
            DialogBuilder dial = new DialogBuilder();
            BrickLinearLayout brickLinearLayout = new BrickLinearLayout(page.getHostActivity(), null);
            brickLinearLayout.setPadding(0, 0, 0, 0);
            // Full screen width in pixels; -2 is WRAP_CONTENT, so the height fits the header, grid
            // and buttons.
            brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
            brickLinearLayout.addDefaultHeader(page.getString(2131953123));
            brickLinearLayout.addDivider();

            RecyclerView list = brickLinearLayout.addRecyclerView(new GridLayoutManager(page.getHostActivity(), 3), 1);
            BrickLinearLayout.ButtonRowViews rowViews = brickLinearLayout.addTwoButtonRow();

            // The grid shows selectedItems itself, which is the same list StyleSelectedCallback
            // filters when it builds the label.
            MakeOrderSelectAdapter adp = new MakeOrderSelectAdapter(selectedItems, 4);
            list.postDelayed(new StyleGridAdapterSetter(list, adp), 300);
            list.addOnItemTouchListener(new ListSelectClickListener(new StyleSelectedCallback(textView, dial, page, selectedItems)));

            // Both buttons only dismiss the popup, and the right one is hidden, leaving a single
            // close button.
            rowViews.setAllClickListeners(new DialogConfirmListener(dial));
            rowViews.rightLayout.setVisibility(View.GONE);

            dial.contentView = brickLinearLayout;

            // The default popup params are changed to use the given animation style and to anchor
            // at the right edge.
            DialogBuilder.DialogParams params = ActionHandler.createPopup();
            params.windowAnimations = 2132018610;
            params.gravity = Gravity.RIGHT;
            dial.params = params;
            dial.showDialog(page.getHostActivity(), null, false);
        }
    }
}
