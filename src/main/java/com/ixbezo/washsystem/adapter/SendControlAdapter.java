/*
 * Binds rows of a pinned-section list of ItemExt entries: type 1 rows are gray headers pinned
 * while scrolling, and type 0 rows are numbered tasks that expand to show a nested ProcessAdapter
 * list. The position overload of bindView looks up the row's views into shared fields and writes
 * the numbered title before handing over, and the entity overload then styles the row from those
 * fields. With the new feature flag on, a StorageTaskList row gets a button that toggles its
 * sendFlag through an UpdateSendFlag request. On success the flag is updated locally, the list is
 * redrawn and an UrgentRefresh event is posted.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatia.view.BorderTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ItemExt;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.StorageTaskList;
import com.ixbezo.washsystem.entity.UrgentRefresh;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.NestedListView;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 授权发货中的订单项目通用适配器
 */
public class SendControlAdapter extends RanBaseListAdapter2<ItemExt> implements View.OnClickListener, PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * These fields hold the views of the row bound most recently and are reassigned on every
     * bindView call.
     */
    protected TextView tvTitleNumber;
    protected TextView tvTitle;
    protected ImageView ivRight;
    protected NestedListView lvProcess;
    protected TextView tvLastGx;
    protected BorderTextView tvHurry, tvHurry1;
    protected LinearLayout llHurry;
    /**
     * Set once in the constructor; it gates the send bar and the title colors.
     */
    protected boolean isNewFeatureEnabled = false;
    protected boolean isInUrgentMode = false;
    protected Map<ItemExt, ArrayList<ItemExt>> reflections;

    public SendControlAdapter(Context context, boolean newFeatureEnabled, Map<ItemExt, ArrayList<ItemExt>> reflections) {
        super(context);
        this.isNewFeatureEnabled = newFeatureEnabled;
        this.reflections = reflections;
    }

    public void setInUrgentMode(boolean inUrgentMode) {
        isInUrgentMode = inUrgentMode;
    }

    @Override
    public void bindView(View v, int position) {
        // Must run before super.bindView, since the entity overload reads the fields filled here.
        tvTitleNumber = v.findViewById(R.id.tv_title_number);
        tvTitle = v.findViewById(R.id.tv_title);
        ivRight = v.findViewById(R.id.iv_right);
        lvProcess = v.findViewById(R.id.lvProcess);
        tvLastGx = v.findViewById(R.id.tvLastGx);
        tvHurry = v.findViewById(R.id.tvHurry);
        tvHurry1 = v.findViewById(R.id.tvHurry1);
        llHurry = v.findViewById(R.id.llHurry);
        ItemExt e = mList.get(position);
        // Type 0 rows get a number prefix, which is indexInList, or position + 1 when it is -1.
        // For example, position 2 with indexInList 7 shows "7 . ", while type 1 headers show only
        // the text.
        tvTitleNumber.setText((e.type == 0 ? ((e.indexInList == -1 ? (position + 1) : e.indexInList) + " . ") : "") + e.text.getString());
        super.bindView(v, position);
    }

    @Override
    public void bindView(View view, ItemExt entity) {
        // Every property is reset on each bind so a recycled view does not carry over another
        // row's look.
        tvTitle.setVisibility(View.GONE);
        ivRight.setBackgroundColor(ContextKeeper.getContext().getResources().getColor(R.color.white));
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) ivRight.getLayoutParams();
        l.leftMargin = 0;
        ivRight.setLayoutParams(l);
        tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
        tvTitleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (entity.type == 1) {
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray_edittext_color));
            ivRight.setVisibility(View.GONE);
            if (isNewFeatureEnabled) {
                llHurry.setVisibility(View.GONE);
                tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
            }
        } else {
            ivRight.setVisibility(View.VISIBLE);
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if (entity.isShow) {
                ivRight.setImageResource(R.drawable.icon_arrow_open);
                lvProcess.setVisibility(View.VISIBLE);
            } else {
                ivRight.setImageResource(R.drawable.icon_arrow_close);
                lvProcess.setVisibility(View.GONE);
            }
            if (!StringUtils.isListEmpty(entity.list)) {
                // Tapping the row flips the entity's isShow and redraws, which reruns this method
                // to switch the arrow and the nested list.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity.isShow) {
                            entity.isShow = false;
                        } else {
                            entity.isShow = true;
                        }
                        notifyDataSetChanged();
                    }
                });
                ProcessAdapter adapter = new ProcessAdapter(mContext);
                adapter.setList(entity.list);
                lvProcess.setAdapter(adapter);
            } else {
                // With no sub-items the row does not respond to taps, so the listener from a
                // recycled view is cleared.
                view.setOnClickListener(null);
            }
            if (isNewFeatureEnabled) {
                if (entity.text instanceof StorageTaskList) {
                    StorageTaskList item = (StorageTaskList) entity.text;
                    // A sendFlag of 0 draws a black title and a blue outlined button; any other
                    // value draws a red title and a gray filled button, and the button text
                    // switches between two strings the same way.
                    tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(item.sendFlag == 0 ? R.color.black : R.color.google_red));
                    tvHurry.setTextColor(ContextKeeper.getContext().getResources().getColor(item.sendFlag == 0 ? R.color.bg_blue : R.color.white));//这里一个控件同时设置不同值要注意
                    tvHurry.strokeColor = ContextKeeper.getContext().getResources().getColor(item.sendFlag == 0 ? R.color.bg_blue : R.color.black);
                    tvHurry.fillColor = ContextKeeper.getContext().getResources().getColor(item.sendFlag == 0 ? R.color.white : R.color.light_gray);
                    tvHurry.applyStyle();
                    // The bar is shown for every StorageTaskList row, even when lastGx is empty.
                    llHurry.setVisibility(View.VISIBLE);
                    tvLastGx.setText(item.lastGx);
                    tvHurry.setText(item.sendFlag == 0 ? mContext.getString(R.string.allowsendgoog) : mContext.getString(R.string.notallowtosendgoog));
                    tvHurry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Requests 1 when the flag is 0, and 0 for any nonzero flag; the row
                            // changes only after the server accepts the request.
                            int newValue = item.sendFlag == 0 ? 1 : 0;
                            changeFrozeState(newValue, item, entity);
                        }
                    });

                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemViewType(int position) {
        // The entity type is the view type, so it must be 0 or 1.
        return mList.get(position).type;
    }

    private void changeFrozeState(int ifrozeFlag, StorageTaskList entity, ItemExt itemExt) {
        // Sends the task number with the requested flag.
        RequestInfo.gen().method("UpdateSendFlag").put("sTaskNo", entity.taskNo).put("iSendFlag", ifrozeFlag).build().execute(new ResponseCallback<BaseResult>(BaseResult.class) {
            @Override
            public void onResponse(BaseResult baseResult) {
                // Any status other than 1, including a null result, leaves the row unchanged.
                if (baseResult == null || baseResult.result == null || baseResult.result.status != 1) {
                    return;
                }

                // Updating the shared StorageTaskList lets the next bind redraw the colors and
                // button text from it.
                entity.sendFlag = ifrozeFlag;

                notifyDataSetChanged();//刷新自己列表
                EventBus.getDefault().post(new UrgentRefresh());

            }

            @Override
            public void onError(Exception e) {

            }
        }, true);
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
}
