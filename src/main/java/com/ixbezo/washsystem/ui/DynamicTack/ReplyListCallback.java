/*
 * Supplies a ChooseDialog with the layout, adapter, title and selection handling it needs to let
 * the user pick one GetLorneNixListItem from the owning ReplyDynamicTackPage. The dialog gets a
 * vertical list from createLayoutManager and an adapter from createAdapter, and both are bound to
 * the page. When the user confirms, the picked items go to applySelection. It passes the first
 * item to ReplyDynamicTackPage.selectTask, or closes the page's menu if nothing was picked.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import app.util2.StringUtils;
import app.util3.ThemeValues;
import app.imageupload.ColorResolver;

import selection.SelectableItem2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;

import java.util.ArrayList;
import java.util.List;

public final class ReplyListCallback extends ChooseDialog.ChooseProvider<GetLorneNixListItem> {

    public final ReplyDynamicTackPage page;

    /**
     * Draws each item as one text row, and the row's styling follows the item's selected state.
     */
    public static final class ReplyItemAdapter extends BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem> {
        public ReplyItemAdapter(List<GetLorneNixListItem> list) {
            super(list);
        }

        @Override
        public void bindText(int i, com.ixbezo.washsystem.entity.GetLorneNixListItem selectableItem2, TextView textView, BaseViewHolder baseViewHolder) {
            textView.setText(selectableItem2.getString());
            textView.setSelected(selectableItem2.isSelected());
            textView.setBackgroundResource(2131231467);
            // Selected rows use ThemeValues.paddingSmall and fake bold. Unselected rows use
            // ThemeValues.paddingLarge at normal weight. Both use size 17.
            ColorResolver.applyTextStyle(textView, selectableItem2.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0f).setFakeBoldText(selectableItem2.isSelected());
        }

    }

    public ReplyListCallback(ReplyDynamicTackPage replyDynamicTackPage) {
        this.page = replyDynamicTackPage;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.page);
    }

    @Override
    public BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem> createAdapter() {
        // The adapter gets the page's lorneNixItems, which ReplyTaskCallback fills before it shows
        // this dialog.
        return new ReplyItemAdapter(this.page.lorneNixItems);
    }

    @Override
    public String getTitle() {
        return this.page.getString(2131951961);
    }

    @Override
    public void onItemSelected(SelectableItem2 selectableItem2) {
        GetLorneNixListItem getLorneNixListItem = (GetLorneNixListItem) selectableItem2;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void applySelection(ArrayList arrayList) {
        if (StringUtils.isListEmpty(arrayList)) {
            this.page.dismissMenu();
            return;
        }
        // Only the first element is used, even when the list holds more than one.
        ReplyDynamicTackPage.selectTask(this.page, (GetLorneNixListItem) arrayList.get(0));
    }
}
