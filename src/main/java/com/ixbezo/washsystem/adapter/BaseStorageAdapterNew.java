/*
 * Binds one row of an expandable list of SendedToSfGxNewEntity items. It restyles the row's title
 * and arrow, fills a nested process list from entity.list, and shows or hides that list according
 * to entity.isShow. Tapping a row that has children flips isShow and calls notifyDataSetChanged,
 * so the next bindView pass draws the new state. When isNewFeatureEnabled is set and the row text
 * is a BaseStorageTaskListDanQuery, one or two bordered buttons appear, and their clicks go to the
 * OnItemClick listener supplied through setOnItemClick.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.quatatia.view.BorderTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseItemExt;
import com.ixbezo.washsystem.entity.BaseStorageTaskListDanQuery;
import com.ixbezo.washsystem.entity.SendedToSfGxNewEntity;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;

public class BaseStorageAdapterNew extends BasePinReceiptCalendarAdapterNew<SendedToSfGxNewEntity> {

    /**
     * Stays null until setOnItemClick is called; button clicks are ignored while it is null.
     */
    private OnItemClick onItemClick;

    public BaseStorageAdapterNew(Context context, boolean isFeatureEnabled, ArrayList<BaseItemExt<SendedToSfGxNewEntity>> list) {
        super(context, isFeatureEnabled, list);
    }

    @Override
    public void bindView(View view, BaseItemExt<SendedToSfGxNewEntity> entity) {
        // Every style below is written on each bind rather than once, so a row view that was bound
        // before always starts from the same look.
        tvTitle.setVisibility(View.GONE);
        ivRight.setBackgroundColor(ContextKeeper.getContext().getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivRight.getLayoutParams();
        layoutParams.leftMargin = 0;
        ivRight.setLayoutParams(layoutParams);
        tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
        tvTitleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The arrow is made visible here and is hidden again further down when the row has no
        // children.
        ivRight.setVisibility(View.VISIBLE);
        tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        if(entity.isShow){
            ivRight.setImageResource(R.drawable.icon_arrow_open);
            lvProcess.setVisibility(View.VISIBLE);
        }else{
            ivRight.setImageResource(R.drawable.icon_arrow_close);
            lvProcess.setVisibility(View.GONE);
        }
        // Only rows with a non-empty child list can be expanded, and their click handler captures
        // this entity, so the toggle acts on the item last bound to the view.
        if(!DataUtil.isArrayEmpty(entity.list)){
            ivRight.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entity.isShow = !entity.isShow;
                    notifyDataSetChanged();
                }
            });
            // An adapter already attached to lvProcess is reused and emptied first, so children
            // from an earlier row never mix with this row's. A new adapter gets an empty list so
            // that getList() is not null for the addAll below.
            BaseProcessAdapter baseProcessAdapter = (BaseProcessAdapter) lvProcess.getAdapter();
            if(baseProcessAdapter == null){
                baseProcessAdapter = new BaseProcessAdapter(mContext, null);
                baseProcessAdapter.setList(new ArrayList());
            }else{
                baseProcessAdapter.getList().clear();
            }
            baseProcessAdapter.getList().addAll(entity.list);
            lvProcess.setAdapter(baseProcessAdapter);
        }else {
            // Removing the listener stops a tap on a childless row from toggling the entity the
            // view showed before.
            view.setOnClickListener(null);
            ivRight.setVisibility(View.GONE);
        }
        if(isNewFeatureEnabled &&  entity.text instanceof BaseStorageTaskListDanQuery){
            BaseStorageTaskListDanQuery<SendedToSfGxNewEntity> query = (BaseStorageTaskListDanQuery<SendedToSfGxNewEntity>) entity.text;
            // firstFlag 0 keeps the number black; any other value turns it red.
            tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(query.firstFlag == 0 ? R.color.black : R.color.google_red));
            llHurry.setVisibility(View.VISIBLE);
            // With closeFlag 1 only the second button is shown, and the return skips button0set.
            if(query.closeFlag == 1){
                tvHurry.setVisibility(View.GONE);
                button1Set(entity, query);
                return;
            }
            tvHurry.setVisibility(View.VISIBLE);
            button0set(entity, query);
            button1Set(entity, query);
        }
    }

    /**
     * Styles the second button from firstFlag: 0 gives blue text and a blue border on white, and
     * any other value gives white text, a black border and a light gray fill. The colour fields
     * are assigned before applyStyle so the style is built from them. A click passes this row's
     * entity and the button to onXiangjin.
     */
    private void button1Set(BaseItemExt<SendedToSfGxNewEntity> entity, BaseStorageTaskListDanQuery<SendedToSfGxNewEntity> query) {
        tvHurry1.setVisibility(View.VISIBLE);
        tvHurry1.setTextColor(ContextKeeper.getContext().getResources().getColor(query.firstFlag == 0 ? R.color.bg_blue : R.color.white));
        tvHurry1.strokeColor = ContextKeeper.getContext().getResources().getColor(query.firstFlag == 0 ? R.color.bg_blue : R.color.black);
        tvHurry1.fillColor = ContextKeeper.getContext().getResources().getColor(query.firstFlag == 0 ? R.color.white : R.color.light_gray);
        tvHurry1.applyStyle();
        tvHurry1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null){
                    onItemClick.onXiangjin(entity, tvHurry1);
                }
            }
        });
        tvHurry1.setText(R.string.near_kaidan);
    }

    /**
     * Applies the same colour scheme as button1Set to the first button, whose click goes to
     * onDieJia.
     */
    private void button0set(BaseItemExt<SendedToSfGxNewEntity> entity, BaseStorageTaskListDanQuery<SendedToSfGxNewEntity> query) {
        tvHurry.setTextColor(ContextKeeper.getContext().getResources().getColor(query.firstFlag == 0 ? R.color.bg_blue : R.color.white));
        tvHurry.strokeColor = ContextKeeper.getContext().getResources().getColor(query.firstFlag == 0 ? R.color.bg_blue : R.color.black);
        tvHurry.fillColor = ContextKeeper.getContext().getResources().getColor(query.firstFlag == 0 ? R.color.white : R.color.light_gray);
        tvHurry.applyStyle();
        tvHurry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null){
                    onItemClick.onDieJia(entity, tvHurry);
                }
            }
        });
        tvHurry.setText(R.string.diejia_sheet);
    }

    public interface  OnItemClick{
        public void onDieJia(BaseItemExt<SendedToSfGxNewEntity> entity, BorderTextView tv);
        public void onXiangjin(BaseItemExt<SendedToSfGxNewEntity> entity, BorderTextView tv);
        public void afterset(BaseItemExt<SendedToSfGxNewEntity> entity, BorderTextView btv, BorderTextView btv2);
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    /**
     * The click handlers read this field only when tapped, so a listener set after rows are bound
     * still receives clicks.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
