/*
 * Base list adapter for rows inflated from the item_sample layout. bindView looks up each row
 * widget by id and hands them, with the item and its list index, to the subclass's setView, which
 * fills them in. Subclasses supply only setView, while the layout choice and the view lookup stay
 * here, so every sample row is built from the same set of widgets.
 */
package com.ixbezo.washsystem.adapter.sample;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatia.view.TextViewExpandableAnimation;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.entity.sample.SampleItem;
import com.ixbezo.washsystem.view.NineGridViewWrapper;

public abstract class BaseSampleAdapter extends RanBaseListAdapter2<SampleItem> {
    public final static int TAG_VIEWS = 48878788;
    public final static int TAG_CONTENTS = 7989455;
    protected final SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

    public BaseSampleAdapter(Context context) {
        super(context);
    }
    @Override
    public int genRootViewId() {
        return R.layout.item_sample;
    }
    @Override
    public void bindView(final View convertView, final SampleItem item) {

        final TextView tvFirstLine = get(R.id.tvFirstLine, convertView);
        final TextView tvSecondLine = get(R.id.tvSecondLine, convertView);
        final TextView tvThrirdLine = get(R.id.tvThrirdLine, convertView);
        final TextView tvForthLine = get(R.id.tvForthLine, convertView);
        final TextView tvTakePhoto = get(R.id.tvTakePhoto, convertView);
        NineGridViewWrapper ivPhoto = get(R.id.ivPhoto, convertView);
        final TextViewExpandableAnimation animation = get(R.id.tv_expand,convertView);
        // The position comes from mList.indexOf(item). It is therefore the first index whose
        // element equals the item, or -1 if the item is not in mList, and equal items share one
        // position.
        setView(tvFirstLine, tvSecondLine, tvThrirdLine, tvForthLine,
                animation, tvTakePhoto, ivPhoto, get(R.id.vLine,convertView), get(R.id.llRoot,convertView), item,mList.indexOf(item));

        // These run after setView, so the four lines end up single-line whatever setView set on
        // them.
        tvFirstLine.setSingleLine(true);
        tvSecondLine.setSingleLine(true);
        tvThrirdLine.setSingleLine(true);
        tvForthLine.setSingleLine(true);
    }

    protected abstract void setView(TextView tvFirstLine,
                                    TextView tvSecondLine,
                                    TextView tvThrirdLine,
                                    TextView tvForthLine,
                                    TextViewExpandableAnimation tv_expand,
                                    TextView tvTakePhoto,
                                    NineGridViewWrapper ivPhoto,
                                    View vLine, LinearLayout llRoot, SampleItem item, int position);
}
