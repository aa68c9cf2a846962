/*
 * Binds rows of a pinned-section list of ItemExt entries: type 1 rows are gray headers that stay
 * pinned while scrolling, and type 0 rows are numbered tasks that expand to show their sub-list in
 * a nested ProcessAdapter. The position overload of bindView looks up the row's views into shared
 * fields and writes the numbered title, and the entity overload then styles the row from those
 * fields. When the new feature flag is on and a row carries a StorageTaskList, a button toggles
 * its firstFlag through an UpdateFirstFlag request. On success the row is either updated in place
 * or, in urgent mode, removed from the list and from the reflections map, and EventBus events tell
 * other screens to refresh.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.entity.UrgentRefresh;
import com.ixbezo.washsystem.entity.UrgentRefreshTitle;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.NestedListView;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PinReceiptCalendarAdapterExt extends RanBaseListAdapter2<ItemExt> implements View.OnClickListener, PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * These view fields hold only the views of the row bound most recently; every bindView call
     * reassigns them, so they are not per-row state.
     */
    protected TextView tvTitleNumber;
    protected TextView tvTitle;
    protected ImageView ivRight;
    protected NestedListView lvProcess;
    protected TextView tvLastGx;
    protected BorderTextView tvHurry,tvHurry1;
    protected LinearLayout llHurry;
    /**
     * Set once in the constructor; it gates the urgency bar and the title colors.
     */
    protected boolean isNewFeatureEnabled = false;
    /**
     * Chooses what a successful flag update does: remove the row when true, or update it in place
     * when false.
     */
    protected boolean isInUrgentMode = false;
    /**
     * Maps a row to the rows associated with it and is looked up in urgent mode when a row is
     * removed; it may be null.
     */
    protected Map<ItemExt, ArrayList<ItemExt>> reflections;

    public PinReceiptCalendarAdapterExt(Context context, boolean newFeatureEnabled, Map<ItemExt, ArrayList<ItemExt>> reflections) {
        super(context);
        this.isNewFeatureEnabled = newFeatureEnabled;
        this.reflections = reflections;
    }

    public void setInUrgentMode(boolean inUrgentMode) {
        isInUrgentMode = inUrgentMode;
    }

    @Override
    public void bindView(View v, int position) {
        // These lookups must happen before super.bindView, because the entity overload reads the
        // fields set here.
        tvTitleNumber = v.findViewById(R.id.tv_title_number);
        tvTitle = v.findViewById(R.id.tv_title);
        ivRight = v.findViewById(R.id.iv_right);
        lvProcess = v.findViewById(R.id.lvProcess);
        tvLastGx = v.findViewById(R.id.tvLastGx);
        tvHurry = v.findViewById(R.id.tvHurry);
        tvHurry1 = v.findViewById(R.id.tvHurry1);
        llHurry = v.findViewById(R.id.llHurry);
        ItemExt e = mList.get(position);
        // Type 0 rows get a number prefix, which is indexInList when set or position + 1 when it
        // is -1. For example, position 4 with indexInList -1 shows "5 . " before the text, while
        // type 1 headers show only the text.
        tvTitleNumber.setText((e.type == 0 ? ((e.indexInList == -1 ? (position + 1) : e.indexInList) + " . ") : "")+e.text.getString());
        super.bindView(v,position);
    }

    @Override
    public void bindView(View view, ItemExt entity) {
        // Every visual property is reset on each bind so a recycled row view does not keep the
        // look of the row it showed before.
        tvTitle.setVisibility(View.GONE);
        ivRight.setBackgroundColor(ContextKeeper.getContext().getResources().getColor(R.color.white));
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) ivRight.getLayoutParams();
        l.leftMargin = 0;
        ivRight.setLayoutParams(l);
        tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
        tvTitleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Type 1 rows are headers with a gray background and no arrow, and with the feature on
        // they also have no urgency bar.
        if (entity.type == 1) {
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray_edittext_color));
            ivRight.setVisibility(View.GONE);
            if(isNewFeatureEnabled){
                llHurry.setVisibility(View.GONE);
                tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
            }
        } else {
            ivRight.setVisibility(View.VISIBLE);
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // isShow is the expand state kept on the entity itself, so it survives scrolling and
            // rebinding.
            if (entity.isShow) {
                ivRight.setImageResource(R.drawable.icon_arrow_open);
                lvProcess.setVisibility(View.VISIBLE);
            } else {
                ivRight.setImageResource(R.drawable.icon_arrow_close);
                lvProcess.setVisibility(View.GONE);
            }
            if(!StringUtils.isListEmpty(entity.list)) {
                // Tapping the row flips isShow and redraws the whole list, which reruns this
                // method to switch the arrow and the nested list.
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
                // A new ProcessAdapter is created on every bind of an expandable row.
                ProcessAdapter adapter = new ProcessAdapter(mContext);
                adapter.setList(entity.list);
                lvProcess.setAdapter(adapter);
            } else {
                // With no sub-items the row cannot expand, so the click listener left from a
                // recycled view is cleared and the arrow hidden.
                view.setOnClickListener(null);
                ivRight.setVisibility(View.GONE);
            }
            if(isNewFeatureEnabled){
                if (entity.text instanceof StorageTaskList) {
                    StorageTaskList item = (StorageTaskList) entity.text;
                    // A firstFlag of 0 draws a black title and a blue outlined button; any other
                    // value draws a red title and a gray filled button with the cancel text.
                    tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(item.firstFlag == 0 ? R.color.black : R.color.google_red));
                    // With no lastGx the urgency bar is hidden, so there is no button to toggle.
                    if (TextUtils.isEmpty(item.lastGx)) {
                        llHurry.setVisibility(View.GONE);
                    } else {
                        tvHurry.setTextColor(ContextKeeper.getContext().getResources().getColor(item.firstFlag == 0 ? R.color.bg_blue : R.color.white));
                        tvHurry.strokeColor = ContextKeeper.getContext().getResources().getColor(item.firstFlag == 0 ? R.color.bg_blue : R.color.black);
                        tvHurry.fillColor = ContextKeeper.getContext().getResources().getColor(item.firstFlag == 0 ? R.color.white : R.color.light_gray);
                        tvHurry.applyStyle();
                        llHurry.setVisibility(View.VISIBLE);
                        tvLastGx.setText(item.lastGx);
                        tvHurry.setText(mContext.getString(item.firstFlag == 0 ? R.string.requestjiaji : R.string.cancel));
                        tvHurry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Toggles 0 to 1, and sends any nonzero flag back as 0.
                                int newValue = item.firstFlag == 0 ? 1 : 0;
                                  updateJiaji(newValue,item,entity);

                            }
                        });
                    }
                }
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entity type is used directly as the view type, so it must be 0 or 1 to match
        // getViewTypeCount.
        return mList.get(position).type;
    }

    private void updateJiaji(int iFirstFlag, StorageTaskList entity, ItemExt itemExt) {
        // Sends the task number and the requested flag, and local state changes only after the
        // response arrives.
        RequestInfo.gen().method("UpdateFirstFlag").put("sTaskNo", entity.taskNo).put("iFirstFlag", iFirstFlag).build().execute(new ResponseCallback<BaseResult>(BaseResult.class) {
            @Override
            public void onResponse(BaseResult baseResult) {
                // Any status other than 1, including a null result, leaves the row and the list
                // untouched.
                if(baseResult == null || baseResult.result == null || baseResult.result.status != 1){
                    return;
                }

                if(isInUrgentMode) {
                    //如果为急件解单模式
                    //移除关联本任务的登记信息，并且再移除本任务
                    ArrayList<ItemExt> associate = reflections != null ? reflections.get(itemExt) : null;
                    mList.remove(itemExt);//移除主任务
                    if(!StringUtils.isListEmpty(associate)) {
                        // Also drops the row from the list that reflections maps it to, when that
                        // list exists.
                        associate.remove(itemExt);
                    }
                    //本任务将会从急件集合内被删除，强行再刷新一下相关列表
                    notifyDataSetChanged();
                    //刷新仓库列表
                    EventBus.getDefault().post(new StoreRefresh());
                    //刷新急件标题
                    EventBus.getDefault().post(new UrgentRefreshTitle());
                } else {
                    //如果为非急件解单模式
                    entity.firstFlag = iFirstFlag;
                    // Outside urgent mode the row stays and only its flag changes, so the next
                    // bind redraws its colors and button text.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new UrgentRefresh());
                }
            }

            @Override
            public void onError(Exception e) {

            }
        },true);
    }



    @Override
    public int genRootViewId() {
        return R.layout.item_receive;
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types: 0 for task rows and 1 for headers.
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Type 1 headers are the sections that PinnedSectionListView keeps pinned.
        return viewType == 1;
    }

    @Override
    public void onClick(View v) {

    }
}
