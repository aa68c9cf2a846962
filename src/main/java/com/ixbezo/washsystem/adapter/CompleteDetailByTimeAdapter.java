/*
 * Binds a three-type RecyclerView list and fills a separate table header. Type 2 rows are detail
 * rows that can show a cancel button and a sub panel when backed by CraftOverDetailsBean. Type 3
 * rows are bold summary rows, and type 6 rows show an employee name and a quantity. Every item is
 * cast to Tablizable first, so all data must implement it. initHeaderPart inflates the header into
 * a container, and setHeaderPart then fills it through one cached holder. Type 2 clicks go to
 * separate listener classes that receive this adapter and the bound bean.
 */
package com.ixbezo.washsystem.adapter;

import app.dialog.ActionHandler;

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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.craftover.CraftOverDetailsBean;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.SumAppendable;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.CraftOverDetailPageNew;
import com.ixbezo.washsystem.ui.CraftOverDetailSubClickListener;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import header.HeaderInflater;

import java.util.List;

public class CompleteDetailByTimeAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    /**
     * Both fields are public and assigned from outside; nothing in this class reads them.
     */
    public CraftOverDetailSubClickListener detailPage;
    public CraftOverDetailPageNew.TimeExpandListener detailPageNew;

    /**
     * Starts with a null list, so data must be supplied later through the base adapter. Each
     * registered type pairs with one case in convert, and an item's getItemType must return 2, 3
     * or 6 to be bound by it.
     */
    public CompleteDetailByTimeAdapter() {
        super((List) null);
        this.addItemType(2, R.layout.item_newtodo_top);
        this.addItemType(3, R.layout.item_newtodo_summary);
        this.addItemType(6, R.layout.item_complete_style_detail_item);
    }

    // Exposes mData, which is protected in the base adapter.
    public static List dataOf(CompleteDetailByTimeAdapter adapter) {
        return adapter.mData;
    }

    // Exposes mData, which is protected in the base adapter.
    public static List itemsOf(CompleteDetailByTimeAdapter adapter) {
        return adapter.mData;
    }

    /**
     * Puts column1 and column2 into text1 and text2 and hides text4. Types 2 and 3 call this first
     * and then change sizes, colors and weights, so their later settings win.
     */
    public static void bindColumns(BaseViewHolder baseViewHolder, final Tablizable model, int color) {
        baseViewHolder.setText(R.id.text1, model.getColumn1())
                .setText(R.id.text2, model.getColumn2());

        a_2.j(color, ColorResolver.resolve(color, baseViewHolder.getView(R.id.text1), baseViewHolder, R.id.text2),
                baseViewHolder, R.id.text1, 0);
        c_2.g(baseViewHolder, R.id.text2, 0, R.id.text3, 8);
        baseViewHolder.getView(R.id.text4).setVisibility(View.GONE);
    }

    // 应用权重
    public void applyWeights(View[] views, int[] weights) {
        // views[i] pairs with weights[i], so weights must be at least as long as views. Every view
        // is made visible, even one with weight 0.
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];

            view.setVisibility(View.VISIBLE);

            // 设置权重
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }

    @Override
    public void convert(@NonNull final BaseViewHolder baseViewHolder, Object o) {
        Tablizable model = (Tablizable) o;
        int type = baseViewHolder.getItemViewType();
        // Type 3 summary rows use colorgg and all others use colorw. The value is computed before
        // the switch, and type 6 never uses it.
        final int color = AppUpdater.getContext().getResources().getColor(type == 3 ? R.color.colorgg : R.color.colorw);

        switch (type) {
            case 2:
                bindColumns(baseViewHolder, model, color);
                TextView vhText1 = baseViewHolder.getView(R.id.text1);
                TextView vhText2 = baseViewHolder.getView(R.id.text2);

                vhText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                vhText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                LinearLayout subcontent = baseViewHolder.getView(R.id.details_item);

                // Only CraftOverDetailsBean rows get the cancel button and sub panel wiring; any
                // other type 2 row just hides the panel.
                if (model instanceof CraftOverDetailsBean) {
                    final CraftOverDetailsBean details = (CraftOverDetailsBean) model;
                    boolean thisSubActive = details.isExpanded();
                    // The cancel button and panel show only when the bean is both cancelable and
                    // expanded. For example, a cancelable but collapsed bean hides both.
                    boolean active = details.isCancelable() && thisSubActive;
                    baseViewHolder.getView(R.id.text_cancel).setVisibility(active ? View.VISIBLE : View.GONE);
                    baseViewHolder.setText(R.id.text_cancel, R.string.cancel);
                    subcontent.setVisibility(active ? View.VISIBLE : View.GONE);
                    // 处理整体布局（item）的点击事件
                    baseViewHolder.itemView.setOnClickListener(new CompleteDetailByTimeToggleClick(CompleteDetailByTimeAdapter.this, details));

                    View view4 = baseViewHolder.getView(R.id.text_cancel);

                    view4.setOnClickListener(new CompleteDetailByTimeSubViewClick(CompleteDetailByTimeAdapter.this, details));
                    // An iFlag of 1 picks ThemeValues.paddingMedium and any other value picks
                    // smallTextSizeAlpha. The result is applied as the text color of text1 and
                    // text2.
                    int smallTextSize = details.iFlag == 1 ? ThemeValues.paddingMedium : ThemeValues.smallTextSizeAlpha;
                    baseViewHolder.setTextColor(R.id.text1, smallTextSize);
                    baseViewHolder.setTextColor(R.id.text2, smallTextSize);
                    // A weight of 3:3:0 splits the free width evenly between text1 and text2,
                    // while text3 stays visible with no share.
                    applyWeights(new View[]{baseViewHolder.getView(R.id.text1), baseViewHolder.getView(R.id.text2), baseViewHolder.getView(R.id.text3)}, new int[]{3, 3, 0});
                } else {
                    subcontent.setVisibility(View.GONE);
                }
                break;
            case 3:
                bindColumns(baseViewHolder, model, color);
                TextView vhText11 = baseViewHolder.getView(R.id.text1);
                // text1 and text2 both pass through ActionHandler.boldTextAndGetView with true.
                // The view returned by the second call is used as the first weighted column.
                TextView vhText21 = (TextView) ActionHandler.boldTextAndGetView(vhText11, true, baseViewHolder, R.id.text2);
                View boldText1 = ActionHandler.boldTextAndGetView(vhText21, true, baseViewHolder, R.id.text1);
                applyWeights(new View[]{boldText1, baseViewHolder.getView(R.id.text2), baseViewHolder.getView(R.id.text3)}, new int[]{3, 3, 0});
                break;
            case 6:
                TextView vhText12 = baseViewHolder.getView(R.id.text1);
                TextView vhText22 = baseViewHolder.getView(R.id.text2);
                TextView vhText3 = baseViewHolder.getView(R.id.text3);
                TextView vhText4 = baseViewHolder.getView(R.id.text4);
                TextView vhText5 = baseViewHolder.getView(R.id.text5);
                TextView vhText6 = baseViewHolder.getView(R.id.text6);
                // Type 6 items must be PieceSearchStyleGroupDetailEntity, or this cast throws
                // ClassCastException.
                PieceSearchStyleGroupDetailEntity pieceSearchStyleGroupDetailEntity = (PieceSearchStyleGroupDetailEntity) model;

                vhText12.setText(pieceSearchStyleGroupDetailEntity.EmployeeName);
                int quantity = pieceSearchStyleGroupDetailEntity.Quantity;

                // A zero quantity shows as blank. For example, 0 gives "" and 12 gives "12".
                vhText22.setText(quantity == 0 ? "" : String.valueOf(quantity));

                vhText12.setGravity(Gravity.CENTER_VERTICAL);
                vhText22.setGravity(Gravity.CENTER_VERTICAL);

                vhText12.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.sh));
                vhText22.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.sh));

                // The default background is set only once per holder, so a recycled holder keeps
                // the drawable it got on its first bind.
                if (vhText12.getBackground() == null) {
                    vhText12.setBackground(DrawableUtils.createDefaultDrawable());
                    vhText22.setBackground(DrawableUtils.createDefaultDrawable());
                }
                // Only name and quantity stay visible. A 2:1 weight gives the name two thirds of
                // the free width.
                vhText12.setVisibility(View.VISIBLE);
                vhText22.setVisibility(View.VISIBLE);
                vhText3.setVisibility(View.GONE);
                vhText4.setVisibility(View.GONE);
                vhText5.setVisibility(View.GONE);
                vhText6.setVisibility(View.GONE);

                applyWeights(new View[]{vhText12, vhText22}, new int[]{2, 1});
                break;
        }
    }

    /**
     * indexOf matches by equals. A null item or one not in the data does nothing; otherwise its
     * data index is passed to the base adapter's expand.
     */
    public void expandItem(CraftOverDetailsBean item) {
        if (item == null) {
            return;
        }
        final int index = getData().indexOf(item);
        if (index >= 0) {
            expand(index);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // After the base adapter's own handling, each attached holder is passed to
        // GridSpanHelper.applyFullSpan.
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers this adapter with GridSpanHelper for the RecyclerView it joins.
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public void initHeaderPart(FrameLayout flContent) {
        // A null container is ignored, and setHeaderPart would then skip it too.
        if (flContent == null) {
            return;
        }
        HeaderInflater.inflate(flContent, R.layout.item_table_header, flContent);
    }

    /**
     * Created from the first container passed to setHeaderPart and reused afterwards. Later calls
     * with another container still update the first container's views.
     */
    public BaseViewHolder headerHolder;

    @Override
    public void setHeaderPart(Tablizable data, FrameLayout flContent) {
        if (flContent == null) {
            return;
        }
        // data must be non-null, since its item type chooses the header color the same way convert
        // does.
        int type = data.getItemType();
        int color = AppUpdater.getContext().getResources().getColor(type == 3 ?
                R.color.colorgg : R.color.colorw);
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(flContent);
        }
        BaseViewHolder baseViewHolder = headerHolder;
        TextView view11 = baseViewHolder.getView(R.id.text1);
        view11.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        a_2.j(color, view11, baseViewHolder, R.id.text2, 8);
        c_2.g(baseViewHolder, R.id.text3, 8, R.id.text4, 8);

        // 设置汇总信息
        if (data instanceof SumAppendable) {
            SumAppendable sum = (SumAppendable) data;
            baseViewHolder.setText(R.id.text1, sum.sumInfo());
        } else {
            String txt = data.getColumn2() + CipherUtil.decodeXorUtf8(new byte[]{}) + data.getColumn3() + CipherUtil.decodeXorUtf8(new byte[]{}) + data.getColumn4();
            baseViewHolder.setText(R.id.text1, txt);
        }
    }
}
