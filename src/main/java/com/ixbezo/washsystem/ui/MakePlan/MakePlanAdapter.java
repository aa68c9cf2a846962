/*
 * Binds plan rows and group rows for the plan-making fragment and draws a pinned header that sits
 * outside the list. Type 2 rows (CraftTodoItemData) show a two-part label and a radio button that
 * mirrors the item's selected flag, with separate listeners on each text column and on the button.
 * Type 3 rows show a bold group title. The header is inflated once by initHeaderPart and then
 * refilled through one reused BaseViewHolder on each setHeaderPart call, where planInfo, set from
 * outside, decides whether its action button shows.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import app.util2.StringUtils;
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
import com.ixbezo.washsystem.entity.checkplan.Plan;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.view.UnClickRadioButton;

public class MakePlanAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    /**
     * Owning fragment; when it is null, setHeaderPart hides the header's action button.
     */
    public final MakePlanFragment fragment;

    /**
     * Footer data set by the caller; while it is null, setHeaderPart leaves the action button with
     * the refresh label and gives it no listener.
     */
    public PlanFooterData planInfo;
    public MakePlanAdapter(MakePlanFragment fragment) {
        // Null data makes the adapter start with an empty list; each row's item type later picks
        // one of the two layouts registered below.
        super(null);
        addItemType(2, R.layout.completeing_item);
        addItemType(3, R.layout.delayed_pay_header);
        this.fragment = fragment;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item) {
        Tablizable data = (Tablizable) item;
        int type = holder.getItemViewType();

        // Group rows (type 3) take the ground color and every other type takes the points color;
        // this one color tints all the views bound below.
        int hotColor = (type == 3) ? R.color.groundColor : R.color.points1;
        int newColorNormal = AppUpdater.getContext().getResources().getColor(hotColor);

        switch (type) {
            case 2:
                CraftTodoItemData todo = (CraftTodoItemData) data;
                int textSizePx = ThemeValues.smallTextSize;

                // 副标题
                boolean empty = false;
                // A null or blank first column falls back to the bare tNo, so the label never
                // starts with blank text followed by the separator.
                if(todo.getColumn1()==null||TextUtils.isEmpty(todo.getColumn1().trim())){
                    empty=true;
                }
                holder.setText(R.id.txtcolumn1, empty ? todo.tNo : todo.getColumn1() + CipherUtil.decodeXorUtf8(new byte[]{}) + todo.tNo);

                // 主标题
                holder.setText(R.id.txtcolumn2, todo.getColumn2() + CipherUtil.decodeXorUtf8(new byte[]{}) + todo.getColumn3() );

                // 设置文字颜色
                holder.setTextColor(R.id.txtcolumn1, textSizePx);
                holder.setTextColor(R.id.txtcolumn2, textSizePx);

                // Tints both text columns, the radio and the checkbox with the same color; the
                // outermost call's result is cast to UnClickRadioButton, so R.id.checkbox must be
                // that type in completeing_item.
                UnClickRadioButton checkBox = (UnClickRadioButton) ColorResolver.tintView(newColorNormal, ColorResolver.tintView(newColorNormal, ColorResolver.tintView(newColorNormal, holder.getView(R.id.txtcolumn1), holder, R.id.txtcolumn2), holder, R.id.radio), holder, R.id.checkbox);
                // Holders are recycled, so the radio is reset from the model on every bind;
                // otherwise it would keep the state of whatever row it showed before.
                checkBox.setChecked(todo.isSelected());

                // 绑定点击监听器
                holder.getView(R.id.txtcolumn1)
                        .setOnClickListener(new ItemCheckClickListener(todo, checkBox, holder));
                // Each bind attaches fresh listeners bound to the current item, replacing those
                // left from the holder's previous row.
                holder.getView(R.id.txtcolumn2)
                        .setOnClickListener(new MakePlanItemClickListener(todo, checkBox, holder));
                checkBox.setOnTouchListener(new MakePlanItemTouchListener(todo, checkBox, holder));

                break;
            case 3:
                int textSizePx1 = ThemeValues.smallTextSize;
                // 副标题
                holder.setText(R.id.txtcolumn1, data.getColumn1());
                // 主标题(重要）
                StringBuilder title = new StringBuilder().append(data.getColumn2());
                TextAppender.appendAndSetText(new byte[]{85}, title, data, holder, R.id.txtcolumn2);

                // Column 3 is emptied on every bind so that a recycled group row shows no leftover
                // text, and it is hidden at the end of this case.
                holder.setText(R.id.txtcolumn3, "");

                holder.setTextColor(R.id.txtcolumn1, textSizePx1);
                holder.setTextColor(R.id.txtcolumn2, textSizePx1);

                androidx.appcompat.graphics.drawable.a_2.j(newColorNormal, ColorResolver.tintView(newColorNormal, ColorResolver.tintView(newColorNormal, holder.getView(R.id.txtcolumn1), holder, R.id.txtcolumn2), holder, R.id.txtcolumn3), holder, R.id.txtcolumn2, 0);
                android.support.v4.media.session.c_2.g(holder, R.id.txtcolumn3, 0, R.id.txtcolumn4, 8);

                TextView txtnum = holder.getView(R.id.txtcolumn1);

                ((TextView) BoldHelper.boldTextAndGetView((TextView) BoldHelper.boldTextAndGetView(txtnum,true,holder,R.id.txtcolumn2),true,holder,R.id.txtcolumn3)).getPaint().setFakeBoldText(true);

                holder.getView(R.id.txtcolumn3).setVisibility(View.GONE);
                break;
        }
    }
    @Override
    public final void initHeaderPart(FrameLayout container) {
        // Without a container there is no header, and nothing is inflated.
        if(container==null)return;

        // Inflates the header layout into the container; setHeaderPart later finds its text views
        // through a holder that wraps this same container.
        HeaderInflater.inflateHeader(container, R.layout.only_viewitem_header2,container);
    }

    @Override
    public final void setHeaderPart(Tablizable header, FrameLayout cantainer)
    {
        if(cantainer==null)return;
        int type = header.getItemType();
        int hotColor = (type == 3) ? R.color.groundColor : R.color.points1;
        int newColorNormal = AppUpdater.getContext().getResources().getColor(hotColor);

        // The holder is created once and then kept, so it stays bound to the first container
        // passed in, and later containers are only used for the null check.
        if(headerHolder==null)
        {
            headerHolder = new BaseViewHolder(cantainer);
        }

        TextView txtTitle = headerHolder.getView(R.id.txtcolumn1);
        TextView txtSum = headerHolder.getView(R.id.txtcolumn2);
        txtSum.setText(header.getColumn4());

        TextView txtOper = headerHolder.getView(R.id.txtcolumn4);
        // The action button starts with the refresh label; when planInfo is set, it is relabelled
        // below.
        txtOper.setText(R.string.refresh);

        txtTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // With no fragment the action button is hidden, but the planInfo branch below can make it
        // visible again.
        if (fragment == null) {
            txtOper.setVisibility(View.GONE);
        }

        txtTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        StringBuilder result = new StringBuilder().append(header.getColumn2());
        TextAppender.appendAndSetText(new byte[]{85}, result, header, headerHolder, R.id.txtcolumn1);
        Drawable bg = DrawableUtils.createFilledDrawable(newColorNormal);
        headerHolder.itemView.setBackgroundDrawable(bg);

        if(planInfo!=null) {
            TextView v = headerHolder.getView(R.id.txtcolumn4);
            // The button shows when the plan list is empty or its first entry is not finished; for
            // example, a list whose first plan is finished hides the button and clears its
            // listener.
            boolean visible = StringUtils.isListEmpty(planInfo.list) || !planInfo.list.get(0).isFinished();
            v.setVisibility(visible ? View.VISIBLE : View.GONE);

            // 条件满足时绑定点击事件
            if (visible) {
                v.setOnClickListener(new MakePlanRefreshClickListener(planInfo));
            } else {
                // Clearing the listener means the reused header cannot keep the previous
                // planInfo's action while the button is hidden.
                v.setOnClickListener(null);
            }

            v.setText(R.string.outside_dry);
        }
    }
    /**
     * Shared header holder, created lazily by setHeaderPart.
     */
    public BaseViewHolder headerHolder;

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
