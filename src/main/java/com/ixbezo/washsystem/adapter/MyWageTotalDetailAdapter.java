/*
 * Multi-type adapter for wage detail rows. Type 2 maps to fp_missing_group, and types 1 and 3 map
 * to item_workeritem. In convert, only a type-2 row whose item is a MyWageModel is drawn: two bold
 * cells show joined fields and the third cell, content2 and subContent are hidden. The header is
 * inflated by initHeaderPart and then filled by setHeaderPart through one cached holder.
 * GridSpanHelper is told about the RecyclerView on attach and about each holder as it attaches.
 */
package com.ixbezo.washsystem.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.RepairQuery.MyPieceModel;
import com.ixbezo.washsystem.entity.RepairQuery.MyWageModel;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import androidx.appcompat.graphics.drawable.a_2;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.ui.selection.GridSpanHelper;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import java.util.List;

public class MyWageTotalDetailAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    public MyWageTotalDetailAdapter(List data) {
        // The given list is passed straight to the base adapter, which renders it from then on.
        super(data);
        // Types 1 and 3 share one layout. Only type 2 has its views bound in convert.
        addItemType(2, R.layout.fp_missing_group);
        addItemType(3, R.layout.item_workeritem);
        addItemType(1, R.layout.item_workeritem);
    }

    /**
     * Created on the first setHeaderPart call and reused after that, so it always points at the
     * first headerRoot it was given.
     */
    public BaseViewHolder headerViewHolder;
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        Tablizable tab = (Tablizable) item;
        // The view type comes from the holder, so the branch follows the layout the row was
        // inflated with.
        int state = helper.getItemViewType();

        int badColor = AppUpdater.getContext().getResources().getColor(
                state == 3 ? R.color.normalPrimaryDark : R.color.normalPrimary);
        LinearLayout layout;
        switch (state) {
            case 2:
                // Type 3 picks normalPrimaryDark and other types pick normalPrimary. Within case 2
                // the result is normalPrimary.
                int color = AppUpdater.getContext().getResources().getColor(
                        state == 3 ? R.color.normalPrimaryDark : R.color.normalPrimary);
                // Items that are not a MyWageModel skip this block, so none of their views are
                // touched in this bind.
                if (item instanceof MyWageModel) {
                    // The assignment compiles because MyWageModel is a MyPieceModel, so the same
                    // fields are read as in the piece adapter.
                    MyPieceModel model = (MyWageModel) item;
                    // The first cell joins tNo, client and cNo, and the second joins eName, qty
                    // and sTime, each through joinNonEmptyWith with a decoded separator.
                    helper.setText(R.id.boldContent1, StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), model.tNo, model.client, model.cNo));
                    helper.setText(R.id.boldContent2, StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), model.eName, model.qty, model.sTime));
                    TextView boldContent1 = helper.getView(R.id.boldContent1);
                    // 40 dp, converted to pixels, sets a floor on the row's height.
                    boldContent1.setMinHeight(DeviceInfo2.dpToPx(40));

                    boldContent1.setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));

                    TextView boldContent2 = helper.getView(R.id.boldContent2);
                    boldContent2.setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
                    TextView boldContent3 = helper.getView(R.id.boldContent3);
                    boldContent3.setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
                    // Recycled holders may keep an earlier row's visibility, so every cell's state
                    // is set explicitly.
                    boldContent1.setVisibility(View.VISIBLE);
                    boldContent2.setVisibility(View.VISIBLE);
                    boldContent3.setVisibility(View.GONE);
                    helper.getView(R.id.content2).setVisibility(View.GONE);
                    layout = helper.getView(2131362698);
                    ((LinearLayout) helper.getView(R.id.subContent)).setVisibility(View.GONE);

                }
        }
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The holder and this adapter go to GridSpanHelper after the base class has handled the
        // attach.
        GridSpanHelper.applyFullSpan(holder, this);

    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout headerRoot) {
        // A null root makes the call a no-op.
        if (headerRoot == null) return;
        // The header colour follows the item's own type: 3 gives the darker colour, and anything
        // else gives the normal one.
        int state = item.getItemType();
        int color = AppUpdater.getContext().getResources().getColor(
                state == 3 ? R.color.normalPrimaryDark : R.color.normalPrimary);

        if (headerViewHolder == null) {
            headerViewHolder = new BaseViewHolder(headerRoot);
        }
        BaseViewHolder helper = headerViewHolder;

        // 强制左对齐
        ((TextView) helper.getView(R.id.boldContent1)).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        helper.setText(R.id.boldContent1, item.getColumn1());
        a_2.j(color, helper.getView(R.id.boldContent1), helper, R.id.boldContent2, View.GONE);
        helper.getView(R.id.boldContent3).setVisibility(View.GONE);
        helper.getView(R.id.content2).setVisibility(View.GONE);


    }
    @Override
    public final void initHeaderPart(FrameLayout headerRoot) {
        if (headerRoot == null) return;
        // Must run before setHeaderPart, whose view lookups need the ids from
        // activity_boss_header_item.
        HeaderInflater.inflateHeader(headerRoot, R.layout.activity_boss_header_item, headerRoot);

    }
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registered with GridSpanHelper only after the base adapter's own attach work.
        GridSpanHelper.attach(recyclerView, this);
    }

}
