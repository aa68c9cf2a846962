/*
 * Binds expandable group rows whose children are SendedToSfGxNewEntity items, on top of
 * BasePinReceiptCalendarAdapter, which receives the group-to-children map. bindView first resets
 * the shared styling. It then draws a row of type 1 as a plain gray row without an arrow, and any
 * other row as a group whose arrow and nested list follow its isShow flag. Tapping a group with
 * children flips isShow and redraws the whole adapter. Tapping a child requests its print task
 * from the server by keyId and posts the returned DanInfo on the default EventBus.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.BorderTextView;
import app.resource.TitledContent;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseItemExt;
import com.ixbezo.washsystem.entity.BaseStorageTaskList;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.SendedToSfGxNewEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BaseStorageAdapterExt extends BasePinReceiptCalendarAdapter<SendedToSfGxNewEntity> {

    public BaseStorageAdapterExt(Context context, boolean isShowRightSpan,
                                 Map<BaseItemExt<SendedToSfGxNewEntity>, ArrayList<BaseItemExt<SendedToSfGxNewEntity>>> map) {
        super(context, isShowRightSpan, map);
    }

    /**
     * The printing toast is shown before the GetPrintTaskInfo request is built, so it appears
     * whatever the outcome.
     */
    private void getTaskInfoBySendSFKeyId(String keyId) {
        Toast.makeText(mContext, ContextKeeper.getContext().getString(R.string.printing), Toast.LENGTH_SHORT).show();
        RequestInfo.instance().method("GetPrintTaskInfo").
                put("keyId", keyId).build().execute(new SuperObjectCallback<BaseObjectDataResult<DanInfo>>(new TypeToken<BaseObjectDataResult<DanInfo>>() {
        }.getType()) {
            @Override
            public void onError(Exception e) {
                // Wrapping the exception makes the toast read "java.lang.Throwable: " followed by
                // the exception's own toString, e.g. "java.lang.Throwable: java.io.IOException:
                // x".
                Toast.makeText(mContext, new Throwable(e).toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseObjectDataResult<DanInfo> result) {
                if (result.result.isSuccess()) {
                    DanInfo danInfo = result.data;
                    print(danInfo);
                } else {
                    // A failed result shows "java.lang.Throwable: " plus result.result.message, or
                    // just "java.lang.Throwable" when the message is null.
                    Toast.makeText(mContext, new Throwable(result.result.message).toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    /**
     * Nothing is printed here; the DanInfo goes to whichever subscribers the default EventBus has
     * for it.
     */
    private void print(DanInfo danInfo) {
        EventBus.getDefault().post(danInfo);
    }

    /**
     * Callbacks that receive a group item and its bordered buttons; bindView below only stores the
     * listener through the getter and setter and does not call it.
     */
    public interface OnItemClick {
        void afterset(BaseItemExt<SendedToSfGxNewEntity> entity, BorderTextView tvHurry, BorderTextView tvHurry1);

        void onXiangjin(BaseItemExt<SendedToSfGxNewEntity> entity, BorderTextView view);

        void onDieJia(BaseItemExt<SendedToSfGxNewEntity> entity, BorderTextView borderTextView3);
    }

    private OnItemClick onItemClick;

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void bindView(View convertViewBase, BaseItemExt<SendedToSfGxNewEntity> entityBase) {
        // Styling is reset at the start of every bind, so a recycled row does not keep the
        // background, margin, text color or size left by the row bound before.
        tvTitle.setVisibility(View.GONE);
        ivRight.setBackgroundColor(ContextKeeper.getContext().getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivRight.getLayoutParams();
        layoutParams.leftMargin = 0;
        ivRight.setLayoutParams(layoutParams);
        tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
        tvTitleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Type 1 rows are plain rows with a gray number background and no arrow; when the new
        // feature is on, the button strip is hidden too.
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
            // isShow is the per-item expanded flag; it picks both the arrow icon and whether the
            // nested list is visible.
            if (entityBase.isShow) {
                ivRight.setImageResource(R.drawable.icon_arrow_open);
                lvProcess.setVisibility(View.VISIBLE);
            } else {
                ivRight.setImageResource(R.drawable.icon_arrow_close);
                lvProcess.setVisibility(View.GONE);
            }

            if (!DataUtil.isArrayEmpty(entityBase.list)) {
                ivRight.setVisibility(View.VISIBLE);
                // Toggling isShow and calling notifyDataSetChanged rebinds every row, which is how
                // the arrow and nested list above pick up the new state.
                convertViewBase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        entityBase.isShow = !entityBase.isShow;
                        notifyDataSetChanged();
                    }
                });
                // The nested list keeps its adapter across binds. On first use a
                // BaseProcessAdapter is made with a null listener, so its sub-rows get no gray
                // title and no styled buttons; after that, its list is cleared and refilled with
                // this group's children. The cast requires any existing adapter to be a
                // BaseProcessAdapter.
                BaseListAdapter adapter = (BaseProcessAdapter) lvProcess.getAdapter();
                if (adapter == null) {
                    adapter = new BaseProcessAdapter(mContext, null);
                    adapter.setList(new ArrayList<TitledContent>());
                } else {
                    adapter.getList().clear();
                }
                adapter.getList().addAll(entityBase.list);
                lvProcess.setAdapter(adapter);
                lvProcess.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The ListView position indexes entityBase.list directly, because the
                        // nested adapter was filled from that list in order; concatenation turns
                        // the keyId into text, e.g. 42 becomes "42".
                        SendedToSfGxNewEntity entity = entityBase.list.get(position);
                        getTaskInfoBySendSFKeyId("" + entity.keyId);
                    }
                });
            } else {
                // Without children the row has no click action, which also removes a listener left
                // from a row bound earlier into the same view.
                convertViewBase.setOnClickListener(null);
                ivRight.setVisibility(View.GONE);
            }

            if (isNewFeatureEnabled) {
                if (entityBase.text instanceof BaseStorageTaskList) {
                    tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
                }
            }
        }
    }
}
