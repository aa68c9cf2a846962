/*
 * Shows a sectioned list of storage tasks under pinned headers, where each task row can expand its
 * process list and toggle whether goods may be opened. Type 1 rows are pinned section headers, and
 * type 0 rows are tasks whose text is a BaseStorageTaskList. bindView(View, int) caches the row's
 * views in fields and writes the numbered title before delegating, and bindView(View, BaseItemExt)
 * then styles the row from those cached fields. Toggling the open flag goes through
 * changeFrozeState, which changes local state only after the server confirms and then posts an
 * UrgentRefresh event.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatia.view.BorderTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.BaseItemExt;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.BaseStorageTaskList;
import com.ixbezo.washsystem.entity.GxBeanNew;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.UrgentRefresh;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.NestedListView;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OpenControlAdapter extends RanBaseListAdapter2<BaseItemExt<GxBeanNew>> implements OnClickListener, PinnedSectionListView.PinnedSectionListAdapter {
    protected TextView tvTitleNumber;
    protected TextView tvLastGx;
    protected TextView tvTitle;
    protected BorderTextView tvHurry;
    protected BorderTextView tvHurry1;

    protected NestedListView lvProcess;
    protected ImageView ivRight;
    protected LinearLayout llHurry;
    protected boolean isNewFeatureEnabled = false;

    protected Map<BaseItemExt<GxBeanNew>, ArrayList<BaseItemExt<GxBeanNew>>> reflections;

    public OpenControlAdapter(Context mContext, boolean isNewFeatureEnabled, HashMap<BaseItemExt<GxBeanNew>, ArrayList<BaseItemExt<GxBeanNew>>> reflection) {
        super(mContext);
        this.isNewFeatureEnabled = isNewFeatureEnabled;
        this.reflections = reflection;
    }

    @Override
    public void bindView(View view, int pos) {
        // The views are looked up on each bind and kept in fields, so they always refer to the row
        // bound last. The entity-level bindView reads them and needs them set before it runs.
        tvTitleNumber = view.findViewById(R.id.tv_title_number);
        tvTitle = view.findViewById(R.id.tv_title);
        ivRight = view.findViewById(R.id.iv_right);
        lvProcess = view.findViewById(R.id.lvProcess);
        tvLastGx = view.findViewById(R.id.tvLastGx);
        tvHurry = view.findViewById(R.id.tvHurry);
        tvHurry1 = view.findViewById(R.id.tvHurry1);
        llHurry = view.findViewById(R.id.llHurry);

        BaseItemExt entity = mList.get(pos);

        // Task rows (type 0) get a number prefix: indexInList when it is set, otherwise the
        // position plus one. So position 4 with indexInList -1 reads "5 . " before the text, and
        // header rows show the text alone.
        tvTitleNumber.setText((entity.type == 0 ? ((entity.indexInList == -1 ? (pos + 1) : entity.indexInList) + " . ") : "") + entity.text.getString());
        super.bindView(view, pos);
    }

    @Override
    public void bindView(View view, BaseItemExt<GxBeanNew> entity) {

        tvTitle.setVisibility(View.GONE);
        // The arrow and title styling are reset on every bind because ListView recycles row views,
        // and styling from the previous row would otherwise stay.
        ivRight.setBackgroundColor(ContextKeeper.getContext().getResources().getColor(R.color.white));
        LinearLayout.LayoutParams ivRightParams = (LinearLayout.LayoutParams) ivRight.getLayoutParams();
        ivRightParams.leftMargin = 0;
        ivRight.setLayoutParams(ivRightParams);
        tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
        tvTitleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // Type 1 is a pinned section header with a gray background and no arrow; its hurry row is
        // hidden only when isNewFeatureEnabled is set.
        if(entity.type == 1){
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray_edittext_color));
            ivRight.setVisibility(View.GONE);

            if(isNewFeatureEnabled) {
                llHurry.setVisibility(View.GONE);
                tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
            }

        }else{
            //此时为items
            ivRight.setVisibility(View.VISIBLE);
            tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if (entity.isShow) {
                ivRight.setImageResource(R.drawable.icon_arrow_open);
                lvProcess.setVisibility(View.VISIBLE);
            } else {
                ivRight.setImageResource(R.drawable.icon_arrow_close);
                lvProcess.setVisibility(View.GONE);
            }

            // With no process entries the row gets no click listener and no nested adapter, so an
            // empty task cannot be expanded.
            if (StringUtils.isListEmpty(entity.list)) {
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
                        // Flipping isShow alone changes nothing on screen; redrawing the list
                        // re-runs bindView, which applies the new arrow and the new list
                        // visibility.
                        notifyDataSetChanged();
                    }
                });
                //设置流程显示
                ProcessAdapterNew adapter = new ProcessAdapterNew(mContext);
                adapter.setList(entity.list);
                lvProcess.setAdapter(adapter);
            }

            // Task rows must carry a BaseStorageTaskList in text, and any other type throws
            // ClassCastException here.
            BaseStorageTaskList<GxBeanNew> item=(BaseStorageTaskList<GxBeanNew>) entity.text;
            // openFlag 0 gives a black title and a white button with blue text and outline. Any
            // other value gives a red title and a light gray button with white text.
            tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(item.openFlag == 0 ?R.color.black :R.color.google_red));
            tvHurry.setTextColor(ContextKeeper.getContext().getResources().getColor(item.openFlag == 0 ? R.color.bg_blue : R.color.white));
            tvHurry.strokeColor = ContextKeeper.getContext().getResources().getColor(item.openFlag == 0 ? R.color.bg_blue : R.color.black);
            tvHurry.fillColor = ContextKeeper.getContext().getResources().getColor(item.openFlag == 0 ? R.color.white : R.color.light_gray);
            tvHurry.applyStyle();
            llHurry.setVisibility(View.VISIBLE);
            // A null lastGx is shown as empty text.
            tvLastGx.setText(item.lastGx==null? "":item.lastGx);
            tvHurry.setText(item.openFlag == 0 ?"允许开货":"不许开货");
            tvHurry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests the opposite flag: 0 becomes 1, and any nonzero value becomes 0.
                    int frozeFlag = item.openFlag == 0 ? 1: 0;
                    changeFrozeState(frozeFlag, item,entity);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).type;
    }

    @Override
    public int genRootViewId() {
        return R.layout.item_receive;
    }

    @Override
    public int getViewTypeCount() {
        // This must cover both values returned by getItemViewType, because ListView requires every
        // row type to be 0 or 1 here.
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 改变冻结开货状态
     *
     * @param frozeFlag 开货标记
     * @param entity    实体类
     */
    private void changeFrozeState(final int frozeFlag, final BaseStorageTaskList<GxBeanNew> entity,BaseItemExt<GxBeanNew> item) {
        // Sends UpdateOpenFlag with the task number and the requested flag. openFlag changes only
        // in the success branch, so an error or a status other than 1 leaves the button as it was.
        RequestInfo.gen().method("UpdateOpenFlag")
                .put("sTaskNo", entity.taskNo)
                .put("iOpenFlag", frozeFlag)
                .build().execute(new ResponseCallback<BaseResult>(BaseResult.class) {
            @Override
            public void onResponse(BaseResult result) {
                if (result != null && result.result != null && result.result.status == 1) {
                    entity.openFlag = frozeFlag;
                    notifyDataSetChanged();

                    // The event is posted only after a confirmed change, once this list has been
                    // told to redraw.
                    EventBus.getDefault().post(new UrgentRefresh());
                }
            }

            @Override
            public void onError(Exception e) {

            }
        }, true);
    }
}
