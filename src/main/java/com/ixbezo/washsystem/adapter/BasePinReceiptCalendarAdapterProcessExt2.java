/*
 * Binds pinned-section rows over processable items: each bind looks up the item_receive views into
 * shared fields, writes a numbered title, then calls the parent's bindView. Item types 0 and 1 are
 * the two view types, with type 1 pinned. setInUrgentMode sets a flag kept for subclasses.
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

@Deprecated
public abstract class BasePinReceiptCalendarAdapterProcessExt2<K> extends RanBaseListAdapter2<BaseItemProcessableExt<K>> implements PinnedSectionListView.PinnedSectionListAdapter, View.OnClickListener {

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

    public BasePinReceiptCalendarAdapterProcessExt2(Context context, boolean isWeek) {
        super(context);
        this.isNewFeatureEnabled = isWeek;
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

        BaseItemProcessableExt<K> baseItemProcessableExt = mList.get(position);
        String preStr;
        String postStr = baseItemProcessableExt.text.getString();
        // Example: a type-0 item at position 0 with indexInList -1 reads "1 . " plus its text; an
        // indexInList such as 12 gives "12 . "; non-zero types get no prefix.
        preStr = baseItemProcessableExt.type != 0 ? "" : (baseItemProcessableExt.indexInList == -1 ? position + 1 : baseItemProcessableExt.indexInList) + " . ";
        tvTitleNumber.setText(preStr + postStr);
        // Called last, once this row's view fields are filled.
        super.bindView(view, position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must return 0 or 1, since getViewTypeCount reports two types.
        return mList.get(position).type;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // The pinned-section list passes a view type, not a position, so type-1 rows pin.
        return position == 1;
    }

    public void setInUrgentMode(boolean b) {
        // Only stores the flag; no rebind is triggered.
        isInUrgentMode = b;
    }

    @Override
    public void onClick(View view) {
    }


}
