package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatia.view.BorderTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.entity.BaseItemExt;
import com.ixbezo.washsystem.view.NestedListView;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Binds rows of the item_receive layout for a pinned-section list: each bind looks up the row's
 * views into shared fields, writes the numbered title, then hands over to the parent's bindView.
 * The fields therefore hold the views of the most recently bound row only. Rows of type 1 become
 * the pinned section headers.
 */
public abstract class BasePinReceiptCalendarAdapter<K> extends RanBaseListAdapter2<BaseItemExt<K>> implements PinnedSectionListView.PinnedSectionListAdapter, View.OnClickListener {

    protected boolean isNewFeatureEnabled;
    protected boolean isInUrgentMode = false;

    protected TextView tvTitleNumber;
    protected TextView tvTitle;
    protected ImageView ivRight;
    protected NestedListView lvProcess;
    protected TextView tvLastGx;
    protected BorderTextView tvHurry;
    protected BorderTextView tvHurry1;
    protected LinearLayout llHurry;
    /**
     * Maps an item to a list of items; it is held for subclasses and not read here.
     */
    protected Map<BaseItemExt<K>, ArrayList<BaseItemExt<K>>> reflections;

    public BasePinReceiptCalendarAdapter(Context context, boolean isWeek, Map<BaseItemExt<K>, ArrayList<BaseItemExt<K>>> reflections) {
        super(context);
        this.isNewFeatureEnabled = isWeek;
        this.reflections = reflections;
    }

    @Override
    public int genRootViewId() {
        return R.layout.item_receive;
    }

    @Override
    public void bindView(View view, int position) {
        tvTitleNumber = (TextView) view.findViewById(R.id.tv_title_number);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        lvProcess = (NestedListView) view.findViewById(R.id.lvProcess);
        tvLastGx = (TextView) view.findViewById(R.id.tvLastGx);
        tvHurry = (BorderTextView) view.findViewById(R.id.tvHurry);
        tvHurry1 = (BorderTextView) view.findViewById(R.id.tvHurry1);
        llHurry = (LinearLayout) view.findViewById(R.id.llHurry);

        BaseItemExt<K> baseItemExt = mList.get(position);
        String preStr;
        String postStr = baseItemExt.text.getString();
        // only items of type 0 get a running number
        preStr = baseItemExt.type != 0 ? "" : (baseItemExt.indexInList == -1 ? position + 1 : baseItemExt.indexInList) + " . ";
        // Example: a type-0 item at position 4 with indexInList -1 reads "5 . " before its text;
        // with indexInList 7 it reads "7 . ".
        tvTitleNumber.setText(preStr + postStr);
        // The parent's bindView runs last, after this row's view fields are filled.
        super.bindView(view, position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is its view type, so it must be 0 or 1 to stay within getViewTypeCount.
        return mList.get(position).type;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // PinnedSectionListView passes a view type here despite the parameter name, so type-1 rows
        // are the pinned ones.
        return position == 1;
    }

    @Override
    public void onClick(View view) {
    }


}
