/*
 * Base adapter for a pinned-section list of processable receipt rows. Each
 * BaseItemProcessableExt's type decides its view type: type 0 rows are numbered, and type 1 rows
 * are pinned by PinnedSectionListView. On each bind the row's child views are looked up into
 * shared fields and the title is written before the base bind runs, so subclass code sees the
 * current row's views. The urgent-mode flag, the feature flag and the reflections map are held for
 * subclasses and are not read here.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatia.view.BorderTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.entity.BaseItemProcessableExt;
import com.ixbezo.washsystem.view.NestedListView;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Map;

public abstract class BasePinReceiptCalendarAdapterProcessExt<K> extends RanBaseListAdapter2<BaseItemProcessableExt<K>> implements View.OnClickListener, PinnedSectionListView.PinnedSectionListAdapter {

    protected ImageView ivRight;


    protected NestedListView lvProcess;//工序列表里的listview
    protected TextView tvLastGx;//最后工序
    protected TextView tvTitleNumber;
    protected TextView tvTitle;
    protected LinearLayout llHurry;
    protected BorderTextView tvHurry;
    protected BorderTextView tvHurry1;
    protected boolean isNewFeatureEnabled = false;//新的功能开关
    /**
     * Map from an item to its related items, stored exactly as the constructor received it.
     */
    protected Map<BaseItemProcessableExt<K>, ArrayList<BaseItemProcessableExt<K>>> reflections;
    protected boolean isInUrgentMode = false;//是否处于加急状态，可能影响到显示状态

    public BasePinReceiptCalendarAdapterProcessExt(Context context, boolean isNewFeatureEnabled, Map<BaseItemProcessableExt<K>, ArrayList<BaseItemProcessableExt<K>>> reflections) {
        super(context);
        this.isNewFeatureEnabled = isNewFeatureEnabled;
        this.reflections = reflections;
    }

    public void setInUrgentMode(boolean inUrgentMode) {
        isInUrgentMode = inUrgentMode;
    }

    @Override
    public void bindView(final View view, int position) {
        // The shared fields are reassigned per bind, so they only ever point at the latest bound
        // row.
        tvTitleNumber = view.findViewById(R.id.tv_title_number);
        tvTitle = view.findViewById(R.id.tv_title);
        ivRight = view.findViewById(R.id.iv_right);
        lvProcess = view.findViewById(R.id.lvProcess);
        tvLastGx = view.findViewById(R.id.tvLastGx);
        tvHurry = view.findViewById(R.id.tvHurry);
        tvHurry1 = view.findViewById(R.id.tvHurry1);
        llHurry = view.findViewById(R.id.llHurry);

        BaseItemProcessableExt<K> item = mList.get(position);

        // Type 0 rows are prefixed with indexInList, or with position + 1 when indexInList is -1.
        // For example, position 2 with indexInList 7 shows "7 . " and then the text. Type 1 rows
        // show the text alone.
        tvTitleNumber.setText(((item.type == 0) ? (((item.indexInList == -1) ? (position + 1) : item.indexInList) + " . ") : "") + item.text.getString());

        // The base bind is called last, once the fields and title belong to this row.
        super.bindView(view, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).type;
    }


    @Override
    public int genRootViewId() {
        return R.layout.item_receive;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Item types must stay within 0 and 1, because Android expects getItemViewType to be below
     * this count.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int i) {
        return i == 1;
    }


}
