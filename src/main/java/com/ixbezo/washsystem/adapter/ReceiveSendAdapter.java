/*
 * Binds rows of a pinned-section list of BaseItem<NewCraftGxEntity>: type 1 rows are gray headers
 * pinned while scrolling, and type 0 rows show a title, an image button and, when expanded, up to
 * two nested lists. The entity's list feeds a ReceiveSendProcessAdapter, and list1 feeds a
 * Process2Adapter labeled as a receive or send record, a choice made once in the constructor.
 * Tapping a row flips the entity's isShow flag and redraws the list, while tapping the image
 * button hands the entity to the OnImgClick listener set by the caller.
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
import com.ixbezo.washsystem.entity.BaseItem;
import com.ixbezo.washsystem.entity.NewCraftGxEntity;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.NestedListView;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class ReceiveSendAdapter extends RanBaseListAdapter2<BaseItem<NewCraftGxEntity>> implements PinnedSectionListView.PinnedSectionListAdapter{
    /**
     * These view fields hold the views of the row being bound, and each bindView call looks them
     * up again.
     */
    TextView tvTitleNumber,tvLastGx,tvHurry,tvTagRecord,tvTagProcess,tvTagProcess1;
    ImageView ivRight,ivImageShow;
    TextView tvTitle;
    LinearLayout llHurry;
    NestedListView lvRecord,lvProcess,lvProcess1;
    /**
     * Chosen at construction, it picks the record label and is passed on to Process2Adapter.
     */
    public boolean isReceive = false;
    public String isReceiveStr= null;
    public ReceiveSendAdapter(Context c,boolean isReceive){
        super(c);
        this.isReceive = isReceive;
        this.isReceiveStr = ContextKeeper.getContext().getString(isReceive ? R.string.shouhuojilu : R.string.fahuojilu);
    }
    /**
     * Must be set before rows are bound, because rows bound while it is null get no image click
     * listener.
     */
    OnImgClick imgListener;
    public void setImgListener(OnImgClick l){
        this.imgListener = l;
    }
    @Override
    public void bindView(View view, final BaseItem<NewCraftGxEntity> entity) {
        tvTitleNumber = view.findViewById(R.id.tv_title_number);
        ivImageShow = view.findViewById(R.id.ivImageShow);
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
        // All row properties are reset on each bind so a recycled view does not keep an earlier
        // row's look.
        tvTitle.setVisibility(View.GONE);
        ivRight.setBackgroundColor(ContextKeeper.getContext().getResources().getColor(R.color.white));
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) ivRight.getLayoutParams();
        l.leftMargin = 0;
        ivRight.setLayoutParams(l);
        tvTitleNumber.setText(entity.text);
        tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
        tvTitleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Type 1 header rows get a gray background, with the arrow and the image button hidden.
        if (entity.type == 1) {
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray_edittext_color));
            ivRight.setVisibility(View.GONE);
            ivImageShow.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if (entity.isShow) {
                ivRight.setImageResource(R.drawable.icon_arrow_open);
                // Each nested list and its label show only when the row is expanded and that list
                // has items, so an expanded row with an empty list and a non-empty list1 shows
                // just the record section.
                if(!StringUtils.isListEmpty(entity.list)){
                    lvProcess.setVisibility(View.VISIBLE);
                    tvTagProcess.setVisibility(View.VISIBLE);
                } else {
                    lvProcess.setVisibility(View.GONE);
                    tvTagProcess.setVisibility(View.GONE);
                }
                if(!StringUtils.isListEmpty(entity.list1)){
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
            // A row with neither list has nothing to expand, so any listener left from a recycled
            // view is cleared.
            if(StringUtils.isListEmpty(entity.list) && StringUtils.isListEmpty( entity.list1)) {
                view.setOnClickListener(null);
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag lives on the entity, so the expand state survives rebinding,
                        // and notifyDataSetChanged reruns this method to show or hide the
                        // sections.
                        entity.isShow = !entity.isShow;
                        notifyDataSetChanged();
                    }
                });
                if(!StringUtils.isListEmpty(entity.list)) {
                    // Reuses the adapter already on the nested list when there is one, swapping in
                    // only this row's items.
                    ReceiveSendProcessAdapter adapter = (ReceiveSendProcessAdapter) lvProcess.getAdapter();
                    if(adapter==null) {
                        adapter = new ReceiveSendProcessAdapter(mContext);
                    }
                    adapter.setList(entity.list);
                    lvProcess.setAdapter(adapter);
                }
                if(!StringUtils.isListEmpty(entity.list1)) {
                    Process2Adapter adapter = (Process2Adapter) lvRecord.getAdapter();
                    if(adapter==null) {
                        // isReceive is passed on so the record rows match the label above them.
                        adapter = new Process2Adapter(mContext, isReceive);
                    }
                    adapter.setList(entity.list1);
                    lvRecord.setAdapter(adapter);
                }
            }
            // Every type 0 row shows the image button, whether or not a listener is set.
            ivImageShow.setVisibility(View.VISIBLE);
            if (imgListener != null) {
                ivImageShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imgListener.onClick(entity);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entity type becomes the view type, so it must be 0 or 1 to fit getViewTypeCount.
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
        // Type 1 headers are the pinned sections.
        return viewType == 1;
    }

    /**
     * Callback for the image button, which receives the entity of the tapped row.
     */
    public interface OnImgClick {
        void onClick(BaseItem<NewCraftGxEntity> entity);
    }
}
