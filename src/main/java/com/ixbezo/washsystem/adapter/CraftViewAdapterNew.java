package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.CraftViewPageNew;

import app.core.AppUpdater;
import text.TextAppender;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import header.HeaderInflater;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import app.error.ViewHelper;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

/**
 * HeaderIndependent is the contract behind the initHeaderPart and setHeaderPart pair overridden at
 * the end of this class.
 */
public class CraftViewAdapterNew extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    /**
     * Assigned from outside and only stored here; the click listeners built in convert receive the
     * adapter itself, so they can reach this field.
     */
    public CraftViewPageNew.TodoItemListener pageListener;
    /**
     * Wraps the header FrameLayout. It is created on the first setHeaderPart call and reused
     * afterwards.
     */
    public BaseViewHolder headerHolder;


    public CraftViewAdapterNew() {
        // Starts with no data; rows are supplied later through the base adapter.
        super(null);
        // Types 1 and 3 use the same layout and differ only in how convert styles them.
        addItemType(1, R.layout.arrow_list_item_new);
        addItemType(2, R.layout.craft_todo_item_new);
        addItemType(3, R.layout.arrow_list_item_new);
        addItemType(6, R.layout.group_detail_datalist_item_new);
    }

    public static void applyRowStyle(BaseViewHolder holder, Tablizable item, int textColor, int textSize) {
        ViewHelper.bindTableRow(item, holder,
                R.id.item_column_1,
                R.id.item_column_2,
                R.id.item_column_3);
        holder.setTextColor(R.id.item_column_1, textSize);
        holder.setTextColor(R.id.item_column_2, textSize);
        holder.setTextColor(R.id.item_column_3, textSize);
        // The ColorResolver.resolveView calls are nested, so the innermost call, starting from
        // column 1's view, runs first and each result feeds the next call along with textColor.
        androidx.appcompat.graphics.drawable.a_2.j(textColor,
                ColorResolver.resolveView(textColor,
                        ColorResolver.resolveView(textColor, holder.getView(R.id.item_column_1), holder, R.id.item_column_2),
                        holder, R.id.item_column_3),
                holder, R.id.item_column_2, 0);
        android.support.v4.media.session.c_2.g(holder, R.id.item_column_3, 0, R.id.item_column_4, 8);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item11) {
        Tablizable item = (Tablizable) item11;
        // Despite its name, this holds the view type (1, 2, 3 or 6), not an adapter position.
        int layoutPosition = helper.getItemViewType();

        // Type 3 rows pick one colour resource and every other type picks another; the colour is
        // resolved from the application context on each bind.
        int textColor = AppUpdater.getContext().getResources()
                .getColor(layoutPosition == 3 ? 2131100685 : 2131100672);

        switch (layoutPosition) {

            // Type 1 is a single-text row whose column 1 is left-aligned and built from column 2's
            // text.
            case 1:
                TextView textView = helper.getView(R.id.item_column_1);
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // The builder starts with column 2's text and is handed to
                // TextAppender.appendColumnText together with the item and column 1's id; sb is
                // not read again here, so column 1's final text comes from that call.
                StringBuilder sb = new StringBuilder();
                sb.append(item.getColumn2());
                TextAppender.appendColumnText(new byte[]{85}, sb, item, helper, R.id.item_column_1);
                androidx.appcompat.graphics.drawable.a_2.j(textColor, helper.getView(R.id.item_column_1), helper,
                        R.id.item_column_2, 8);
                android.support.v4.media.session.c_2.g(helper, R.id.item_column_3, 8, R.id.item_column_4, 8);

                // Runs last and sets columns 1 to 3 back to VISIBLE with weights 3:2:1, so it
                // overrides any visibility those three columns were given just before.
                applyColumnWeights(helper);

                break;

            // Type 3 uses the shared row style with the small text size, then bolds its columns.
            case 3:
                applyRowStyle(helper, item, textColor, ThemeValues.smallTextSize);
                ((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler
                        .boldTextAndGetView((TextView) helper.getView(R.id.item_column_1), true, helper, R.id.item_column_2), true, helper, R.id.item_column_3))
                        .getPaint()
                        .setFakeBoldText(true);
                // boldTextAndGetView is chained from column 1 to column 2 to column 3, and
                // setFakeBoldText is applied to the TextView returned by the last call.
                applyColumnWeights(helper);

                break;

            case 2:
                LinearLayout linearLayout = helper.getView(R.id.craft_item_layout);
                RecyclerView recyclerView = helper.getView(R.id.craft_detail_recylerview);
                LinearLayout todoSubLayout = helper.getView(R.id.todo_sub_layout);
                if (item  instanceof CraftTodoItemData) {
                    CraftTodoItemData item2 = (CraftTodoItemData) item;
                    linearLayout.setOnClickListener(new CraftViewClick(this, item2, item));
                    int smallTextSize;

                    // A craftFlag of 1 selects ThemeValues.paddingMedium and any other value
                    // selects ThemeValues.smallTextSize. The chosen value is then applied to
                    // sFlagTV, tvColor and the shared row style.
                    if (item2.craftFlag == 1) {
                        smallTextSize = ThemeValues.paddingMedium;
                    } else {
                        smallTextSize = ThemeValues.smallTextSize;
                    }
                    // The toggle state decides whether the sub-area is shown. When it is
                    // collapsed, the nested RecyclerView's adapter is removed, so no child rows
                    // are bound for hidden content.
                    boolean toggleState = item2.getToggleState();
                    todoSubLayout.setVisibility(toggleState ? View.VISIBLE : View.GONE);
                    if (toggleState) {
                        Context context = helper.itemView.getContext();
                        TextView sFlagTV = helper.getView(R.id.item_craft_sFlag);
                        // A null or empty sFlag hides its label instead of showing a blank view.
                        if (TextUtils.isEmpty(item2.sFlag)) {
                            sFlagTV.setVisibility(View.GONE);
                        } else {
                            sFlagTV.setText(item2.sFlag);
                            sFlagTV.setTextColor(smallTextSize);
                            sFlagTV.setVisibility(View.VISIBLE);
                        }

                        // Each nested RecyclerView builds its adapter once and then reuses it with
                        // setNewData. A collapsed bind sets the adapter to null, so the next
                        // expand builds a new CraftListAdapter. The cast requires the installed
                        // adapter to be a BaseWrapTextItemAdapter.
                        BaseWrapTextItemAdapter adapter = (BaseWrapTextItemAdapter) recyclerView.getAdapter();
                        if (adapter == null) {
                            recyclerView.setAdapter(new CraftListAdapter(item2.gx, 0));
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        } else {
                            adapter.setNewData(item2.gx);
                        }
                        helper.getView(R.id.bt_craft_spread).setOnClickListener(new CraftTodoClickListener(this, item2));
                    } else {
                        recyclerView.setAdapter(null);
                    }

                    // Row style and weights are applied after the sub-area is set up. Column 1,
                    // which bindTableRow fills, is overwritten just below with the combined title.
                    applyRowStyle(helper, item, textColor, smallTextSize);

                    applyColumnWeights(helper);

                    String col1 = item.getColumn1();
                    // When column1 has non-blank text, column 1 shows it joined to tNo by the
                    // CipherUtil string; otherwise it shows only tNo. For example, a column1 of "
                    // " trims to empty, so only tNo is shown.
                    helper.setText(R.id.item_column_1, col1 != null && !TextUtils.isEmpty(col1.trim()) ? item.getColumn1() + CipherUtil.decodeXorUtf8(new byte[]{}) + item2.tNo : item2.tNo);
                    // Shows column 4's text with the same flag-dependent value used for sFlagTV.
                    TextView tvColor = helper.getView(2131363626);
                    tvColor.setText(item.getColumn4());
                    tvColor.setTextColor(smallTextSize);
                    // A pFlag of 1 shows the spread button; any other value hides it.
                    helper.getView(R.id.bt_craft_spread).setVisibility(
                            item2.pFlag == 1 ? View.VISIBLE : View.GONE);
                    // A craftFlag of 1 labels the action button with the delete string, and any
                    // other value uses the cancel string; the click listener receives the item in
                    // both cases.
                    helper.setText(R.id.bt_craft_del, item2.craftFlag == 1 ? R.string.craft_del : R.string.craft_cancel);
                    TextView view1 = helper.getView(R.id.bt_craft_del);
                    view1.setOnClickListener(new CraftTodoDeleteClickListener(this, item));

                } else {
                    linearLayout.setOnClickListener(null);
                    todoSubLayout.setVisibility(View.GONE);
                }

                break;
            // Type 6 is a two-column name and quantity row. Columns 3 to 6 of the shared layout
            // are hidden, and the two visible columns get weights 2:1.
            case 6:
                TextView column1 = helper.getView(R.id.item_column_1);
                TextView column2 = helper.getView(R.id.item_column_2);
                TextView column3 = helper.getView(R.id.item_column_3);
                TextView column4 = helper.getView(R.id.item_column_4);
                TextView column5 = helper.getView(R.id.item_column_5);
                TextView column6 = helper.getView(R.id.item_column_6);
                PieceSearchStyleGroupDetailEntity item3 = (PieceSearchStyleGroupDetailEntity) item11;
                column1.setText(item3.EmployeeName);
                int n = item3.Quantity;
                // A quantity of 0 shows an empty cell rather than "0"; a quantity of 5 shows "5".
                if (n == 0)
                    column2.setText("");
                else
                    column2.setText(String.valueOf(n));
                column1.setGravity(Gravity.CENTER_VERTICAL);
                column2.setGravity(Gravity.CENTER_VERTICAL);


                column1.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.colorMoving));
                column2.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.colorMoving));
                // Backgrounds are created only when column 1 has none, so a recycled holder keeps
                // its drawables instead of allocating new ones on each bind. Column 2 is assumed
                // to be in the same state as column 1.
                if (column1.getBackground() == null) {

                    column1.setBackground(DrawableUtils.createDefaultDrawable());
                    column2.setBackground(DrawableUtils.createDefaultDrawable());
                }
                column1.setVisibility(View.VISIBLE);
                column2.setVisibility(View.VISIBLE);
                column3.setVisibility(View.GONE);
                column4.setVisibility(View.GONE);
                column5.setVisibility(View.GONE);
                column6.setVisibility(View.GONE);
                View[] views1 = new View[]{column1, column2};
                int[] weights1 = new int[]{2, 1};
                setViewWeights(views1, weights1);
                break;
        }
    }

    /**
     * Gives columns 1 to 3 weights of 3, 2 and 1 and makes them visible. With no other weighted
     * siblings, column 1 takes half the width, column 2 a third and column 3 a sixth.
     */
    public final void applyColumnWeights(@NonNull BaseViewHolder helper) {
        View[] views = new View[]{helper.getView(R.id.item_column_1),
                helper.getView(R.id.item_column_2),
                helper.getView(R.id.item_column_3)};
        int[] weights = new int[]{3, 2, 1};

        setViewWeights(views, weights);
    }

    /**
     * Walks views and weights in parallel, so weights needs at least as many entries as views or
     * the loop throws ArrayIndexOutOfBoundsException. Each view's params are cast to
     * LinearLayout.LayoutParams, so every view must sit in a LinearLayout.
     */
    public final void setViewWeights(View[] views, int[] weights) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int w = weights[i];
            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // A view with no layout params yet is still made visible but receives no weight.
            if (params != null) {
                params.weight = w;
                view.setLayoutParams(params);
            }
        }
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
    public final void initHeaderPart(FrameLayout layoutPart) {
        // A null container is ignored; otherwise the container receives the same arrow row layout
        // used for types 1 and 3.
        if (layoutPart == null)
            return;
        HeaderInflater.inflateInto(layoutPart, R.layout.arrow_list_item_new, layoutPart);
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

        //header只填充col1
        int textSize = ThemeValues.smallTextSize;

        StringBuilder sb = new StringBuilder();
        sb.append(item.getColumn2());
        TextAppender.appendColumnText(new byte[]{85}, sb, item, helper, R.id.item_column_1);
        helper.setTextColor(R.id.item_column_1, textSize);
        ((TextView) ColorResolver.resolveView(
                textColor,
                helper.getView(R.id.item_column_1),
                helper,
                R.id.item_column_1)).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Column 2 is hidden directly, while columns 3 and 4 go through the same helper call used
        // by type 1 rows.
        helper.getView(R.id.item_column_2).setVisibility(View.GONE);
        android.support.v4.media.session.c_2.g(helper, R.id.item_column_3, 8, R.id.item_column_4, 8);

    }

}
