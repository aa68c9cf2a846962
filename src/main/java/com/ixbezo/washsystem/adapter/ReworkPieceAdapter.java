/*
 * Shows a list of selectable pieces. Only view type 2 is registered, with a one-line layout, and
 * each BaseSeletable item is bound with its text and a checked or unchecked icon. Tapping either
 * the icon or the text runs the same ReworkPieceSelectClick, which is built on each bind from this
 * adapter, the item and the icon view. The header hooks inflate a four-line layout into the frame,
 * but setHeaderPart binds nothing into it.
 */
package com.ixbezo.washsystem.adapter;

import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitSearchByPieceFragment;

import app.core.AppUpdater;
import app.ui.selection.GridSpanHelper;
import header.HeaderInflater;

public class ReworkPieceAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    public MultiTypeItemClick fragmentListener;


    public ReworkPieceAdapter() {
        super(null);
        // convert's switch handles only this type, so registering another type would also need a
        // new case there.
        addItemType(2, R.layout.list_item_text_1lines);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items that do not implement Tablizable throw ClassCastException here.
        Tablizable data = (Tablizable) item;
        int type = helper.getItemViewType();

        int backgroundColor = AppUpdater.getContext().getResources().getColor(type == 3 ? R.color.primaryBackground : R.color.inlineBackground);
        switch (type) {
            case 2:
                int backgroundColor2 = AppUpdater.getContext().getResources().getColor(type == 3 ? R.color.primaryBackground : R.color.inlineBackground);

                // Items that are not BaseSeletable get no text, icon or listeners.
                if (data instanceof BaseSeletable) {
                    BaseSeletable selectable = (BaseSeletable) data;
                    TextView textContent = helper.getView(R.id.textContent);
                    ImageView ivBind = helper.getView(R.id.ivBind);
                    textContent.setText(selectable.getString());

                    // The icon reflects isSelected on each bind, so a recycled row shows the state
                    // of the item it currently holds.
                    ivBind.setImageResource(selectable.isSelected() ? R.drawable.ic_support_check : R.drawable.ic_support_nocheck);
                    // A single listener instance serves both views, so tapping the icon or the
                    // text has the same effect on the item.
                    ReworkPieceSelectClick rowClickListener = new ReworkPieceSelectClick(this, selectable, ivBind, data);
                    ivBind.setOnClickListener(rowClickListener);
                    textContent.setOnClickListener(rowClickListener);
                }


                break;
        }
    }

    @Override
    public final void initHeaderPart(FrameLayout frameLayout) {
        // A null frame is ignored, so there is nothing to inflate into.
        if (frameLayout == null) {
            return;
        }
        HeaderInflater.inflateHeader(frameLayout, R.layout.list_item_text_4lines, frameLayout);
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView, this);
    }

    /**
     * Left empty, so the header inflated by initHeaderPart keeps only its layout's own content.
     */
    @Override
    public final void setHeaderPart(Tablizable dataKey, FrameLayout frameLayout) {

    }
}
