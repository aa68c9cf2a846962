/*
 * ListView adapter for PinnedSectionListView that binds BaseItemProcessableExt items into one
 * fixed row layout. Each item's type acts as both its view type and its pinned flag: type 0 rows
 * are numbered ordinary rows and type 1 rows are the pinned section rows. bindView refreshes the
 * public view fields, writes the title and then runs the inherited BindingListAdapter binding.
 * With a view-type count of two, every item type must be 0 or 1.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatia.view.BorderTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseItemProcessableExt;
import com.ixbezo.washsystem.view.NestedListView;

import de.halfbit.pinnedsection.PinnedSectionListView;
import listadapter.BindingListAdapter;

@Deprecated
public abstract class ProcessableItemAdapter<K> extends BindingListAdapter<BaseItemProcessableExt<K>> implements PinnedSectionListView.PinnedSectionListAdapter, View.OnClickListener {
    public ProcessableItemAdapter(Activity activity) {
        super(activity);
    }
    /**
     * Reassigned on every bindView, so these fields hold the views of the row bound last.
     */
    public TextView titleView;
    public TextView subtitleView;
    public ImageView arrowImage;
    public NestedListView nestedList;
    public LinearLayout bottomLayout;
    public boolean checked;

    /**
     * Stores the flag for subclasses; it does not change how rows are bound here.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    // layout resource used for every item
    @Override
    public final int getItemLayoutId() {
        return 0x7f0d013c;
    }

    @Override
    public final void onClick(View view) {

    }


    @Override
    public final void bindView(int position, View view) {
        titleView = view.findViewById(R.id.tv_title);
        subtitleView = view.findViewById(R.id.tv_content);
        arrowImage = view.findViewById(R.id.img_to_details);
        nestedList = view.findViewById(R.id.nestedList);
        TextView operationView = view.findViewById(R.id.tv_operation);
        BorderTextView leftButton = view.findViewById(R.id.btn_left);
        BorderTextView rightButton = view.findViewById(R.id.btn_right);
        bottomLayout = view.findViewById(R.id.section_ll_suser_bottom);


        // Taken from the BindingListAdapter list. Its type decides both the numbering below and
        // the row's view type.
        BaseItemProcessableExt item = items.get(position);
        String content = item.text.getString();
        StringBuilder builder = new StringBuilder();
        String index;
        // only items of type 0 are numbered
        if (item.type == 0) {
            // The number is indexInList, or position + 1 when indexInList is -1. At position 2
            // with no stored index the row shows 3. The digits are passed through a_2.g before
            // use.
            index = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, new StringBuilder().append(item.indexInList == -1 ? position + 1 : item.indexInList));
        } else {
            index = "";
        }


        titleView.setText(builder.append(index).append(content).toString());
        // Runs after the title is written, so the inherited binding sees the row as already
        // prepared.
        super.bindView(position, view);

    }

    @Override
    public final boolean isItemViewTypePinned(int viewType) {
        // View type 1 is the only pinned type, which makes those rows the section rows that stay
        // visible at the top.
        return viewType==1;
    }

    @Override
    public final int getViewTypeCount() {
        // ListView expects every getItemViewType result in 0..1 with this count.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's type is returned as is, so a type outside 0 and 1 breaks that range.
        return items.get(position).type;
    }
    
}
