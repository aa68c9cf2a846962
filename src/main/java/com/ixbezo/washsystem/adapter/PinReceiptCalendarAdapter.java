/*
 * Shows a sectioned list of Item rows under pinned headers, where each non-header row can expand
 * to show two nested lists: a process list and a record list. isReceive is fixed at construction;
 * it picks the record caption and is passed to Process2Adapter. Each bind looks up the row's views
 * itself and resets the shared styling. It then sets visibility from isShow and from which lists
 * hold data.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.entity.Item;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.NestedListView;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class PinReceiptCalendarAdapter extends RanBaseListAdapter2<Item> implements PinnedSectionListView.PinnedSectionListAdapter{
    public PinReceiptCalendarAdapter(Context context, boolean isReceive) {
        super(context);
        this.isReceive = isReceive;
        // The caption is resolved once here, so changing isReceive later does not change
        // isReceiveStr.
        this.isReceiveStr = ContextKeeper.getContext().getString(isReceive ? R.string.shouhuojilu : R.string.fahuojilu);
    }
    public boolean isReceive = false;
    public String isReceiveStr = null;
    TextView tvTitleNumber, tvLastGx, tvTitle, tvHurry;
    TextView tvTagRecord;
    TextView tvTagProcess;
    TextView tvTagProcess1;
    NestedListView lvRecord;
    NestedListView lvProcess;
    NestedListView lvProcess1;
    ImageView ivRight;
    LinearLayout llHurry;

    @Override
    public void bindView(View view, Item entity) {
        // The views are looked up on every bind and held in fields that always refer to the row
        // bound last.
        tvTitleNumber = view.findViewById(R.id.tv_title_number);
        tvTitle = view.findViewById(R.id.tv_title);
        ivRight = view.findViewById(R.id.iv_right);
        tvLastGx = view.findViewById(R.id.tvLastGx);
        tvHurry = view.findViewById(R.id.tvHurry);
        llHurry = view.findViewById(R.id.llHurry);
        tvTagRecord = view.findViewById(R.id.tvTagRecord);
        lvRecord = view.findViewById(R.id.lvRecord);
        lvProcess = view.findViewById(R.id.lvProcess);
        tvTagProcess1 = view.findViewById(R.id.tvTagProcess1);
        tvTagProcess = view.findViewById(R.id.tvTagProcess);
        lvProcess1 = view.findViewById(R.id.lvProcess1);

        tvTitle.setVisibility(View.GONE);
        ivRight.setBackgroundColor(ContextKeeper.getContext().getResources().getColor(R.color.white));
        LinearLayout.LayoutParams ivRightParams = (LinearLayout.LayoutParams) ivRight.getLayoutParams();
        ivRightParams.leftMargin = 0;
        ivRight.setLayoutParams(ivRightParams);
        tvTitleNumber.setText(entity.text);
        tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
        tvTitleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // Type 1 rows are pinned headers with a gray background and no arrow.
        if (entity.type == 1) {
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray_edittext_color));
            ivRight.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            // When a row is expanded, each nested list and its tag appear only if that list has
            // entries; a collapsed row hides all four views.
            if (entity.isShow) {
                ivRight.setImageResource(R.drawable.icon_arrow_open);

                if (!StringUtils.isListEmpty(entity.list)) {
                    lvProcess.setVisibility(View.VISIBLE);
                    tvTagProcess.setVisibility(View.VISIBLE);
                } else {
                    lvProcess.setVisibility(View.GONE);
                    tvTagProcess.setVisibility(View.GONE);
                }

                if (!StringUtils.isListEmpty(entity.list1)) {
                    lvRecord.setVisibility(View.VISIBLE);
                    tvTagRecord.setVisibility(View.VISIBLE);
                    tvTagRecord.setText(isReceiveStr);
                } else {
                    lvRecord.setVisibility(View.GONE);
                    tvTagRecord.setVisibility(View.GONE);
                }
            } else {
                ivRight.setImageResource(R.drawable.icon_arrow_close);
                lvProcess.setVisibility(View.GONE);
                tvTagProcess.setVisibility(View.GONE);
                lvRecord.setVisibility(View.GONE);
                tvTagRecord.setVisibility(View.GONE);
            }

            // A row with both lists empty gets no click listener and cannot be expanded; one
            // non-empty list is enough to make it toggle.
            if (StringUtils.isListEmpty(entity.list) && StringUtils.isListEmpty(entity.list1)) {
                view.setOnClickListener(null);
            } else {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity.isShow) {
                            entity.isShow = false;
                        } else {
                            entity.isShow = true;
                        }
                        // Redrawing re-runs bindView for every row, which applies the flipped
                        // isShow.
                        notifyDataSetChanged();
                    }
                });

                if (!StringUtils.isListEmpty(entity.list)) {
                    // A recycled row may already hold an adapter, which is reused with only its
                    // list replaced. The cast requires that lvProcess only ever receives a
                    // ProcessAdapter.
                    ProcessAdapter adapter = (ProcessAdapter) lvProcess.getAdapter();
                    if (adapter == null) {
                        adapter = new ProcessAdapter(mContext);
                    }
                    adapter.setList(entity.list);
                    lvProcess.setAdapter(adapter);
                }

                if (!StringUtils.isListEmpty(entity.list1)) {
                    Process2Adapter adapter = (Process2Adapter) lvRecord.getAdapter();
                    if (adapter == null) {
                        // isReceive is captured when the adapter is first created for this view,
                        // and reusing the adapter keeps that value.
                        adapter = new Process2Adapter(mContext, isReceive);
                    }
                    adapter.setList(entity.list1);
                    lvRecord.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Item.type must be 0 or 1 to match getViewTypeCount, and type 1 rows are the pinned
        // headers.
        return mList.get(position).type;
    }

    @Override
    public int genRootViewId() {
        return R.layout.item_receive;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }
}
