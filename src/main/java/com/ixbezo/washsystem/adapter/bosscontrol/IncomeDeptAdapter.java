/*
 * Lists income and outgoing records as date, summary and amount columns, with a footer under each
 * row. The footer is an IncomeDeptItemView created lazily, showing the memo and, for deletable
 * entries, a delete button. The footer is wired only when there is a memo or a delete flag.
 * Tapping the row passes the entry and footer container to the detail listener, and the delete
 * button passes this adapter and the entry to the delete listener. Rows report as complete and as
 * neither expandable nor selectable, with text size 15.
 */
package com.ixbezo.washsystem.adapter.bosscontrol;

import app.util2.StringUtils;

import util.task.CallbackAdapter;

import incomedept.IncomeDeptDetailClickListener;
import incomedept.IncomeDeptDeleteClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.view.IncomeDeptItemView;

import java.util.List;

//往来
public class IncomeDeptAdapter extends BaseRawObjectListAdapter<IncomeDeptEntity> {
    public CallbackAdapter helper;
    public DeleteAction deleteAction;

    /** A page's own answer to a row's delete button; when set it replaces the helper's request. */
    public interface DeleteAction {
        void onDeleteBtnClick(IncomeDeptEntity income, IncomeDeptAdapter adapter);
    }

    public final void setDeleteAction(DeleteAction deleteAction) {
        this.deleteAction = deleteAction;
    }

    public IncomeDeptAdapter() {
        // Not meant to be used; always fails.
        throw null;
    }

    public IncomeDeptAdapter(int layoutResId, List<IncomeDeptEntity> data, Context context, ViewGroup viewGroup) {
        super(layoutResId, data, context, viewGroup);
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final int[] getColumnIds() {
        // Three header ids match the three cells filled in convertItem.
        return new int[]{2131952156, 2131952009, 2131952419};
    }

    @Override
    public final int getTextSize() {
        return 15;
    }

    @Override
    public final void bindFooter(IncomeDeptEntity item, FrameLayout childContainer, LinearLayout swipLayout) {
        // Child 0 is the footer view added on an earlier bind of this row, so it is reused after
        // recycling.
        IncomeDeptItemView v1 = (IncomeDeptItemView) childContainer.getChildAt(0);

        // The footer is built only when the container is empty. Its container, memo and delete
        // views are looked up once here so later binds can fill them.
        if (v1 == null) {
            v1 = new IncomeDeptItemView(mContext);
            LayoutInflater.from(mContext).inflate(R.layout.sub_item_income_dept_big, v1);
            v1.container = v1.findViewById(R.id.container);
            v1.memoView = v1.findViewById(R.id.memo);
            v1.actionButton = v1.findViewById(R.id.action_del);
            childContainer.addView(v1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        boolean empty = TextUtils.isEmpty(item.memo);
        boolean flag = item.delFlag();
        // The footer is hidden and the row made unclickable only when the memo is empty and the
        // entry cannot be deleted. For example, an empty memo with delFlag true still shows the
        // footer so the delete button can be reached.
        if (!(empty && !flag)) {
            // A new listener is set on every bind, replacing the one left by the row's previous
            // item.
            swipLayout.setOnClickListener(new IncomeDeptDetailClickListener(item, childContainer));
            childContainer.setVisibility(View.VISIBLE);

            // isShow decides whether the footer itself is open, while its container is made
            // visible either way.
            v1.setVisibility(item.isShow ? View.VISIBLE : View.GONE);

            v1.actionButton.setVisibility(flag ? View.VISIBLE : View.GONE);
            v1.actionButton.setOnClickListener(new IncomeDeptDeleteClickListener(this, item));

            v1.setData(item);
        } else {
            v1.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from opening details for an entry that
            // has none.
            swipLayout.setOnClickListener(null);
        }
    }

    @Override
    public final void convertItem(IncomeDeptEntity item, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv7, TextView tv8) {
        tv3.setText(item.incomeDate);
        tv4.setText(item.incomeSummary);
        // The amount is passed to formatFixed with a precision argument of 2.
        tv5.setText(StringUtils.formatFixed(item.amount, 2));
    }


}
