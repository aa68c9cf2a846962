/*
 * Adapter for the delivery management list, where each row shows up to three columns and a
 * selection checkbox. convert binds view types 2 and 3 through bindSelectableRow and also bolds
 * type 3 rows. The checkbox toggles the model's selection through the DeliveryManage screen
 * reached via listener, refreshes the whole list, and shows the submit button only while something
 * is selected. compactMode hides the checkbox and switches column 3's source from getColumn3 to
 * getColumn4, in both rows and header.
 */
package com.ixbezo.washsystem.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DeliveryManageModel;
import com.ixbezo.washsystem.entity.TablizeSeletable;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.DeliveryManage.DeliveryManage;

import java.util.ArrayList;

import app.core.AppUpdater;
import app.util2.StringUtils;
import app.dialog.ActionHandler;
import header.HeaderInflater;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

/**
 * 发件管理的列表类型界面的适配器
 * 此适配器使用了 BaseMultiItemQuickAdapter。
 */
public class DeliveryManageAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    /**
     * Wraps the header FrameLayout. It is created on the first setHeaderPart call and reused
     * afterwards.
     */
    public BaseViewHolder headerHolder;

    //是否精简模式
    public boolean compactMode = false;

    /**
     * Starts with no data. Types 1 and 3 share the plain row layout, and type 2 uses the
     * selectable one.
     */
    public DeliveryManageAdapter() {
        super(null);
        addItemType(2, R.layout.arrow_list_item_selectable_new);
        addItemType(3, R.layout.arrow_list_item_new);
        addItemType(1, R.layout.arrow_list_item_new);
    }

    /**
     * Link to the owning DeliveryManage screen. The checkbox handler reads listener.manage at
     * click time and does nothing while listener is null.
     */
    public DeliveryManage.ManageHolder listener;

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item11) {
        final Tablizable item = (Tablizable) item11;
        // Holds the view type, not a position.
        int layoutPosition = helper.getItemViewType();

        int textColor = AppUpdater.getContext().getResources()
                .getColor(layoutPosition == 3 ? 2131100685 : 2131100672);
        switch (layoutPosition) {
            case 2:
                // An item that is not a TablizeSeletable leaves the row unbound, so a recycled
                // holder keeps the previous row's content.
                if (item instanceof TablizeSeletable) {

                    bindSelectableRow(helper, (TablizeSeletable) item, textColor, ThemeValues.smallTextSize);
                }
                break;
            case 3:
                if (item instanceof TablizeSeletable) {
                    bindSelectableRow(helper, (TablizeSeletable) item, textColor, ThemeValues.smallTextSize);
                }
                // The chained calls start at column 1, and the view returned last, for column 3,
                // gets fake bold text.
                TextView textView = (TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler
                        .boldTextAndGetView((TextView) helper.getView(R.id.item_column_1), true, helper, R.id.item_column_2), true, helper, R.id.item_column_3);
                textView.getPaint().setFakeBoldText(true);
                break;
        }
    }

    /**
     * Binds the checkbox, backgrounds, texts and sizes for one row. Column 2 is filled but then
     * hidden, so only columns 1 and 3 show.
     */
    public final void bindSelectableRow(BaseViewHolder helper, final TablizeSeletable item, int textColor, int smallTextSize) {
        UnClickCheckBox checkBox = helper.getView(R.id.check_box);
        checkBox.setChecked(item.isSelected());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && item instanceof DeliveryManageModel) {
                    DeliveryManageModel model = (DeliveryManageModel) item;
                    DeliveryManage manage = listener.manage;
                    // 非只读模式下切换选中状态，并按是否有选中项显示操作区
                    if (manage.segmentIndex != 1) {
                        // Flipping the flag and then calling notifyDataSetChanged on the screen's
                        // adapter rebinds every row, so the checkbox picks up its new state.
                        model.setSelected(!model.isSelected());
                        manage.adapter.notifyDataSetChanged();
                        // The selection is recomputed from the full loaded item list on each
                        // click; unchecking the last selected item leaves the list empty and hides
                        // the submit button.
                        ArrayList list = StringUtils.filterSelected(manage.listLoader.items);
                        manage.submitButton.setVisibility(StringUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
        // Compact mode hides the checkbox but keeps its click listener attached.
        checkBox.setVisibility(compactMode ? View.GONE : View.VISIBLE);

        LinearLayout item_root_layout = (LinearLayout) helper.getView(R.id.delivery_item_root);
        item_root_layout.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());

        TextView a = (TextView) helper.getView(R.id.item_column_1);
        TextView b = (TextView) helper.getView(R.id.item_column_2);
        TextView cProcess = (TextView) helper.getView(R.id.item_column_3);


        // These default backgrounds are replaced a few lines below by filled drawables in
        // textColor, so columns 2 and 3 end up filled.
        b.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        helper.getView(R.id.item_column_3).setBackgroundDrawable(DrawableUtils.createDefaultDrawable());

        helper.setText(R.id.item_column_1, item.getColumn1());
        helper.setText(R.id.item_column_2, item.getColumn2());
        // Compact mode shows getColumn4 in column 3. setHeaderPart makes the same choice, so the
        // header and rows agree.
        helper.setText(R.id.item_column_3, compactMode ? item.getColumn4() : item.getColumn3());

        // Text size is fixed at 15 sp here, whatever the smallTextSize argument is.
        a.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cProcess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        //颜色
        helper.setTextColor(R.id.item_column_1, smallTextSize);
        helper.setTextColor(R.id.item_column_2, smallTextSize);
        helper.setTextColor(R.id.item_column_3, smallTextSize);

        b.setBackgroundDrawable(DrawableUtils.createFilledDrawable(textColor));
        helper.getView(R.id.item_column_3).setBackgroundDrawable(DrawableUtils.createFilledDrawable(textColor));


        // Column 2 is hidden after being filled, leaving columns 1 and 3 visible.
        b.setVisibility(View.GONE);
        cProcess.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initHeaderPart(FrameLayout layoutPart) {
        // A null container is ignored; otherwise the container receives the plain row layout.
        if (layoutPart == null)
            return;
        HeaderInflater.inflateInto(layoutPart, R.layout.arrow_list_item_new, layoutPart);
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registers the adapter with GridSpanHelper each time it joins a RecyclerView;
        // onViewAttachedToWindow then applies full span to each holder.
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout layoutPart) {
        if (layoutPart == null)
            return;
        int itemType = item.getItemType();

        int textColor = AppUpdater.getContext().getResources()
                .getColor(itemType == 3 ? 2131100685 : 2131100672);
        if (headerHolder == null)
            headerHolder = new BaseViewHolder(layoutPart);
        BaseViewHolder helper = headerHolder;

        int textSize = ThemeValues.smallTextSize;

        helper.setText(R.id.item_column_1, item.getColumn1());
        helper.setText(R.id.item_column_2, item.getColumn2());

        helper.setText(R.id.item_column_3, compactMode ? item.getColumn4() : item.getColumn3());


        helper.setTextColor(R.id.item_column_1, textSize);
        helper.setTextColor(R.id.item_column_2, textSize);
        helper.setTextColor(R.id.item_column_3, textSize);
        // The nesting makes ColorResolver.resolveView run for column 1 first, then column 2, then
        // column 3, before the outer call.
        androidx.appcompat.graphics.drawable.a_2.j(textColor,
                ColorResolver.resolveView(textColor,
                        ColorResolver.resolveView(textColor,
                                helper.getView(R.id.item_column_1),
                                helper,
                                R.id.item_column_2),
                        helper,
                        R.id.item_column_3),
                helper,
                R.id.item_column_2,
                8);

        // This local refers to column 3, which is made visible; column 4 is hidden right after.
        TextView item_column_4 = helper.getView(R.id.item_column_3);
        item_column_4.setVisibility(View.VISIBLE);

        View item_column_5 = helper.getView(R.id.item_column_4);

        item_column_5.setVisibility(View.GONE);

    }
}
