/*
 * Binds the Velnedor manager list, which has three view types. Type 2 is a main-list card with two
 * text lines, a picture and an expand toggle. Type 4 is a two-column row. Type 5 is a summary row
 * that draws four centred, bordered columns for either a VelnedorManagerSumListItem or a
 * VelnedorManagerSumHeaderItem. convert reads every item through Tablizable and dispatches on the
 * holder's view type, and weights go through setIntViewWeights. A pinned header is inflated by
 * initHeaderPart and filled by setHeaderPart through a lazily cached holder whose alignment
 * depends on headerStyle. On attach, GridSpanHelper is linked to the RecyclerView and to each
 * attached holder, and two static accessors expose the base adapter's context and data.
 */
package com.ixbezo.washsystem.ui.Velnedor.adapter;

import app.util2.AppUtils;

import app.imageupload.ColorResolver;

import app.core.AppUpdater;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.content.Context;
import android.support.v4.media.session.c_2;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import header.HeaderInflater;

import app.ui.selection.GridSpanHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSumHeaderItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSumListItem;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import velnedor.ExpandToggleClickListener;
import velnedor.PicturePreviewClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * As a HeaderIndependent adapter it supplies the pinned header itself, apart from the rows bound
 * in convert.
 */
public class EmbeliishManagerMultiItemAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    // 条目类型常量
    private static final int TYPE_MAINLIST = 2;
    private static final int TYPE_NORMAL = 4;
    private static final int TYPE_SUMMARY = 5;      // 刷花统计


    /**
     * These return the base adapter's own fields, not copies, so changes made through the returned
     * list change the adapter's data.
     */
    public static Context getAdapterContext(EmbeliishManagerMultiItemAdapter adapter){return adapter.mContext;}
    public static List getAdapterData(EmbeliishManagerMultiItemAdapter adapter){return adapter.mData;}
    /**
     * Built on the first setHeaderPart call and reused after that, so header views are looked up
     * in the frame passed first.
     */
    public BaseViewHolder headerViewHolder;
    /**
     * Starts with null data. Types 4 and 5 share one layout, and an item reporting any
     * unregistered type, such as 3, has no layout here.
     */
    public EmbeliishManagerMultiItemAdapter() {
        super(null);
        // 注册 layout：
        addItemType(TYPE_MAINLIST, R.layout.fragment_velnedor_home_main_list_item);
        addItemType(TYPE_NORMAL, R.layout.item_esenreceipt);
        addItemType(TYPE_SUMMARY, R.layout.item_esenreceipt);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        // Every item must implement Tablizable, or this cast throws ClassCastException before the
        // switch is reached.
        Tablizable multiItem = (Tablizable) item;
        int itemviewType = helper.getItemViewType();
        final int bgColor = AppUpdater.getContext().getResources().getColor(R.color.bg_color);
        final int layoutPos = helper.getLayoutPosition();


        switch (itemviewType) {
            case TYPE_MAINLIST:
                int textColor = ColorResolver.getColor(R.color.velnedor_details_bg_color);
                // Type 2 rows that are not VelnedorManagerMainlistItem are left unbound.
                if (multiItem instanceof VelnedorManagerMainlistItem) {
                    VelnedorManagerMainlistItem d = (VelnedorManagerMainlistItem) multiItem;
                    helper.setText(R.id.text1, d.getColumn1())
                            .setText(R.id.text2, d.getColumn2());

                    ((TextView) ColorResolver.applyColorAndGetView(textColor, ColorResolver.applyColorAndGetView(textColor, helper.getView(R.id.fl_item_velnedor_home_main_list_top_one_hundred_text_container),  helper, R.id.tv_item_velnedor_home_main_list_top_global_free_stock_text),  helper, R.id.text1))
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);


                    ((TextView)helper.getView(R.id.text2))
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    helper.setTextColor(R.id.text1, ThemeValues.smallTextSize);
                    helper.setTextColor(R.id.text2, ThemeValues.smallTextSize);


                    //显示图片
                    ImageView imgRecv1 = helper.getView(R.id.iv_velnedor_main_top_main_img_show);
                    // TextUtils.isEmpty treats null and an empty string alike. Either one takes
                    // the INVISIBLE branch, which keeps the picture's space so the row does not
                    // shift.
                    String pic = d.getFirstPic();
                    if(!TextUtils.isEmpty(pic))
                    {
                        imgRecv1.setVisibility(View.GONE);
                        // The view is hidden while the load starts and made visible straight
                        // after, so a picture that was already visible is hidden only briefly.
                        AppUtils.loadImageWithFallback(mContext, pic, imgRecv1);
                        imgRecv1.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        imgRecv1.setVisibility(View.INVISIBLE);
                    }
                    // The preview listener is attached even when there is no picture. An INVISIBLE
                    // view does not receive taps, so it only fires when a picture is shown.
                    imgRecv1.setOnClickListener(new PicturePreviewClickListener(this,d));
                    ImageView ivExpand = helper.getView(R.id.iv_velnedor_main_top_expand_button);
                    // The arrow follows the item's own expanded flag: expanded shows icon_arrow_up
                    // and collapsed shows icon_arr_down. A recycled row therefore always matches
                    // its current item.
                    boolean expanded = d.isExpanded();
                    // 设置展开按钮图标
                    ivExpand.setImageResource(expanded ?  R.drawable.icon_arrow_up : R.drawable.icon_arr_down);
                    // A new listener is attached on every bind, so the toggle acts on this row's
                    // item after recycling.
                    android.view.View.OnClickListener onClickListener = new ExpandToggleClickListener(this, d, d);
                    ivExpand.setOnClickListener(onClickListener);
                }
                break;
            case TYPE_NORMAL:
                TextView text1 = helper.getView(R.id.text1);
                TextView text2 = helper.getView(R.id.text2);
                TextView text3 = helper.getView(R.id.text3);
                TextView text4 = helper.getView(R.id.text4);
                TextView text5 = helper.getView(R.id.text5);
                TextView text6 = helper.getView(R.id.text6);

                // The unused cells are hidden before binding, and again after the weight pass,
                // because setIntViewWeights makes every view it is given visible.
                text4.setVisibility(View.GONE);
                text5.setVisibility(View.GONE);
                text6.setVisibility(View.GONE);

                text1.setText(multiItem.getColumn1());
                text2.setText(multiItem.getColumn2());

                text1.setGravity(Gravity.CENTER);
                text2.setGravity(Gravity.CENTER);

                text1.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.text_color_3));
                text2.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.text_color_3));
                // Backgrounds are created only when text1 has none, so a recycled row keeps the
                // drawables from its first bind instead of allocating new ones each time.
                if (text1.getBackground() == null) {
                    text1.setBackground(DrawableUtils.createDefaultDrawable());
                    text2.setBackground(DrawableUtils.createDefaultDrawable());
                }
                TextView[] textViews = {text1, text2, text3};
                int[] weights = {};
                setIntViewWeights(textViews, weights);
                // Visibility is set again after the weight pass: text1 and text2 are shown and
                // text3 to text6 are hidden.
                text1.setVisibility(View.VISIBLE);
                text2.setVisibility(View.VISIBLE);
                text3.setVisibility(View.GONE);
                text4.setVisibility(View.GONE);
                text5.setVisibility(View.GONE);
                text6.setVisibility(View.GONE);


                ((TextView) helper.getView(R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((TextView) helper.getView(R.id.text2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((TextView) helper.getView(R.id.text3)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


                break;
            case TYPE_SUMMARY: //刷花统计
                // List and header summary items are drawn the same way; the header branch also
                // makes its text bold.
                if(multiItem instanceof VelnedorManagerSumListItem) {
                    text1 = helper.getView(R.id.text1);
                    text2 = helper.getView(R.id.text2);
                    text3 = helper.getView(R.id.text3);
                    text4 = helper.getView(R.id.text4);
                    text5 = helper.getView(R.id.text5);
                    text6 = helper.getView(R.id.text6);
                    // The list and value arrays line up by index, so text1 shows column 1 and
                    // text4 shows column 4.
                    List<TextView> textViewList = Arrays.asList(text1, text2, text3, text4);
                    List<String> columnValues = Arrays.asList(multiItem.getColumn1(), multiItem.getColumn2(), multiItem.getColumn3(), multiItem.getColumn4());
                    for (int i = 0; i < textViewList.size(); i++) {
                        TextView textView = textViewList.get(i);
                        textView.setText(columnValues.get(i));
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.text_color_3));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }

                    // The empty-background check on the first cell means borders are applied once
                    // per recycled view. Of the four cells, only the last (text4) gets the filled
                    // drawable sized by ThemeValues.shadowSize; the other three get the default
                    // drawable.
                    if (textViewList.get(0).getBackground() == null) {
                        for (int i = 0; i < textViewList.size(); i++) {
                            TextView textView = textViewList.get(i);
                            if (i == textViewList.size() - 1) {
                                textView.setBackground(DrawableUtils.createFilledDrawable(ThemeValues.shadowSize));
                            } else {
                                textView.setBackground(DrawableUtils.createDefaultDrawable());
                            }
                        }
                    }
                    int[] weights2 = {};
                    setIntViewWeights(new View[]{text1, text2, text3, text4, text5, text6}, weights2);
                }
                else if(multiItem instanceof VelnedorManagerSumHeaderItem ) {
                    text1 = helper.getView(R.id.text1);
                    text2 = helper.getView(R.id.text2);
                    text3 = helper.getView(R.id.text3);
                    text4 = helper.getView(R.id.text4);
                    text5 = helper.getView(R.id.text5);
                    text6 = helper.getView(R.id.text6);
                    List<TextView> textViewList = Arrays.asList(text1, text2, text3, text4);
                    List<String> columnValues = Arrays.asList(multiItem.getColumn1(), multiItem.getColumn2(), multiItem.getColumn3(), multiItem.getColumn4());
                    for (int i = 0; i < textViewList.size(); i++) {
                        TextView textView = textViewList.get(i);
                        textView.setText(columnValues.get(i));
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.text_color_3));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        textView.getPaint().setFakeBoldText(true);
                    }
                    if (textViewList.get(0).getBackground() == null) {
                        for (int i = 0; i < textViewList.size(); i++) {
                            TextView textView = textViewList.get(i);
                            if (i == textViewList.size() - 1) {
                                // 对于最后一项，使用带边框的 Drawable
                                textView.setBackground(DrawableUtils.createFilledDrawable(ThemeValues.shadowSize));
                            } else {
                                // 对于其他项，使用默认 Drawable
                                textView.setBackground(DrawableUtils.createDefaultDrawable());
                            }
                        }
                    }
                    int[] weights2 = {};
                    setIntViewWeights(new View[]{text1, text2, text3, text4, text5, text6}, weights2);
                }
                break;
        }
    }

    /**
     * 设置指定 View 数组的权重和可见性。
     * 假定所有相关视图都在一个 LinearLayout 中，并使用 LinearLayout.LayoutParams。
     * 此方法专门为 int[] 权重设计。
     *
     * @param views   要设置的 View 数组 (例如 {text1, text2, text3})
     * @param weights 对应的权重值 int数组 (例如 {1, 1, 0})
     */
    public final void setIntViewWeights(final View[] views, final int[] weights) {
        // weights must be at least as long as views, or indexing throws; extra entries are
        // ignored. Each int becomes a float weight, so {1, 1, 0} gives 1.0, 1.0 and 0.0. A view
        // with null params is made visible but keeps its weight.
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            int weight = weights[i];
            v.setVisibility(View.VISIBLE); // 确保视图可见
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (lp != null) {
                lp.weight = weight;
                v.setLayoutParams(lp);
            }
        }
    }


    @Override
    public final void initHeaderPart(FrameLayout mHeaderLayout) {
        // A null frame is ignored. Otherwise item_select_3 is inflated into the frame that
        // setHeaderPart later writes into.
        if (mHeaderLayout == null) return;
        HeaderInflater.inflateInto(mHeaderLayout, R.layout.item_select_3, mHeaderLayout);
    }

    /**
     * Starts at -1. Only the value 2 picks the centred 18sp title; any other value keeps left
     * alignment at 15sp. It must be set before setHeaderPart runs to affect the next header.
     */
    public int headerStyle = -1;

    @Override
    public final void setHeaderPart(Tablizable twoColumnItem, FrameLayout mHeaderLayout) {
        if (mHeaderLayout == null) return;
        int itemviewType = twoColumnItem.getItemType();
        // Only an item whose type is 3 switches the header to details_bg_color. Types 2, 4 and 5
        // all get bg_color.
        int colorId = itemviewType == 3 ? R.color.details_bg_color : R.color.bg_color;
        final int bgColor = AppUpdater.getContext().getResources().getColor(colorId);

        // Lazily built so every header update reuses the same holder and its cached view lookups.
        if (headerViewHolder == null) {
            headerViewHolder = new BaseViewHolder(mHeaderLayout);
        }

        BaseViewHolder holder = headerViewHolder;
        // 获取列项（第一行）视图
        TextView text1 = (TextView) holder.getView(R.id.text1);

        if (headerStyle == 2) {
            // 新风格：显示大标题样式
            text1.setGravity(Gravity.CENTER);
            holder.setText(R.id.text1, twoColumnItem.getColumn1());
            // 设置更大的文字大小
            text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            // 原有风格：左侧对齐
            text1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.setText(R.id.text1, twoColumnItem.getColumn1());
            // 设置标准文字大小
            text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        // 表头隐藏 text2、text3、 text4
        androidx.appcompat.graphics.drawable.a_2.j(bgColor, holder.getView(R.id.text1), holder, R.id.text2, View.GONE);

        c_2.g(holder, R.id.text3, View.GONE, R.id.text4, View.GONE);
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The base adapter's attach step runs before GridSpanHelper links this adapter to the
        // RecyclerView.
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs on every holder as it is attached, after the base adapter's own handling.
        GridSpanHelper.applyFullSpan(holder, this);
    }


}
