/*
 * Binds a storage task table with three row types: type 1 is a section header, type 2 a task row,
 * and type 3 a total row, painted green while the others are blue. Task rows fill four weighted
 * columns and show the last process step. They also carry an action button routed to the
 * MultiTypeItemSubClick listener, a picture icon that loads images on demand, and an expandable
 * process list. That list is fetched from the server on first expansion and cached in the item's
 * gx list. The same header binding also drives a header drawn outside the list through
 * initHeaderPart and setHeaderPart, which share one cached view holder.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.CommonToast;
import provider.ContextProvider;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.entity.BaseStorageTaskListNew;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import callback.ResponseCallback;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Items must be Tablizable; each item's getItemType picks the layout registered for it in the
 * constructor, and HeaderIndependent lets a host draw a section header in a separate FrameLayout.
 */
public class StorageAdapterNew extends BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> implements HeaderIndependent {
    /**
     * Receives taps on a task row's action button; while null, those taps do nothing.
     */
    private MultiTypeItemSubClick itemClick;
    /**
     * Created from the first FrameLayout passed to setHeaderPart and reused afterwards, so later
     * calls keep writing into that first frame's views.
     */
    private BaseViewHolder headerViewHolder;

    public StorageAdapterNew(List<Tablizable> data) {
        super(data);
        // Types 1 and 3 share the single-line layout and differ only in binding and colour; type 2
        // uses the task layout with the expandable area.
        addItemType(2, R.layout.item_storage_item);
        addItemType(3, R.layout.line_storage_item);
        addItemType(1, R.layout.line_storage_item);
    }

    public void setItemClick(MultiTypeItemSubClick itemClick) {
        this.itemClick = itemClick;
    }

    public void showMessage(String s) {
        CommonToast.show(ContextKeeper.getContext(),s,0);
    }

    /**
     * Expanded state lives on the item (getToggleState/toggleState), not on the holder, so a
     * recycled holder shows the right visibility on every rebind.
     */
    private void bindStorageItemHiddenPart(final BaseViewHolder helper, BaseStorageTaskListNew item, RecyclerView recyclerViewGX, LinearLayout llHidden) {
        llHidden.setVisibility(item.getToggleState()?View.VISIBLE:View.GONE);
        helper.getView(R.id.llLock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing needs no data: flip the state and hide the area directly without
                // rebinding the list.
                if (item.getToggleState()) { //已展开
                    item.toggleState();
                    llHidden.setVisibility(item.getToggleState()?View.VISIBLE:View.GONE);
                    return;
                }

                // Steps loaded by an earlier expansion are reused, so the server is asked only
                // while gx is null or empty.
                if (!StringUtils.isListEmpty(item.gx)) {
                    item.toggleState();
                    llHidden.setVisibility(item.getToggleState()?View.VISIBLE:View.GONE);
                    return;
                }

                // First expansion asks for the steps of this task number; the adapter's context is
                // cast to DialogControllerable, so it must implement that interface.
                SuperRequestInfo.gen()
                        .method("GetgxList")
                        .put("sTaskNo", item.tNo)
                        .build()
                        .execute(new ResponseCallback<BaseObjectDataResult<GxData>>(new TypeToken<BaseObjectDataResult<GxData>>() {
                        }.getType()) {

                            @Override
                            public void onResponse(BaseObjectDataResult<GxData> response) {
                                if (item.gx == null) {
                                    item.gx = new ArrayList<NewGxBean>();
                                }

                                // Old entries are dropped first; on a failed or empty reply gx
                                // stays empty but the row still expands, and a later collapse and
                                // expand asks the server again because the list is empty.
                                item.gx.clear();

                                // Steps are kept only when the result reports success and both
                                // data and its gx list are present; each kept step is passed
                                // through chain() before it is shown.
                                if (response != null && response.result.isSuccess() && response.data != null && response.data.gx != null) {
                                    item.gx.addAll(response.data.gx);
                                    for (NewGxBean newGxBean : item.gx) {
                                        newGxBean.chain();
                                    }
                                }

                                // Expand only after gx is filled, then rebind all rows so this
                                // row's nested list is refreshed from gx through the adapter
                                // branch below.
                                item.toggleState();
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        }, (DialogControllerable) mContext);
            }
        });

        final Context context = helper.itemView.getContext();
        // The status label colour comes from the item's fFlag, the same value that picks the row's
        // column text colour in convert.
        int tagColor = ThemeValues.getDimenForMode(item.fFlag);
        TextView tvflag = (TextView) helper.getView(R.id.tvFlag);
        tvflag.setText(item.sFlag);
        tvflag.setTextColor(tagColor);

        // The nested adapter is made once per row view and kept on its RecyclerView; when a
        // recycled holder is rebound, it only receives the new item's gx list.
        BaseWrapTextItemAdapter<NewGxBean> baseAdapter = (BaseWrapTextItemAdapter<NewGxBean>) recyclerViewGX.getAdapter();
        if (baseAdapter == null) {
            BaseWrapTextItemAdapter<NewGxBean> baseWrapTextItemAdapter = new BaseWrapTextItemAdapter<NewGxBean>(item.gx) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, NewGxBean item) {
                    TextView tvColumn1 = helper.getView(R.id.tvColumn1);
                    // Unselected steps clear the bold flag, which matters because nested rows are
                    // recycled.
                    settextBold(tvColumn1, item.isSelected());
                    tvColumn1.setText(item.getString());
                    tvColumn1.setTextColor(item.getTextColor());
                }
            };
            recyclerViewGX.setAdapter(baseWrapTextItemAdapter);
            recyclerViewGX.setLayoutManager(new LinearLayoutManager(context));
        } else {
            baseAdapter.setNewData(item.gx);
        }

        setImage(helper, item, context);
    }

    /**
     * Forwards taps on the action button to itemClick together with the row's item and the tapped
     * view.
     */
    private void clickEvent(LinearLayout llHidden, BaseViewHolder helper, Tablizable item) {
        TextView tvClick = (TextView) helper.getView(R.id.tvClick);
        tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.subViewClickClick(item, v);
                }
            }
        });
    }

    /**
     * Columns 2 to 4 are made visible again because commonSetHeaderPart hides them, and holders of
     * the shared single-line layout can be recycled between header and total rows.
     */
    private void commonSetTableItemPart(BaseViewHolder helper, Tablizable item, int bgColor, int textColor) {
        helper.setText(R.id.tvColumn1, item.getColumn1());
        helper.setText(R.id.tvColumn2, item.getColumn2());
        helper.setText(R.id.tvColumn3, item.getColumn3());
        helper.setText(R.id.tvColumn4, item.getColumn4());

        helper.setTextColor(R.id.tvColumn1, textColor);
        helper.setTextColor(R.id.tvColumn2, textColor);
        helper.setTextColor(R.id.tvColumn3, textColor);
        helper.setTextColor(R.id.tvColumn4, textColor);

        helper.getView(R.id.tvColumn1).setBackgroundDrawable(DrawableUtils.createFilledDrawable(bgColor));
        helper.getView(R.id.tvColumn2).setBackgroundDrawable(DrawableUtils.createFilledDrawable(bgColor));
        helper.getView(R.id.tvColumn3).setBackgroundDrawable(DrawableUtils.createFilledDrawable(bgColor));
        helper.getView(R.id.tvColumn4).setBackgroundDrawable(DrawableUtils.createFilledDrawable(bgColor));

        helper.getView(R.id.tvColumn2).setVisibility(View.VISIBLE);
        helper.getView(R.id.tvColumn3).setVisibility(View.VISIBLE);
        helper.getView(R.id.tvColumn4).setVisibility(View.VISIBLE);
    }


    /**
     * Column 1 shows column2 and column3 joined by a slash, for example "A" and "B" give "A/B",
     * aligned left, while the other three columns are hidden.
     */
    private void commonSetHeaderPart(BaseViewHolder helper, Tablizable item, int bgColor) {

            TextView view = helper.getView(R.id.tvColumn1);
            view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            helper.setText(R.id.tvColumn1, item.getColumn2() + "/" + item.getColumn3());
            helper.getView(R.id.tvColumn1).setBackgroundDrawable(DrawableUtils.createFilledDrawable(bgColor));

            helper.getView(R.id.tvColumn2).setVisibility(View.GONE);
            helper.getView(R.id.tvColumn3).setVisibility(View.GONE);
            helper.getView(R.id.tvColumn4).setVisibility(View.GONE);
    }

    /**
     * The context is cast to ContextProvider for the request and to Activity to open the preview,
     * so the row view's context must be both.
     */
    private void setImage(final BaseViewHolder helper, final BaseStorageTaskListNew item, final Object context) {
        final String sTaskNo = item.tNo;
        helper.getView(R.id.ivPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestMaster.requestWithParam((ContextProvider) context, sTaskNo, new ResponseCallback<BaseTaskInfoListResult>(new TypeToken<BaseTaskInfoListResult>() {
                }.getType()) {
                    @Override
                    public void onResponse(BaseTaskInfoListResult response) {
                        if (response == null) {
                            return;
                        }
                        SimpleTaskInfoListData data = response.data;
                        // A response without task info counts as no data even if it carries
                        // pictures.
                        if (data == null || StringUtils.isListEmpty(data.taskInfo)) {
                            showMessage(ContextKeeper.getContext().getString(R.string.no_data));
                            return;
                        }

                        ArrayList<PictureEntity> picInfo = response.data.picInfo;
                        if (!StringUtils.isListEmpty(picInfo)) {
                            // URLs keep the server's order; the preview opens on the first one
                            // with deletion turned off.
                            ArrayList<String> urls = new ArrayList<>();
                            for (int i = 0; i < picInfo.size(); i++) {
                                PictureEntity info = picInfo.get(i);
                                urls.add(info.getUrl());
                            }

                            me.iwf.photopicker.PhotoPreview.Builder photoPickerBuilder = me.iwf.photopicker.PhotoPreview.builder();
                            photoPickerBuilder.setPhotos(urls);
                            photoPickerBuilder.setCurrentItem(0);
                            photoPickerBuilder.setShowDeleteButton(false);
                            photoPickerBuilder.start((Activity) context);
                        } else {
                            showMessage(ContextKeeper.getContext().getString(R.string.no_data));
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
    }


    /**
     * Uses the paint's fake bold flag, so no bold typeface is needed and passing false undoes it.
     */
    private void settextBold(TextView tvColumn1, boolean selected) {
        TextPaint paint = tvColumn1.getPaint();
        paint.setFakeBoldText(selected);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final Tablizable item) {
        // The view type picks both the binding branch and the colour: green for total rows (type
        // 3), blue for headers and task rows.
        int type = helper.getItemViewType();
        final int bgColor = ContextKeeper.getContext().getResources().getColor(type == 3 ? R.color.main_green : R.color.main_blue);
        switch (type) {
            case 1:
                // Weights go first because setWeight makes every column visible, and
                // commonSetHeaderPart must hide columns 2 to 4 afterwards.
                adjustWeight(helper);
                commonSetHeaderPart(helper, item, bgColor);
                break;
            case 2:
                final LinearLayout llLock = (LinearLayout) helper.getView(R.id.llLock);
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                final LinearLayout llHidden = (LinearLayout) helper.getView(R.id.llClickParent);

                if (item instanceof BaseStorageTaskListNew) {
                    BaseStorageTaskListNew storageCJTaskListEntity = (BaseStorageTaskListNew) item;

                    commonSetTableItemPart(helper, item, bgColor, ThemeValues.getDimenForMode(storageCJTaskListEntity.fFlag));
                    adjustWeight(helper);

                    String lastGx = storageCJTaskListEntity.lastGx;
                    // The last-step line is hidden when lastGx is null or only whitespace.
                    boolean empty = lastGx == null || TextUtils.isEmpty(lastGx.trim());
                    helper.getView(R.id.tvLastFlow).setVisibility(empty ? View.GONE : View.VISIBLE);
                    helper.setText(R.id.tvLastFlow, storageCJTaskListEntity.lastGx);

                    bindStorageItemHiddenPart(helper, storageCJTaskListEntity, recyclerView, llHidden);
                    // Column 1 is rewritten after commonSetTableItemPart set it: it shows the task
                    // number alone when column 1 is blank, otherwise both on two lines, e.g.
                    // "Coat" and "T01" give "Coat\nT01".
                    String column1 = item.getColumn1();
                    String column11 = column1 == null || TextUtils.isEmpty(column1.trim()) ? storageCJTaskListEntity.tNo
                            : (item.getColumn1()+"\n"+storageCJTaskListEntity.tNo);

                    helper.setText(R.id.tvColumn1, column11);
                    clickEvent(llHidden, helper, item);

                    // fFlag 0 shows the move-out label; any other value shows the deposit label.
                    helper.setText(R.id.tvClick, storageCJTaskListEntity.fFlag == 0
                            ? R.string.moveout
                            : R.string.deposit);

                    // The picture icon appears only when pFlag is exactly 1.
                    helper.getView(R.id.ivPic).setVisibility(storageCJTaskListEntity.pFlag == 1 ? View.VISIBLE
                            : View.GONE);
                } else {
                    // A type 2 item that is not a BaseStorageTaskListNew only gets its expandable
                    // area hidden.
                    llHidden.setVisibility(View.GONE);
                }
                break;
            case 3:
                //合计
                commonSetTableItemPart(helper, item, bgColor, ThemeValues.textColorDark);
                // Total rows use the dark text colour and bold in all four columns.
                settextBold(helper.getView(R.id.tvColumn1), true);
                settextBold(helper.getView(R.id.tvColumn2), true);
                settextBold(helper.getView(R.id.tvColumn3), true);
                settextBold(helper.getView(R.id.tvColumn4), true);
                adjustWeight(helper);
                break;
        }
    }

    /**
     * Spare row width is split 3:2:1:2, so column 1 receives 3 of every 8 parts and column 3
     * receives 1.
     */
    private void adjustWeight(BaseViewHolder helper) {
        setWeight(new View[]{helper.getView(R.id.tvColumn1), helper.getView(R.id.tvColumn2), helper.getView(R.id.tvColumn3), helper.getView(R.id.tvColumn4)},
                new int[]{3, 2, 1, 2});
    }

    /**
     * Makes each view visible and sets its weight from the same index of weights, so weights must
     * be at least as long as viewArr. Each view must carry LinearLayout.LayoutParams for the cast,
     * and views with no layout params keep their old weight.
     */
    public void setWeight(View[] viewArr, int[] weights) {
        for(int idx = 0; idx < viewArr.length; idx++) {
            View v = viewArr[idx];
            int w = weights[idx];
            v.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = w;
                v.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Type 3, the total row, is handed to FullSpanUtil here and in onAttachedToRecyclerView;
        // both calls use the same type.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onViewAttachedToWindow(holder, this, 3); // <===== 设置 ViewHolder 绑定
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 3); // <===== 设置 RecyclerView 绑定
    }

    /**
     * Fills the external header frame with the same single-line layout used by type 1 and 3 rows;
     * a null frame is ignored.
     */
    @Override
    public void initHeaderPart(FrameLayout header) {
        if (header == null) return;
        LayoutInflater.from(header.getContext()).inflate(R.layout.line_storage_item, header);
    }

    @Override
    public void setHeaderPart(Tablizable tablizable, FrameLayout part) {
        if (part == null) return;
        int type = tablizable.getItemType();
        int rgbRes = type == 3 ? R.color.main_green : R.color.main_blue;
        int bgColor = ContextKeeper.getContext().getResources().getColor(rgbRes);

        if (headerViewHolder == null) {
            headerViewHolder = new BaseViewHolder(part);
        }
        commonSetHeaderPart(headerViewHolder, tablizable, bgColor);
    }
}
