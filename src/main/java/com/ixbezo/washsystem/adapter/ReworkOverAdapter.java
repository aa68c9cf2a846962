/*
 * Binds a multi-type RecyclerView list. The constructor maps view type 1 to a four-line text
 * layout, type 2 to a field layout that holds a nested list, and type 3 to a bold four-line
 * layout. convert casts each item to Tablizable and switches on the view type: type 1 builds a
 * left-aligned first column starting from getColumn2, type 3 binds a CraftOverListModel summary,
 * and type 2 binds a CraftOverTaskListModel task with a picture link, a rework reason, a button
 * and an expand toggle. Clicks go to listener objects built from this adapter and the row data.
 * setHeaderPart repeats the type 1 text binding on a pinned header through one cached holder.
 */
package com.ixbezo.washsystem.adapter;

import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;

import app.dialog.ActionHandler;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.craftover.CraftOverListModel;
import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitOverFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.imageupload.ColorResolver;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.ui.selection.GridSpanHelper;
import header.HeaderInflater;
import text.TextAppender;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

public class ReworkOverAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    public MultiTypeItemClick listener;

    /**
     * Header holder, created on the first setHeaderPart call and then reused, even if a later call
     * passes a different frame.
     */
    public BaseViewHolder holder;

    public ReworkOverAdapter() {
        // The registered type ids must match the cases in convert; a type added here with no case
        // would be inflated but left unbound.
        super(null);
        addItemType(1, R.layout.list_item_text_4lines);
        addItemType(2, R.layout.list_recyclerview_field);
        addItemType(3, R.layout.list_item_text_4lines_bold);
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
    }

    /**
     * Static accessor for the base adapter's mContext, so code that holds only an adapter
     * reference can read it.
     */
    public static Context getContext(ReworkOverAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * 为 views 依次设置 layout_weight，同时强制设为可见。
     */
    public final void applyWeights(View[] views, int[] weights) {
        for (int i = 0; i < views.length; i++) {
            View w = views[i];
            int flex = weights[i];
            w.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) w.getLayoutParams();
            if (lp != null) {
                lp.weight = flex;
                w.setLayoutParams(lp);
            }
        }
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items that do not implement Tablizable throw ClassCastException here.
        Tablizable data = (Tablizable) item;
        int type = helper.getItemViewType();

        // Only type 3 rows get R.color.primaryBackground; types 1 and 2 get
        // R.color.inlineBackground.
        int backgroundColor = AppUpdater.getContext().getResources().getColor(type == 3 ? R.color.primaryBackground : R.color.inlineBackground);

        switch (type) {
            case 1:
                TextView tv = helper.getView(R.id.textColumn1Value);
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // The builder starts with getColumn2 and is passed with the item and the holder to
                // TextAppender.appendField, which targets column 1; setHeaderPart repeats this
                // exact call.
                StringBuilder core = new StringBuilder().append(data.getColumn2());
                TextAppender.appendField(new byte[]{85}, core, data, helper, R.id.textColumn1Value);

                androidx.appcompat.graphics.drawable.a_2.j(backgroundColor, helper.getView(R.id.textColumn1Value), helper, R.id.textColumn2Value, 8);
                android.support.v4.media.session.c_2.g(helper, R.id.textColumn3Value, 8, R.id.textColumn4Value, 8);

                // Weights 3:3:1 split spare width over the first three columns; for example, 700
                // px of spare width becomes 300, 300 and 100.
                applyWeights(new View[]{
                        helper.getView(R.id.textColumn1Value),
                        helper.getView(R.id.textColumn2Value),
                        helper.getView(R.id.textColumn3Value)
                }, new int[]{3, 3, 1});

                break;
            case 3:
                // Only CraftOverListModel items get text. Column 2 shows td and tq joined through
                // the string returned by CipherUtil.decodeXorUtf8.
                if (data instanceof CraftOverListModel) {
                    CraftOverListModel model = (CraftOverListModel) data;
                    helper.setText(R.id.textColumn1Value, model.getColumn1());
                    helper.setText(R.id.textColumn2Value, model.td + CipherUtil.decodeXorUtf8(new byte[]{}) + model.tq);
                }

                androidx.appcompat.graphics.drawable.a_2.j(backgroundColor,
                        ColorResolver.tintView(backgroundColor, ColorResolver.tintView(backgroundColor, helper.getView(R.id.textColumn1Value), helper, R.id.textColumn2Value), helper, R.id.textColumn3Value),
                        helper, R.id.textColumn1Value, 0);
                android.support.v4.media.session.c_2.g(helper, R.id.textColumn2Value, 0, R.id.textColumn3Value, 8);
                // Column 4 is hidden on summary rows. applyWeights below covers only columns 1 to
                // 3, so it never makes column 4 visible again.
                helper.getView(R.id.textColumn4Value).setVisibility(View.GONE);

                // Weights {3, 4, 0} give column 3 no share of spare width. For example, 700 px of
                // spare width goes 300 to column 1 and 400 to column 2, and column 3 keeps its
                // measured size.
                applyWeights(new View[]{
                        ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView(
                                (TextView) helper.getView(R.id.textColumn1Value), true, helper, R.id.textColumn2Value),
                                true, helper, R.id.textColumn3Value), true, helper, R.id.textColumn1Value),
                        helper.getView(R.id.textColumn2Value),
                        helper.getView(R.id.textColumn3Value)
                }, new int[]{3, 4, 0});

                break;
            case 2:
                // type is always 2 in this branch, so this colour always resolves to the inline
                // background.
                int type2Backgound = AppUpdater.getContext().getResources().getColor(type == 3 ? R.color.primaryBackground : R.color.inlineBackground);

                RecyclerView recyclerViewProcess = helper.getView(R.id.recyclerViewProcessList);
                LinearLayout workAssignHeaderRow = helper.getView(R.id.workAssignHeaderRow);
                if (data instanceof CraftOverTaskListModel) {
                    CraftOverTaskListModel encodingRule1 = (CraftOverTaskListModel)data;
                    // An iFlag of 1 dims the row text with ThemeValues.paddingMedium; any other
                    // value uses ThemeValues.textColor.
                    int rowTextColor = encodingRule1.iFlag == 1 ? ThemeValues.paddingMedium : ThemeValues.textColor;
                    // The header row follows getToggleState, the same state that picks the folder
                    // icon below, so the row and the icon agree after each rebind.
                    workAssignHeaderRow.setVisibility(encodingRule1.getToggleState() ? View.VISIBLE : View.GONE);
                    Button btnNet = helper.getView(R.id.btnInternet);
                    TextView tvPic = helper.getView(R.id.textViewImage);
                    tvPic.setText(AppUpdater.getContext().getString(R.string.worksee));
                    // The picture link is shown only when pic is non-empty, so tasks without a
                    // picture show no link.
                    if (!TextUtils.isEmpty(encodingRule1.pic)) {
                        tvPic.setVisibility(View.VISIBLE);
                        tvPic.setText(AppUpdater.getContext().getString(R.string.worksee));
                    } else {
                        tvPic.setVisibility(View.GONE);
                    }

                    TextView txtRe = helper.getView(R.id.textReworkReason);
                    // The rework reason line is shown only when reReason is non-empty; otherwise
                    // it is hidden.
                    if (!TextUtils.isEmpty(encodingRule1.reReason)) {
                        txtRe.setVisibility(View.VISIBLE);
                        txtRe.setText(encodingRule1.reReason);
                    } else {
                        txtRe.setVisibility(View.GONE);
                    }
                    // Listeners are created again on every bind, so a recycled view always acts on
                    // the task it currently shows.
                    tvPic.setOnClickListener(new ReworkPicClickListener2(this, encodingRule1));
                    // The button is visible only when the task reports isCancelable.
                    btnNet.setVisibility(encodingRule1.isCancelable()?View.VISIBLE:View.GONE);
                    btnNet.setText(CipherUtil.decodeXorUtf8(new byte[]{}));
                    btnNet.setOnClickListener(new ReworkOverOperateClick(this, data));

                    recyclerViewProcess.setVisibility(View.GONE);
                    helper.setText(R.id.textColumn1Value, encodingRule1.getColumn1());
                    // Column 2 is hidden, and column 3 shows getColumn2 and getColumn3 joined
                    // through the decoded CipherUtil string.
                    helper.getView(R.id.textColumn2Value).setVisibility(View.GONE);
                    helper.setText(R.id.textColumn3Value, encodingRule1.getColumn2() + CipherUtil.decodeXorUtf8(new byte[]{}) + encodingRule1.getColumn3());
                    // The view returned by ColorResolver.tintView receives a filled drawable in
                    // the inline colour.
                    ColorResolver.tintView(type2Backgound, helper.getView(R.id.textColumn1Value), helper, R.id.layoutColumn3).setBackgroundDrawable(DrawableUtils.createFilledDrawable(type2Backgound));

                    View column1 =  helper.getView(R.id.textColumn1Value);
                    View column3 =  helper.getView(R.id.textColumn3Value);

                    // Both shown columns are forced visible, coloured with rowTextColor, and drawn
                    // fake-bold only when isCompose is true.
                    for (View v : new View[]{column1,column3}) {
                        v.setVisibility(View.VISIBLE);
                        helper.setTextColor(v.getId(), rowTextColor);
                        ((TextView) helper.getView(v.getId())).getPaint().setFakeBoldText(encodingRule1.isCompose());
                    }


                    helper.getView(R.id.textColumn4Value).setVisibility(View.GONE);

                    // The weights apply to column 1 and the layoutColumn3 container, not to the
                    // column 3 text, splitting spare width 3:4.
                    applyWeights(new View[]{
                            helper.getView(R.id.textColumn1Value),
                            helper.getView(R.id.layoutColumn3)
                    }, new int[]{3, 4});

                    // getColumn4 goes into the view looked up by raw id, in the same row colour.
                    TextView textProcessName = (TextView) helper.getView(2131363626);
                    textProcessName.setVisibility(View.VISIBLE);
                    textProcessName.setText(encodingRule1.getColumn4());
                    textProcessName.setTextColor(rowTextColor);
                    ImageView imageView = helper.getView(2131363740);
                    imageView.setImageResource(encodingRule1.getToggleState() ? R.drawable.r_folder : R.drawable.r_folder_collapsed);
                    // The toggle listener receives the task, its icon and the header row, so a
                    // click can update all three without a full rebind.
                    imageView.setOnClickListener(new CraftOverToggleClick(encodingRule1, imageView, workAssignHeaderRow));

                    View layoutImgClick=helper.getView(R.id.layoutImgClick);
                    layoutImgClick.setOnClickListener(new ReworkOverPicClick(this, data));
                } else {
                    // Items that are not CraftOverTaskListModel only hide the header row; nothing
                    // else in the row is bound.
                    workAssignHeaderRow.setVisibility(View.GONE);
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
    public final void setHeaderPart(final Tablizable dataKey, FrameLayout frameLayout) {
        if (frameLayout == null) {
            return;
        }
        int itemType = dataKey.getItemType();

        int backgroundColor = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.primaryBackground : R.color.inlineBackground);
        if (holder == null) {
            holder = new BaseViewHolder(frameLayout);
        }
        TextView textTableHeader = (TextView) holder.getView(R.id.textColumn1Value);
        TextView textTableHeader2 = (TextView) holder.getView(R.id.textColumn4Value);

        textTableHeader2.setVisibility(View.GONE);
        textTableHeader.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        StringBuilder core = new StringBuilder().append(dataKey.getColumn2());
        TextAppender.appendField(new byte[]{85}, core, dataKey, holder, R.id.textColumn1Value);
        holder.itemView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));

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
}
