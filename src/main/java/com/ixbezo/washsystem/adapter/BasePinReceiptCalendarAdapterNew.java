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

import java.util.List;

/**
 * Binds rows of the item_receive layout like the pinned adapter, but without pinned sections or
 * its own view types. Each bind looks up the row's views into shared fields, writes the numbered
 * title, then calls the parent's bindView. The fields hold the views of the most recently bound
 * row.
 */
public abstract class BasePinReceiptCalendarAdapterNew<K> extends RanBaseListAdapter2<BaseItemExt<K>> implements View.OnClickListener {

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
     * A flat list of items kept for subclasses; it is not read here.
     */
    protected List<BaseItemExt<K>> reflections;

    public BasePinReceiptCalendarAdapterNew(Context context, boolean isWeek, List<BaseItemExt<K>> reflections) {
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


        // Type-0 items get a number: position + 1 when indexInList is -1, else indexInList. For
        // example, position 2 gives "3 . " before the text. Other types show the text alone.
        tvTitleNumber.setText((baseItemExt.type != 0 ? "" : (baseItemExt.indexInList == -1 ? position + 1 : baseItemExt.indexInList) + " . ") + baseItemExt.text.getString());
        // The parent binding runs only after this row's view fields are filled.
        super.bindView(view, position);
    }

    @Override
    public void onClick(View view) {
    }


}
