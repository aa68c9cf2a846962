/*
 * Binds rows of a pinned-section list in which each Item is either a header (type 1) that sticks
 * to the top or an entry that can expand. Tapping an entry flips its isShow flag and refreshes the
 * whole adapter, so bindView runs again and shows or hides up to three nested lists (list, list1,
 * list2), each with its label. The view fields are overwritten on every bind, so they only refer
 * to the row currently being bound. Taps on an entry's image go to the OnImgClick set through
 * setImgListener.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.entity.Item;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.view.NestedListView;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class PinReceiptCalendarAdapter2 extends RanBaseListAdapter2<Item> implements PinnedSectionListView
    .PinnedSectionListAdapter {

    TextView tvTitleNumber;
    TextView tvTitle;
    TextView tvLastGx;
    TextView tvHurry;
    ImageView ivRight;
    LinearLayout llHurry;

    TextView tvTagRecord;
    NestedListView lvRecord;

    TextView tvTagProcess;
    NestedListView lvProcess;

    TextView tvTagSendRecord;
    NestedListView lvSendRecord;

    ImageView ivImageShow;

    public PinReceiptCalendarAdapter2(Context mContext) {
        super(mContext);
    }

    /**
     * Tells PinnedSectionListView which view type stays pinned while scrolling: only type 1, the
     * header rows.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        //类型为1的Item定义为悬浮的Item。
        if (viewType == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The Item's type is returned as is, so it must be 0 or 1, because Android requires view types
     * to be below getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        //获取此position对应的Item的视图类型。
        return mList.get(position).type;
    }

    @Override
    public int getViewTypeCount(){
        //Item中有两种视图，方便Adapter 重用 Item
        return 2;
    }

    @Override
    public int genRootViewId() {
        return R.layout.item_receive;
    }

    /**
     * Set this before rows are bound, since image click listeners are only attached inside
     * bindView.
     */
    OnImgClick imgListener;

    public void setImgListener(OnImgClick imgListener) {
        this.imgListener = imgListener;
    }

    @Override
    public void bindView(View view, final Item entity) {
         tvTitleNumber = view.findViewById(R.id.tv_title_number);
         tvTitle = view.findViewById(R.id.tv_title);
         ivRight = view.findViewById(R.id.iv_right);
         tvLastGx = view.findViewById(R.id.tvLastGx);
         tvHurry = view.findViewById(R.id.tvHurry);
         llHurry = view.findViewById(R.id.llHurry);

            tvTagRecord = view.findViewById(R.id.tvTagRecord);
        lvRecord = view.findViewById(R.id.lvRecord);

         tvTagProcess = view.findViewById(R.id.tvTagProcess);
         lvProcess = view.findViewById(R.id.lvProcess);

        // The send-record label and list sit under the tvTagProcess1 and lvProcess1 ids in the row
        // layout.
        tvTagSendRecord = view.findViewById(R.id.tvTagProcess1);
        lvSendRecord = view.findViewById(R.id.lvProcess1);

         ivImageShow = view.findViewById(R.id.ivImageShow);

        tvTitle.setVisibility(View.GONE);
        ivRight.setBackgroundColor(ContextKeeper.getContext().getResources().getColor(R.color.white));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivRight.getLayoutParams();
        lp.leftMargin = 0;
        ivRight.setLayoutParams(lp);

        tvTitleNumber.setText(entity.text);
        tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
        tvTitleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);


        // Header rows get a gray background with no arrow or image and return here, so none of the
        // expand or click wiring below runs for them.
        if(entity.type==1){
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray_edittext_color));
            ivRight.setVisibility(View.GONE);
            ivImageShow.setVisibility(View.GONE);
            return;
        }
        ivImageShow.setVisibility(View.VISIBLE);

        if(imgListener!=null){
            ivImageShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgListener.onClick(entity);
                }
            });
        }

        ivRight.setVisibility(View.VISIBLE);

        tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // When expanded, each section appears only if its list has items: with list empty but
        // list1 and list2 filled, the process section stays hidden and both record sections show.
        // When collapsed, all three are hidden whatever they contain.
        if (entity.isShow) {
            ivRight.setImageResource(R.drawable.icon_arrow_open);
            if (!DataUtil.isArrayEmpty(entity.list)) {
                lvProcess.setVisibility(View.VISIBLE);
                tvTagProcess.setVisibility(View.VISIBLE);
            } else {
                lvProcess.setVisibility(View.GONE);
                tvTagProcess.setVisibility(View.GONE);
            }
            if (!DataUtil.isArrayEmpty(entity.list1)) {
                lvRecord.setVisibility(View.VISIBLE);
                tvTagRecord.setVisibility(View.VISIBLE);
                tvTagRecord.setText(ContextKeeper.getContext().getString(R.string.shouhuojilu));
            } else {
                lvRecord.setVisibility(View.GONE);
                tvTagRecord.setVisibility(View.GONE);
            }
            if (!DataUtil.isArrayEmpty(entity.list2)) {
                lvSendRecord.setVisibility(View.VISIBLE);
                tvTagSendRecord.setVisibility(View.VISIBLE);
                tvTagSendRecord.setText(ContextKeeper.getContext().getString(R.string.fahuojilu));
            } else {
                lvSendRecord.setVisibility(View.GONE);
                tvTagSendRecord.setVisibility(View.GONE);
            }
        } else {
            ivRight.setImageResource(R.drawable.icon_arrow_close);
            lvProcess.setVisibility(View.GONE);
            tvTagProcess.setVisibility(View.GONE);

            lvSendRecord.setVisibility(View.GONE);
            tvTagSendRecord.setVisibility(View.GONE);

            lvRecord.setVisibility(View.GONE);
            tvTagRecord.setVisibility(View.GONE);
        }

        // A row with nothing to expand has its click listener removed, so a recycled view cannot
        // keep another row's toggle. Otherwise a tap flips isShow, and notifyDataSetChanged binds
        // every row again, which updates the arrow and the sections.
        if(DataUtil.isArrayEmpty(entity.list) && DataUtil.isArrayEmpty(entity.list1) && DataUtil.isArrayEmpty(entity.list2)){
            view.setOnClickListener(null);
        }else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entity.isShow = !entity.isShow;
                    PinReceiptCalendarAdapter2.this.notifyDataSetChanged();
                }
            });
        }

        // The nested list's adapter is reused when a recycled row already has one, and is created
        // only on first use. The cast assumes this list is only ever given a ProcessAdapter.
        if (!DataUtil.isArrayEmpty(entity.list)) {
            ProcessAdapter adapter = (ProcessAdapter) lvProcess.getAdapter();
            if (adapter == null) {
                adapter = new ProcessAdapter(mContext);
            }
            adapter.setList(entity.list);
            lvProcess.setAdapter(adapter);
        }

        // The two record lists follow the same reuse pattern with Process2Adapter and differ only
        // in the flag passed when it is created: true for list1, false for list2.
        if (!DataUtil.isArrayEmpty(entity.list1)) {
            Process2Adapter adapter = (Process2Adapter) lvRecord.getAdapter();
            if (adapter == null) {
                adapter = new Process2Adapter(mContext, true);
            }
            adapter.setList(entity.list1);
            lvRecord.setAdapter(adapter);
        }

        if (!DataUtil.isArrayEmpty(entity.list2)) {
            Process2Adapter adapter = (Process2Adapter) lvSendRecord.getAdapter();
            if (adapter == null) {
                adapter = new Process2Adapter(mContext, false);
            }
            adapter.setList(entity.list2);
            lvSendRecord.setAdapter(adapter);
        }

    }

    /**
     * Callback for taps on an entry row's image, with that row's Item.
     */
    public interface OnImgClick {
        void onClick(Item entity);
    }
}
