/*
 * Binds a check plan table to a RecyclerView with two row kinds. Type 3 rows are bold header-style
 * rows that hide the plan button. Type 2 rows show a task item with a bordered frame icon whose
 * border colour and image follow its fFlag. A separate pinned header part is inflated once by
 * initHeaderPart and refreshed by setHeaderPart. The refresh reuses one cached view holder, wires
 * the plan button to the fragment through headerClickHandler, and shows the button only while the
 * current plan is unfinished.
 */
package com.ixbezo.washsystem.ui.CheckPlan;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import header.HeaderInflater;
import app.imageupload.ColorResolver;
import text.TextAppender;
import app.ui.selection.GridSpanHelper;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.checkplan.Plan;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class CheckPlanAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    @Deprecated
    public final CheckPlanFragment fragment;
    /**
     * Set from outside; while it is null, setHeaderPart attaches no click listener to the plan
     * button and leaves its visibility alone.
     */
    public PlanOwnerRef headerClickHandler;
    /**
     * Created on the first setHeaderPart call and reused afterwards, so it stays bound to the
     * first header frame passed in.
     */
    public BaseViewHolder headerHolder;

    public CheckPlanAdapter(CheckPlanFragment fragment)
    {
        // The adapter starts with no data; rows are supplied later.
        super(null);
        // Registers the layout for each view type; convert binds only these two types.
        addItemType(2, 2131558686);
        addItemType(3, 2131558671);
        this.fragment = fragment;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers this adapter with the span helper; the per-holder part happens in
        // onViewAttachedToWindow.
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {

        super.onViewAttachedToWindow(holder);
        // Runs for every holder as it attaches, so span settings follow the holder's current view
        // type.
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object o) {

        Tablizable item = (Tablizable) o;
        // Type 3 rows use one colour resource and every other type uses the other; setHeaderPart
        // applies the same rule to the header.
        final int tablecolor = AppUpdater.getContext().getResources()
                .getColor(helper.getItemViewType() == 3 ? 2131100685 : 2131100672);

        switch (helper.getItemViewType()) {
            case 3:
                int textsize_1 = ThemeValues.smallTextSize;
                helper.setText(R.id.tv_col1, item.getColumn1());
                StringBuilder column2 = new StringBuilder()
                        .append(item.getColumn2());
                // Column 2 text starts from the item's column 2 and is handed with the item and a
                // byte key to a helper that writes tv_col2.
                TextAppender.appendText(new byte[]{85}, column2, item,
                        helper, R.id.tv_col2);
                helper.setText(R.id.tv_status, "");
                helper.setTextColor(R.id.tv_col1, textsize_1);
                helper.setTextColor(R.id.tv_col2, textsize_1);
                androidx.appcompat.graphics.drawable.a_2.j(tablecolor, ColorResolver.applyColor(tablecolor, ColorResolver.applyColor(tablecolor, helper.getView(R.id.tv_col1), helper, R.id
                    .tv_col2), helper, R.id.tv_status), helper, R.id.tv_col2, 0);

                android.support.v4.media.session.c_2.g(helper, R.id.tv_status, 0, R.id.buttonPlan, 8);

                // The nested calls walk tv_col1, tv_col2 and tv_status, and the view returned last
                // also gets fake bold text.
                TextView order = (TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView((TextView) helper.getView(R.id.tv_col1), true, helper, R.id.tv_col2), true, helper, R.id.tv_status);
                order.getPaint().setFakeBoldText(true);


                break;
            case 2:

                // Type 2 rows must hold CraftTodoItemData, or this cast throws ClassCastException.
                CraftTodoItemData craftTodoItemData = (CraftTodoItemData) item;

                Context context = AppUpdater.getContext();
                int textsize = ThemeValues.smallTextSize;
                String col1;
                // A null or blank column 1 falls back to tNo alone. Otherwise column 1 and tNo are
                // joined by a separator string from CipherUtil. For example, a column 1 of only
                // spaces shows just tNo.
                if(craftTodoItemData.getColumn1() == null || TextUtils.isEmpty(craftTodoItemData.getColumn1().trim()))
                   col1 = craftTodoItemData.tNo;
                else
                    col1 = craftTodoItemData.getColumn1() + CipherUtil.decodeXorUtf8(new byte[]{}) + craftTodoItemData.tNo;

                helper.setText(R.id.tv_col1, col1);
                helper.setText(R.id.tv_col2,craftTodoItemData.getColumn2() + CipherUtil.decodeXorUtf8(new byte[]{}) + craftTodoItemData.getColumn3());
                helper.setTextColor(R.id.tv_col1, textsize);
                helper.setTextColor(R.id.tv_col2, textsize);

                // The chained applyColor calls take tv_col1, tv_col2 and a view by raw id. The
                // view returned last gets a filled background in the table colour.
                ColorResolver.applyColor(tablecolor, ColorResolver.applyColor(tablecolor, helper.getView(R.id.tv_col1), helper, R.id
                    .tv_col2), helper, 2131362688).setBackgroundDrawable(DrawableUtils.createFilledDrawable(tablecolor));

                GradientDrawable grad = new GradientDrawable();//创建drawable
                int color = tablecolor;
                grad.setColor(color);
                grad.setCornerRadius(0);

                // An fFlag of 1 selects one border colour resource; any other value selects the
                // other.
                int fColor = craftTodoItemData.fFlag == 1 ? 2131099805 : 2131099703;
                int stroke = 4;//描边的粗细  值为0可去掉描边
                grad.setStroke(stroke, context.getResources().getColor(fColor));
                helper.getView(R.id.frame).setBackgroundDrawable(grad);

                ImageView iv = helper.getView(R.id.frame);
                // The icon follows fFlag: 0 shows ic_check, 1 shows ic_comfirm, and any other
                // value such as 2 shows ic_reset.
                iv.setImageResource(craftTodoItemData.fFlag == 0 ? R.drawable.ic_check : (craftTodoItemData.fFlag == 1 ? R.drawable.ic_comfirm : R.drawable.ic_reset));


                break;
        }

    }

    @Override
    public void initHeaderPart(FrameLayout headerPart) {


        // Without a frame there is nothing to inflate into.
        if(headerPart == null)return;

        // Inflates the plan button layout into the given frame; setHeaderPart later looks up
        // tv_col1, tv_col2 and buttonPlan inside it.
        HeaderInflater.inflateHeader(headerPart, R.layout.layout_planbutton, headerPart);
    }

    @Override
    public void setHeaderPart(Tablizable item, FrameLayout headerPart) {

        if(headerPart == null)return;

        final int tablecolor = AppUpdater.getContext().getResources()
                .getColor(item.getItemType() == 3 ? 2131100685 : 2131100672);

        // Lazily built so repeated header updates reuse the same holder and its view lookups.
        if(headerHolder == null)headerHolder = new BaseViewHolder(headerPart);

        TextView col1 = headerHolder.getView(R.id.tv_col1);
        TextView col2 = headerHolder.getView(R.id.tv_col2);
        // Column 4 is cast to CharSequence, so it must be text or null.
        col2.setText((CharSequence) item.getColumn4());
        TextView bPlan = headerHolder.getView(R.id.buttonPlan);
        bPlan.setText(R.string.action_plan);
        col1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // With no fragment the button is hidden here, but the handler block below can still make
        // it visible again.
        if (fragment == null) {
            bPlan.setVisibility(View.GONE);
        }

        col1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        StringBuilder column2 = new StringBuilder()
                .append(item.getColumn2());
        TextAppender.appendText(new byte[]{85}, column2, item,
                headerHolder, R.id.tv_col1);
        headerHolder.itemView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(tablecolor));

        // Visibility changes only when there is a handler and a non-null plan. Otherwise the
        // reused button keeps its previous visibility.
        if(headerClickHandler != null) {
            bPlan.setOnClickListener(new PlanClickListener(headerClickHandler));
            Plan currentPlan = headerClickHandler.owner.plan;
            if (currentPlan != null) {
                // A finished plan hides the button, and an unfinished one shows it.
                bPlan.setVisibility(currentPlan.isFinished() ? View.GONE : View.VISIBLE);
            }
        }

    }
}
