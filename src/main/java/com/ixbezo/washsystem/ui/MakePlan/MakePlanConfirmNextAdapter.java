/*
 * Binds the confirm-step list. Type 2 rows show a plan item with a delete label, a radio and three
 * input listeners, and type 3 rows show a bold group title. The list is reordered with moveItem
 * and shortened with removeItem, both of which change mData directly. A pinned header is inflated
 * once and refilled through a reused holder. After filling it, setHeaderPart hands the holder to
 * the optional HolderBinder, so the owning screen can wire the header's action button.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import header.HeaderInflater;
import text.TextAppender;
import viewutil.BoldHelper;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.Reloadable;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.UnClickRadioButton;

import java.util.Collections;

public class MakePlanConfirmNextAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    /**
     * Optional hook run at the end of each setHeaderPart call; while it is null, this class sets
     * no listener on the header's action label.
     */
    public HolderBinder listener;
    /**
     * Lets the owning screen bind the header holder after the adapter has filled it, so the
     * screen's changes are applied last.
     */
    public interface HolderBinder{
        void onBind(BaseViewHolder holder);
    }

    @Deprecated
    public final BaseLoadingEnjectActivity host;
    public MakePlanConfirmNextAdapter(Reloadable reloadable) {
        super(null);
        addItemType(2, R.layout.craft_item);
        addItemType(3, R.layout.confirm_group_item);
        // The Reloadable must be a BaseLoadingEnjectActivity or this cast throws
        // ClassCastException; a null reloadable gives a null host.
        this.host = (BaseLoadingEnjectActivity) reloadable;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item) {
        Tablizable data = (Tablizable) item;
        int type = holder.getItemViewType();

        // 先确定基础样式颜色
        int hotColor = (type == 3) ? R.color.groundColor : R.color.points1;
        int newColorNormal = AppUpdater.getContext().getResources().getColor(hotColor);

        switch (type) {
            case 2:
                CraftTodoItemData todo = (CraftTodoItemData) data;

                // 按状态取文字颜色
                int smallSize = ThemeValues.getDimenForMode(todo.fFlag);
                // 主标题
                holder.setText(R.id.txtcolumn1, (todo.getColumn1()==null || TextUtils.isEmpty(todo.getColumn1().trim())) ? todo.tNo : todo.getColumn1() + CipherUtil.decodeXorUtf8(new byte[]{}) + todo.tNo);
                // The second column joins columns 2 and 3 with the same separator as the first; a
                // null column is printed as the text null through string concatenation.
                holder.setText(R.id.txtcolumn2, todo.getColumn2() + CipherUtil.decodeXorUtf8(new byte[]{}) + todo.getColumn3() );
                holder.setTextColor(R.id.txtcolumn1, smallSize);
                holder.setTextColor(R.id.txtcolumn2, smallSize);

                TextView txt = holder.getView(R.id.txtDelete);
                // The delete label takes a shared theme value, while the two text columns take
                // theirs from the row's fFlag.
                txt.setTextColor(ThemeValues.smallTextSize);
                txt.setText(R.string.delete);
                // Each bind creates a listener that captures this adapter, the item and the
                // holder, replacing the one set for the holder's previous row.
                txt.setOnClickListener(new MakePlanConfirmClickListener(this,todo,holder));



                // --- 绑定控件：使用 RadioButton ---
                UnClickRadioButton checkBox = (UnClickRadioButton) ColorResolver.tintView(newColorNormal, ColorResolver.tintView(newColorNormal, ColorResolver.tintView(newColorNormal, holder.getView(R.id.txtcolumn1), holder, R.id.txtcolumn2), holder, R.id.radio), holder, R.id.checkbox);

                // --- 绑定数据：同步选中状态 ---
                checkBox.setChecked(todo.isSelected());

                // --- 事件绑定 ---
                // 1. 点击第一列文字
                holder.getView(R.id.txtcolumn1).setOnClickListener(new MakePlanRadioClickListener(this,todo,checkBox,holder));

                // 2. 点击第二列文字
                holder.getView(R.id.txtcolumn2).setOnClickListener(new MakePlanRowClickListener(this,todo,checkBox,holder));

                // 3. RadioButton 的触摸事件
                checkBox.setOnTouchListener(new MakePlanRowTouchListener(this,todo,checkBox,holder));
                break;
            case 3:
                int smallSize1 = ThemeValues.smallTextSize;

                // 主行内容
                holder.setText(R.id.txtcolumn1, data.getColumn1());
                StringBuilder title = new StringBuilder().append(data.getColumn2());
                TextAppender.appendAndSetText(new byte[]{85}, title, data, holder, R.id.txtcolumn2);

                // Column 3 is emptied on every bind so a recycled group row shows no leftover
                // text; unlike MakePlanAdapter, this adapter leaves the view visible.
                holder.setText(R.id.txtcolumn3, "");

                holder.setTextColor(R.id.txtcolumn1, smallSize1);
                holder.setTextColor(R.id.txtcolumn2, smallSize1);

                androidx.appcompat.graphics.drawable.a_2.j(newColorNormal, ColorResolver.tintView(newColorNormal, ColorResolver.tintView(newColorNormal, holder.getView(R.id.txtcolumn1), holder, R.id.txtcolumn2), holder, R.id.txtcolumn3), holder, R.id.txtcolumn2, 0);
                android.support.v4.media.session.c_2.g(holder, R.id.txtcolumn3, 0, R.id.txtcolumn4, 8);

                TextView txtsum = holder.getView(R.id.txtcolumn1);

                ((TextView) BoldHelper.boldTextAndGetView((TextView) BoldHelper.boldTextAndGetView(txtsum,true,holder,R.id.txtcolumn2),true,holder,R.id.txtcolumn3)).getPaint().setFakeBoldText(true);
                break;
        }
    }

    /**
     * Removes by adapter position and redraws the whole list; the position must lie within
     * 0..size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public final void removeItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Only the target is clamped into 0..size-1: with 5 items, a target of 7 becomes 4 and a
     * target of -2 becomes 0. fromPosition is used unchecked.
     */
    public final void moveItem(int fromPosition, int toPosition) {
        if (toPosition < 0) toPosition = 0;
        else if (toPosition >= mData.size()) toPosition = mData.size() - 1;

        // Exchanges the two entries: moving from 1 to 3 swaps items 1 and 3 and leaves item 2 in
        // place. It then reports a single move, so RecyclerView animates it without rebinding the
        // list.
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public MakePlanActivity activity;
    @Override
    public final void initHeaderPart(FrameLayout container) {
        if(container==null)return;

        HeaderInflater.inflateHeader(container, R.layout.confirm_next_header,container);
    }

    /**
     * Shared header holder, created by the first setHeaderPart call with a non-null container and
     * kept for the adapter's lifetime.
     */
    public BaseViewHolder headerHolder;
    @Override
    public final void setHeaderPart(Tablizable header, FrameLayout cantainer)
    {
        if(cantainer==null)return;
        int type = header.getItemType();
        int hotColor = (type == 3) ? R.color.groundColor : R.color.points1;
        int newColorNormal = AppUpdater.getContext().getResources().getColor(hotColor);

        if(headerHolder==null)
        {
            headerHolder = new BaseViewHolder(cantainer);
        }

        TextView txtTitle = headerHolder.getView(R.id.txtcolumn1);
        TextView txtSum = headerHolder.getView(R.id.txtcolumn2);
        txtSum.setText(header.getColumn4());

        TextView txtOper = headerHolder.getView(R.id.txtcolumn4);
        txtOper.setText(R.string.refresh);

        txtTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // With no host the refresh label is hidden, although the HolderBinder may still attach a
        // listener to it.
        if (host == null) {
            txtOper.setVisibility(View.GONE);
        }

        txtTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        StringBuilder result = new StringBuilder().append(header.getColumn2());
        TextAppender.appendAndSetText(new byte[]{85}, result, header, headerHolder, R.id.txtcolumn1);
        Drawable bg = DrawableUtils.createFilledDrawable(newColorNormal);
        headerHolder.itemView.setBackgroundDrawable(bg);

        // Runs after the header text and background are set, so the binder can override them;
        // ConfirmNextBinder, for example, replaces the action label's text with submit.
        if(listener!=null)
        {
            listener.onBind(headerHolder);
        }
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView, this);
    }
}
