/*
 * Binds weight-submission rows to a RecyclerView through a multi-item adapter with two row types,
 * data rows (type 2) and sum rows (type 3). convert fills the first two columns of each row from a
 * Tablizable item and picks a colour by row type. It then styles the row by type and finally
 * applies fixed column weights. A separate header area, reached through HeaderIndependent, is
 * inflated by initHeaderPart and then refilled by setHeaderPart, which looks up views inside that
 * frame, so the init call has to come first. GridSpanHelper is involved both when the RecyclerView
 * attaches and when each holder attaches.
 */
package com.ixbezo.washsystem.ui.WeightSumbit.fragment.adapter;

import app.dialog.ActionHandler;

import app.imageupload.ColorResolver;

import app.core.AppUpdater;

import android.support.v4.media.session.c_2;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.a_2;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;

import header.HeaderInflater;

import app.ui.selection.GridSpanHelper;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.WeightDetailEntity;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.SumAppendable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class WeightSubmitAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    /**
     * Created on the first setHeaderPart call and reused afterwards, so it stays bound to the
     * frame passed that first time.
     */
    public BaseViewHolder headerHolder;

    public WeightSubmitAdapter() {
        // Starts with a null data list; rows arrive later through the base adapter.
        super(null);
        // 2：数据行，3：合计行
        addItemType(2, R.layout.item_scan_submit_data_new2);
        addItemType(3, R.layout.item_scan_submit_sum);
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Lets GridSpanHelper adjust span settings for each holder as it is attached, working with
        // the registration done in onAttachedToRecyclerView.
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers this adapter with GridSpanHelper once the RecyclerView is known.
        GridSpanHelper.attach(recyclerView, this);
    }

    /**
     * 按 1:1:0 分配三列宽度，权重为 0 的列隐藏
     */
    public static void applyColumnWeights(BaseViewHolder holder) {
        // The three views must exist in the row layout and sit directly in a LinearLayout, because
        // their params are cast to LinearLayout.LayoutParams. If a view has no params, only its
        // visibility changes. Example: in a 300px row, col1 and col2 get weight 1 each and take
        // 150px apiece.
        View[] cols = new View[]{
                holder.getView(R.id.item_col1),
                holder.getView(R.id.item_col2),
                holder.getView(R.id.item_col4)
        };
        int[] weights = new int[]{1, 1, 0};

        for (int i = 0; i < cols.length; i++) {
            View v = cols[i];
            int w = weights[i];
            v.setVisibility(w > 0 ? View.VISIBLE : View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (lp != null) {
                lp.weight = w;
                // The params are set back so the changed weight triggers a new layout pass.
                v.setLayoutParams(lp);
            }
        }
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item) {
        // Every item must implement Tablizable, or this cast throws.
        Tablizable data = (Tablizable) item;
        int itemType = holder.getItemViewType();
        // The colour follows the holder's view type: red for sum rows (3) and purple_3 otherwise.
        // For view types other than 2 and 3, the colour is computed but nothing is bound.
        int rowColor = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.red : R.color.purple_3);

        switch (itemType) {
            case 3:
                bindColumns(holder, data, rowColor);
                TextView tv = holder.getView(R.id.item_col1);
                tv = (TextView) ActionHandler.boldTextAndGetView(tv, true, holder, R.id.item_col2);
                // Sum rows are also drawn with fake bold on the TextView the helper returns.
                tv.getPaint().setFakeBoldText(true);
                // Runs last so the 1:1:0 column layout overrides any visibility set during
                // binding.
                applyColumnWeights(holder);
                break;

            case 2:
                bindColumns(holder, data, rowColor);
                ((TextView) holder.getView(R.id.item_col1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((TextView) holder.getView(R.id.item_col2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Text colour comes from ThemeValues.smallTextSize, or from
                // ThemeValues.paddingMedium for a WeightDetailEntity whose iFlag is 1. Any other
                // Tablizable type keeps the first.
                int textColor = ThemeValues.smallTextSize;
                if(data instanceof WeightDetailEntity && ((WeightDetailEntity) data).iFlag == 1){
                    textColor = ThemeValues.paddingMedium;
                }
                holder.setTextColor(R.id.item_col1, textColor);
                holder.setTextColor(R.id.item_col2, textColor);
                LinearLayout subRoot = holder.getView(R.id.sub_root);
                // sub_root may be missing from the layout, hence the null check; when present, it
                // is hidden on data rows.
                if (subRoot != null) subRoot.setVisibility(View.GONE);
                applyColumnWeights(holder);
                break;
        }
    }

    /**
     * Shared by both row types, with the caller supplying the colour. It writes getColumn1 and
     * getColumn2 into col1 and col2, then runs the colour and visibility helpers, and item_col5
     * ends up hidden.
     */
    public static void bindColumns(BaseViewHolder holder, Tablizable data, int color) {
        holder.setText(R.id.item_col1, data.getColumn1());
        holder.setText(R.id.item_col2, data.getColumn2());
        a_2.j(color, ColorResolver.tintAndGetView(color, holder.getView(R.id.item_col1), holder, R.id.item_col2), holder, R.id.item_col1, 0);

        c_2.g(holder, R.id.item_col2, 0, R.id.item_col4, View.GONE);
        holder.getView(R.id.item_col5).setVisibility(View.GONE);
    }

    @Override
    public final void initHeaderPart(FrameLayout headerPart) {
        // A null frame is ignored, so callers without a header area can call this unconditionally.
        if (headerPart == null) return;
        HeaderInflater.inflate(headerPart, R.layout.item_scan_submit_data_header, headerPart);
    }

    @Override
    public final void setHeaderPart(Tablizable data, FrameLayout headerPart) {
        // Also returns early on a null frame. The colour is then chosen from data's own item type,
        // the same way convert does (3 gives red).
        if (headerPart == null) return;
        int itemType = data.getItemType();
        int rowColor = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.red : R.color.purple_3);
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(headerPart);
        }

        BaseViewHolder header = headerHolder;
        TextView col1 = header.getView(R.id.item_col1);
        // Left, vertically centred alignment is reapplied on every call.
        col1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        a_2.j(rowColor, header.getView(R.id.item_col1), header, R.id.item_col2, View.GONE);

        c_2.g(header, R.id.item_col4, View.GONE, R.id.item_col5, View.GONE);

        // The header text is sumInfo() when data is SumAppendable. Otherwise it is columns 2, 3
        // and 4 joined with CipherUtil-decoded strings between them.
        if(data instanceof SumAppendable){
            header.setText(R.id.item_col1, ((SumAppendable) data).sumInfo());
        }else{
            header.setText(R.id.item_col1,data.getColumn2() + CipherUtil.decodeXorUtf8(new byte[]{}) + data.getColumn3() + CipherUtil.decodeXorUtf8(new byte[]{}) + data.getColumn4());
        }
    }
}
