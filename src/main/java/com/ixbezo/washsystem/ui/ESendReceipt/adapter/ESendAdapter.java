/*
 * Binds the rows of ESendReceiptPage's list, where view type 7 is a receive entry, type 4 a table
 * header and type 3 a table body row. Types 4 and 3 share one layout, so they differ only in
 * background colour and text styling. convert dispatches on the holder's view type. Header and
 * body rows end in applyDefaultWeights, which delegates to setViewWeights. A separate pinned
 * header is filled in two steps: initHeaderPart inflates a layout into a frame, then setHeaderPart
 * wraps that frame once in a cached holder and writes a Tablizable's text into it. The page is
 * reached only through a weak reference.
 */
package com.ixbezo.washsystem.ui.ESendReceipt.adapter;

import app.dialog.ActionHandler;

import app.click.ItemClickCallback;

import app.core.AppUpdater;

import app.util3.DeviceInfo2;

import android.support.v4.media.session.c_2;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.click.ItemClickListener;

import app.imageupload.ColorResolver;

import header.HeaderInflater;

import text.TextAppender;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.entity.SendReceiveListEntityNew;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.receivesend.ReceiveItem;
import com.ixbezo.washsystem.ui.ESendReceipt.ESendReceiptPage;

import java.lang.ref.WeakReference;

/**
 * Implementing HeaderIndependent lets the list render its pinned header through initHeaderPart and
 * setHeaderPart, separately from the row binding in convert.
 */
public class ESendAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    // 弱引用持有页面
    public final WeakReference<ItemClickCallback> pageRef;
    /**
     * Created on the first setHeaderPart call and reused after that, so every later header update
     * looks up views in the frame passed on that first call.
     */
    public BaseViewHolder headerHolder;

    /**
     * Starts with null data. Each registered type maps an entity's item type to a layout, so an
     * entity reporting a type not listed here has no layout to inflate.
     */
    public ESendAdapter(ESendReceiptPage pageRef) {
        super(null);
        addItemType(7, R.layout.item_esenreceipt);
        addItemType(4, R.layout.item_select_3);
        addItemType(3, R.layout.item_select_3);

        // 初始化弱引用
        this.pageRef = new WeakReference<>(pageRef);
    }

    /**
     * The colour is picked before the switch: a body row (type 3) gets details_bg_color, and a
     * header row (type 4) gets bg_color.
     */
    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item) {
        MultiItemEntity multiItem = (MultiItemEntity) item;
        int itemviewType = holder.getItemViewType();
        int colorId = itemviewType == 3? R.color.details_bg_color:R.color.bg_color;
        final int bgColor = AppUpdater.getContext().getResources().getColor(colorId);
        switch (itemviewType) {
            case 7: // 接收条目
                // Only ReceiveItem entries are bound; any other entity reporting type 7 leaves the
                // row untouched.
                if (multiItem instanceof ReceiveItem) {
                    bindReceiveItemData(holder, (ReceiveItem) multiItem);
                }
                break;
            case 4: // 表头
                // The entity must implement Tablizable, otherwise the cast throws
                // ClassCastException.
                bindHeaderItemData(holder, (Tablizable) multiItem, bgColor);
                boolean isTaskList = multiItem instanceof ReceiveSendTaskListNew;
                break;
            case 3: // 表体
                // Body rows must be SendReceiveListEntityNew. Their second cell comes from
                // getColumn2InReceive, while headers use getColumn2.
                SendReceiveListEntityNew sendReceiveListEntityNew = (SendReceiveListEntityNew) multiItem;
                holder.setText(R.id.text1, sendReceiveListEntityNew.getColumn1());
                holder.setText(R.id.text2, sendReceiveListEntityNew.getColumn2InReceive());
                androidx.appcompat.graphics.drawable.a_2.j(bgColor, ColorResolver.applyColorAndGetView(bgColor, holder.getView(R.id.text1), holder, R.id.text2), holder, R.id.text2, View.VISIBLE);
                c_2.g(holder, R.id.text3, View.GONE, R.id.text4, View.GONE);
                ((TextView) ActionHandler.boldTextAndGetView((TextView) holder.getView(R.id.text1), true, holder, R.id.text2)).getPaint().setFakeBoldText(true);
                // setViewWeights makes every view it is given visible, so text3, which was set to
                // GONE just above, ends up visible with weight 0.
                applyDefaultWeights(holder);
                break;
        }
    }

    /**
     * 绑定接收条目数据
     */
    private void bindReceiveItemData(BaseViewHolder holder, ReceiveItem receiveItem) {
        // Only text1 receives data. The four cells share one style, and text2 to text4 get weight
        // 0, so the remaining row width goes to text1.
        LinearLayout contentLayout = holder.getView(R.id.contentLayout);
        TextView text1 = holder.getView(R.id.text1);
        TextView text2 = holder.getView(R.id.text2);
        TextView text3 = holder.getView(R.id.text3);
        TextView text4 = holder.getView(R.id.text4);
        TextView oneLine = holder.getView(R.id.text5);
        holder.getView(2131363733);

        // 设置数据
        text1.setText(receiveItem.fullSpan(false));

        // 设置视图样式
        final TextView[] textViews = {text1, text2, text3, text4};
        for (TextView textView : textViews) {
            textView.setTextSize(15f);
            textView.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.text_color));
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setVisibility(View.VISIBLE);
        }
        // 设置权重
        setViewWeights(textViews, new float[]{1, 0, 0, 0});
        // text5 is hidden after the weight pass because setViewWeights only touches the four views
        // it was given.
        oneLine.setVisibility(View.GONE);
        holder.itemView.setTag(1);
        // A new listener is attached on every bind, so after recycling it refers to this holder's
        // current ReceiveItem.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, receiveItem));
        // The 30dp minimum is converted to pixels for the current screen density.
        contentLayout.setMinimumHeight(DeviceInfo2.dpToPx(30f));
    }

    /**
     * 绑定表头数据
     */
    private void bindHeaderItemData(BaseViewHolder holder, Tablizable tablizable, int bgColor) {
        // Headers use the plain first and second columns. bgColor arrives from convert, so headers
        // always get bg_color.
        holder.setText(R.id.text1, tablizable.getColumn1())
                .setText(R.id.text2, tablizable.getColumn2());

        androidx.appcompat.graphics.drawable.a_2.j(bgColor, ColorResolver.applyColorAndGetView(bgColor, holder.getView(R.id.text1), holder, R.id.text2), holder, R.id.text2, View.VISIBLE);

        // 隐藏 text3 和 text4
        c_2.g(holder, R.id.text3, View.GONE, R.id.text4, View.GONE);

        // As with body rows, text3 is made visible again here, with weight 0.
        applyDefaultWeights(holder);
    }

    /**
     * text1、text2 按 3:3 分配权重，text3 权重为 0。
     */
    public final void applyDefaultWeights(@NonNull BaseViewHolder holder) {
        // With weights 3 and 3, text1 and text2 split the leftover width evenly. text3 takes no
        // share but is still made visible.
        setViewWeights(new View[]{holder.getView(R.id.text1), holder.getView(R.id.text2), holder.getView(R.id.text3)}, new float[]{3f, 3f, 0f});
    }

    /**
     * 通用方法：设置 View 数组的权重和可见性。
     * 假定所有相关视图都在一个 LinearLayout 中，并使用 LinearLayout.LayoutParams。
     * @param view 要设置的 View 数组
     * @param weights 对应的 index 存储为权重
     */
    public final void setViewWeights(final View[] view, final float[] weights) {
        // weights must be at least as long as the view array, or indexing throws; extra weights
        // are ignored. A view with null layout params is still made visible but keeps its weight.
        // Params of another type throw ClassCastException. Setting the params again makes the new
        // weight take effect.
        for (int i = 0; i < view.length; i++) {
            View v = view[i];
            float weight = weights[i];
            v.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (lp != null) {
                lp.weight = weight;
                v.setLayoutParams(lp);
            }
        }
    }


    @Override
    public final void initHeaderPart(FrameLayout mHeaderLayout) {
        // A null frame is ignored, so the list can call this before it has a header container.
        if(mHeaderLayout == null) return;
        HeaderInflater.inflateInto(mHeaderLayout, 2131558631, mHeaderLayout);
    }

    @Override
    public final void setHeaderPart(Tablizable tablizable, FrameLayout mHeaderLayout) {
        // Same colour rule as convert: only an item of type 3 switches to details_bg_color.
        if(mHeaderLayout == null) return;
        int itemviewType = tablizable.getItemType();
        int colorId = itemviewType == 3? R.color.details_bg_color:R.color.bg_color;
        final int bgColor = AppUpdater.getContext().getResources().getColor(colorId);

        // The holder is built once so that its view lookups are reused across header updates.
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(mHeaderLayout);
        }

        BaseViewHolder holder = headerHolder;
        // 获取列项（第一行）视图
        TextView text1 = (TextView) holder.getView(R.id.text1);


        text1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // text1 is written by TextAppender from a builder seeded with the second column, and the
        // item and holder are passed along with it.
        StringBuilder builder = new StringBuilder().append(tablizable.getColumn2());
        TextAppender.appendAndSetText(new byte[]{85}, builder, tablizable, holder, R.id.text1);
        // 设置文字大小
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);


        // 表头隐藏 text2、text3、 text4
        androidx.appcompat.graphics.drawable.a_2.j(bgColor, holder.getView(R.id.text1), holder, R.id.text2, View.GONE);
        c_2.g(holder, R.id.text3, View.GONE, R.id.text4, View.GONE);

    }


}
