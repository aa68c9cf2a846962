/*
 * Binds expandable group rows of TitledContent on top of BasePinReceiptCalendarAdapterProcessExt2,
 * with the same reset, arrow and expand-on-tap flow as BaseStorageAdapterExt but no print request.
 * The OnItemClick listener set on this adapter drives two levels of buttons. It is handed to each
 * nested BaseProcessAdapter for the sub-item buttons. On group rows whose text is a
 * BaseStorageTaskListProcess, it gates, colors and wires the left and right buttons according to
 * the item's firstFlag. Set the listener before rows are bound, because a nested adapter keeps the
 * listener it was created with.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.quatatia.view.BorderTextView;
import app.resource.TitledContent;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseItemProcessableExt;
import com.ixbezo.washsystem.entity.BaseStorageTaskListProcess;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;

/**
 * Like BaseStorageAdapterExt, but for TitledContent items, with left and right buttons on group rows
 * and on nested sub-item rows, driven by OnItemClick.
 */
public class BaseStorageAdapterExt2 extends BasePinReceiptCalendarAdapterProcessExt2<TitledContent> {



    public BaseStorageAdapterExt2(Context context, boolean isShowRightSpan) {
        super(context, isShowRightSpan);
    }



    /**
     * Each group of callbacks serves one level. isItemOperateEnabled, onLeftClick, onRightClick
     * and the BaseItemProcessableExt afterset serve group rows here. isSubItemPerateEnabled,
     * onSubLeftClick, onSubRightClick and the TitledContent afterset are called by
     * BaseProcessAdapter for sub-rows, where a false isSubItemPerateEnabled also grays the sub-row
     * title.
     */
    public interface OnItemClick {
        void afterset(TitledContent item, BorderTextView tvHurry, BorderTextView tvHurry1);
        void onLeftClick(BaseItemProcessableExt<TitledContent> processableBaseItemExt, BorderTextView tvHurry);

        void onRightClick(BaseItemProcessableExt<TitledContent> processableBaseItemExt, BorderTextView tvHurry);

        boolean isItemOperateEnabled();
        boolean isSubItemPerateEnabled();
        void onSubLeftClick(TitledContent item, BorderTextView view);

        void onSubRightClick(TitledContent item, BorderTextView view);

        void afterset(BaseItemProcessableExt<TitledContent> processableBaseItemExt, BorderTextView tvHurry, BorderTextView tvHurry1);
    }

    private OnItemClick onItemClick;

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void bindView(View convertViewBase, BaseItemProcessableExt<TitledContent> entityBase) {
        // Common styling is reset on every bind, so a recycled row starts from the same text
        // color, size, margin and background.
        tvTitle.setVisibility(View.GONE);
        ivRight.setBackgroundColor(ContextKeeper.getContext().getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivRight.getLayoutParams();
        layoutParams.leftMargin = 0;
        ivRight.setLayoutParams(layoutParams);
        tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
        tvTitleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Type 1 rows are drawn as plain gray rows with no arrow and, when the new feature flag is
        // on, no button strip.
        if (entityBase.type == 1) {
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray_edittext_color));
            ivRight.setVisibility(View.GONE);
            if (isNewFeatureEnabled) {
                llHurry.setVisibility(View.GONE);
                tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
            }
        } else {
            ivRight.setVisibility(View.VISIBLE);
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if (entityBase.isShow) {
                ivRight.setImageResource(R.drawable.icon_arrow_open);
                lvProcess.setVisibility(View.VISIBLE);
            } else {
                ivRight.setImageResource(R.drawable.icon_arrow_close);
                lvProcess.setVisibility(View.GONE);
            }

            // Same expand toggle as BaseStorageAdapterExt: flipping isShow and calling
            // notifyDataSetChanged rebinds every row with the new arrow and nested-list state.
            if (!DataUtil.isArrayEmpty(entityBase.list)) {
                convertViewBase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        entityBase.isShow = !entityBase.isShow;
                        notifyDataSetChanged();
                    }
                });
                // Reuses the nested adapter across binds. A new one is made only when the list has
                // none, so it holds the onItemClick value current at that moment, and a listener
                // set later does not reach it.
                BaseListAdapter adapter = (BaseProcessAdapter) lvProcess.getAdapter();
                if (adapter == null) {
                    adapter = new BaseProcessAdapter(mContext, onItemClick) {
                    };
                    adapter.setList(new ArrayList<TitledContent>());
                } else {
                    adapter.getList().clear();
                }
                adapter.getList().addAll(entityBase.list);
                lvProcess.setAdapter(adapter);

            } else {
                convertViewBase.setOnClickListener(null);
                ivRight.setVisibility(View.GONE);
            }

            // Group buttons are set up only when a listener exists, it reports item operations
            // enabled, the new feature flag is on and the item's text is a
            // BaseStorageTaskListProcess.
            if (onItemClick != null && onItemClick.isItemOperateEnabled() && isNewFeatureEnabled) {
                TitledContent outText = entityBase.text;
                if (outText instanceof BaseStorageTaskListProcess) {
                    BaseStorageTaskListProcess baseStorageTaskList = (BaseStorageTaskListProcess) outText;
                    tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
                    llHurry.setVisibility(View.VISIBLE);
                    tvHurry1.setVisibility(View.VISIBLE);
                    // firstFlag sets the look of both buttons: 0 gives blue text, a blue border
                    // and a white fill; any other value gives white text, a black border and a
                    // light gray fill.
                    tvHurry.setTextColor(ContextKeeper.getContext().getResources().getColor(baseStorageTaskList.firstFlag == 0 ? R.color.bg_blue : R.color.white));
                    tvHurry.strokeColor = ContextKeeper.getContext().getResources().getColor(baseStorageTaskList.firstFlag == 0 ? R.color.bg_blue : R.color.black);
                    tvHurry.fillColor = ContextKeeper.getContext().getResources().getColor(baseStorageTaskList.firstFlag == 0 ? R.color.white : R.color.light_gray);
                    tvHurry.applyStyle();
                    tvHurry1.setTextColor(ContextKeeper.getContext().getResources().getColor(baseStorageTaskList.firstFlag == 0 ? R.color.bg_blue : R.color.white));
                    tvHurry1.strokeColor = ContextKeeper.getContext().getResources().getColor(baseStorageTaskList.firstFlag == 0 ? R.color.bg_blue : R.color.black);
                    tvHurry1.fillColor = ContextKeeper.getContext().getResources().getColor(baseStorageTaskList.firstFlag != 0 ? R.color.light_gray : R.color.white);
                    tvHurry1.applyStyle();

                    tvHurry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener field is read at click time, so clearing it with
                            // setOnItemClick(null) turns later clicks into no-ops.
                            if (onItemClick != null) onItemClick.onLeftClick(entityBase, tvHurry);
                        }
                    });
                    tvHurry1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClick != null) onItemClick.onRightClick(entityBase, tvHurry1);
                        }
                    });
                    // Labels are set after styling, and afterset runs last, so the listener can
                    // still change text, colors or visibility.
                    tvHurry.setText(R.string.diejia_sheet);
                    tvHurry1.setText(R.string.near_kaidan);
                    if (onItemClick != null) {
                        onItemClick.afterset(entityBase,tvHurry,tvHurry1);
                    }
                }
            }
        }
    }
}
