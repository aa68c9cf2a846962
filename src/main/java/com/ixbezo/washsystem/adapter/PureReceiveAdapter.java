/*
 * Binds a RecyclerView of receive or send task rows, choosing the layout by item type: 2 is a
 * header row, 3 a grey bold table row and 4 a task row with a foldable detail section. Each
 * ReceiveSendTaskListNew keeps its own fold state, so rebinding redraws it. Opening a row that has
 * no process list first fetches it with GetgxList, fills the item and refreshes the whole list.
 * The detail section also lists receive or send records and has an image button that loads the
 * task's pictures. setHeaderPart fills a separate pinned header with the same header binding once
 * initHeaderPart has inflated it.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.CommonToast;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.receivesend.ReceiveItem;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class PureReceiveAdapter extends BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> implements HeaderIndependent {
    /**
     * Built once from the first container passed to setHeaderPart and reused on every later call.
     */
    BaseViewHolder headerViewHolder;
    private MultiTypeItemSubClick itemClick;
    /**
     * True selects receive wording and false selects send wording: record columns, record title,
     * and whether task rows are tinted with cFlag.
     */
    private boolean isReceive;

    public PureReceiveAdapter(List<Tablizable> data, boolean isReceive) {
        super(data);
        this.isReceive = isReceive;
        // 4: 可折叠的数据项, 3: 表格项, 2: 表头
        addItemType(4, R.layout.item_receivesend_with_subfoldablelist);
        // Types 3 and 2 share one layout; convert makes them differ by merging, hiding and
        // weighting the text columns.
        addItemType(3, R.layout.item_receive_new);
        addItemType(2, R.layout.item_receive_new);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Tablizable item) {
        int type = helper.getItemViewType();
        // Only type 3 rows get the light grey background; header and task rows stay white.
        int bgColor = ContextKeeper.getContext().getResources().getColor((type == 3) ? R.color.se_graylight : R.color.se_bai);
        switch (type) { // 多布局实现
            case 2:
                // adjustWeight makes tv1 to tv3 visible, so it must run before
                // commonSetHeaderPart, which hides tv2 and tv3 again; in the other order a header
                // would show three columns.
                adjustWeight(helper);
                commonSetHeaderPart(helper, item, bgColor);
                break;
            case 3: {
                    commonSetTableItemPart(helper, item, bgColor);
                    settextBold(helper.getView(R.id.tv1), true);
                    settextBold(helper.getView(R.id.tv2), true);
                    settextBold(helper.getView(R.id.tv3), true);
                    adjustWeight(helper);
                }
                break;
            case 4:
                commonSetDataTableItemPart(helper, item, bgColor);
                LinearLayout llCash = helper.getView(R.id.llCash);
                TextView tvGx = helper.getView(R.id.tvGx);
                RecyclerView rcvGx = helper.getView(R.id.rcvGx);
                TextView tvRec = helper.getView(R.id.tvRec);
                RecyclerView rcvRec = helper.getView(R.id.rcvRec);
                LinearLayout llHidden = helper.getView(R.id.llHidden);
                if (item instanceof ReceiveSendTaskListNew) {
                    ReceiveSendTaskListNew sfItem = (ReceiveSendTaskListNew) item;
                    if (isReceive) {
                        // cFlag must be a colour string that Color.parseColor accepts, such as
                        // #RRGGBB; a malformed or null value makes binding throw.
                        helper.setTextColor(R.id.tv1, Color.parseColor(sfItem.cFlag));
                        helper.setTextColor(R.id.tv2, Color.parseColor(sfItem.cFlag));
                        helper.setTextColor(R.id.tv3, Color.parseColor(sfItem.cFlag));
                    }
                    TextView tvTaskNo = helper.getView(R.id.tv4);
                    tvTaskNo.setText(sfItem.tNo);
                    tvTaskNo.setTextColor(AppColors.se_hei);
                    // Runs on every bind because holders are recycled, so the hidden section,
                    // process list and records of the previously shown task must be overwritten.
                    bindSfItemHiddenPart(helper, sfItem, tvGx, rcvGx, llHidden, tvRec, rcvRec);
                    adjustWeight(helper);
                    // A whitespace-only remark counts as empty, so "  " hides the remark line.
                    boolean shouldShowRemark = sfItem.sFlag != null && !TextUtils.isEmpty(sfItem.sFlag.trim());
                    helper.getView(R.id.tvRemark).setVisibility(shouldShowRemark ? View.VISIBLE : View.GONE);
                    helper.setText(R.id.tvRemark, sfItem.sFlag);
                    clickEvent(llHidden, helper, item);
                } else {
                    // A recycled holder may have shown an expanded task section, so it is hidden
                    // explicitly for other items.
                    llHidden.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void adjustWeight(@NonNull BaseViewHolder helper) {
        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        // The weights 3:2:1 split the row's spare width among tv1, tv2 and tv3; setWeight also
        // forces all three visible.
        setWeight(new View[]{tv1, tv2, tv3}, new int[]{3, 2, 1});
    }

    private void clickEvent(LinearLayout llHidden, BaseViewHolder helper, Tablizable item) {
    }

    private void bindSfItemHiddenPart(BaseViewHolder helper, ReceiveSendTaskListNew sfItem, TextView tvGx, RecyclerView rcvGx, LinearLayout llHidden, TextView tvRec, RecyclerView rcvRec) {
        // Visibility comes from the item's toggle state rather than from the holder, so the open
        // or closed look follows the data across recycling.
        llHidden.setVisibility(sfItem.getToggleState()? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind and captures this bind's sfItem, so a late
        // response updates the task that was clicked even if the row now shows another one.
        helper.getView(R.id.llCash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sfItem.getToggleState()) {//展开状态点击，收起，不请求最新数据
                    sfItem.toggleState();
                    llHidden.setVisibility(sfItem.getToggleState() ? View.VISIBLE : View.GONE);
                } else {
                    if (DataUtil.isArrayEmpty(sfItem.gx)) { //gx为空就请求一次数据
                        RequestInfo.instance().method("GetgxList").put("sTaskNo", sfItem.tNo).build().execute(new SuperObjectCallback<BaseObjectDataResult<GxData>>(new TypeToken<BaseObjectDataResult<GxData>>() {}.getType()) {
                            @Override
                            public void onResponse(BaseObjectDataResult<GxData> result) {
                                if (sfItem.gx == null) {
                                    sfItem.gx = new ArrayList<>();
                                }
                                // Clearing before refilling keeps a repeated fetch from appending
                                // duplicates; a failed or empty result leaves the item with an
                                // empty list.
                                sfItem.gx.clear();
                                if (result != null && result.result.isSuccess() && result.data != null && result.data.gx != null) {
                                    sfItem.gx.addAll(result.data.gx);
                                    for (NewGxBean bean : sfItem.gx) {
                                        bean.chain();
                                    }
                                }
                                // The item opens whatever the result; with an empty list setGx
                                // hides the process title and list, leaving the records and image
                                // parts.
                                sfItem.toggleState();
                                // Rebinding every row lets bindSfItemHiddenPart apply the new
                                // toggle state and setGx show the fetched list, without needing
                                // the row's adapter position.
                                notifyDataSetChanged(); //刷新所有item
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        }, (DialogControllerable) mContext);
                    } else {
                        // A task whose process list is already loaded opens immediately with the
                        // cached data; it is fetched again only when the list is empty.
                        sfItem.toggleState();
                        llHidden.setVisibility(sfItem.getToggleState() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
        //工序
        Context context = helper.itemView.getContext();
        setGx(sfItem, tvGx, rcvGx, context);
        //记录
        List<ReceiveItem> rds = new ArrayList<>();
        if (!DataUtil.isArrayEmpty(sfItem.record)) {
            tvRec.setText(ContextKeeper.getContext().getResources().getString(isReceive ? R.string.shouhuojilu : R.string.fahuojilu));
            rcvRec.setLayoutManager(new LinearLayoutManager(context));
            rds.addAll(sfItem.record);
            // Receive mode shows receipt number, quantity, employee and receive date; send mode
            // shows sender name, quantity sent and send time, and leaves tv4 blank.
            rcvRec.setAdapter(new BaseQuickAdapter<ReceiveItem, BaseViewHolder>(R.layout.item_wrap_nopadding_simple_6, rds) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, ReceiveItem item) {
                    TextView tv1 = helper.getView(R.id.tv1);
                    TextView tv2 = helper.getView(R.id.tv2);
                    TextView tv3 = helper.getView(R.id.tv3);
                    TextView tv4 = helper.getView(R.id.tv4);
                    TextView tv5 = helper.getView(R.id.tv5);
                    TextView tv6 = helper.getView(R.id.tv6);
                    tv1.getPaint();
                    tv1.setText(isReceive ? item.ReceiveNo : item.sendName);
                    tv2.setText((isReceive ? item.quantity : item.realSend) + "");
                    tv3.setText(isReceive ? item.employeeName : item.sendTime);
                    tv4.setText(isReceive ? item.receivDate : "");
                    //调整字体大小
                    TextView[] tvs = {tv1, tv2, tv3, tv4};
                    for (TextView tv : tvs) {
                        tv.setTextSize(15f);
                        tv.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.gray_text));
                        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        tv.setVisibility(View.VISIBLE);
                    }
                    // In send mode the weights 2:1:3:0 give the blank tv4 no spare width; receive
                    // mode keeps the layout's own weights.
                    if (!isReceive) setWeight(tvs, new int[]{2, 1, 3, 0});
                    //隐藏最后两列
                    tv5.setVisibility(View.GONE);
                    tv6.setVisibility(View.GONE);
                }
            });
            tvRec.setVisibility(View.VISIBLE);
            rcvRec.setVisibility(View.VISIBLE);
        } else {
            tvRec.setVisibility(View.GONE);
            rcvRec.setVisibility(View.GONE);
        }
        //图片
        setImageIcon(helper, context, sfItem.tNo);
        // The image button is shown only when pFlag is 1, but its click listener is attached
        // either way.
        helper.getView(R.id.ivImageShow).setVisibility(sfItem.pFlag == 1 ? View.VISIBLE : View.GONE);
    }


    private void setGx(ReceiveSendTaskListNew sfItem, TextView tvGx, RecyclerView rcvGx, Context context) {
        if (!DataUtil.isArrayEmpty(sfItem.gx)) {
            tvGx.setText(R.string.inprocessdetails);
            // A recycled row may already hold an adapter from an earlier bind; reusing it through
            // setNewData avoids building a new one each time.
            BaseWrapTextItemAdapter adapter = (BaseWrapTextItemAdapter) rcvGx.getAdapter();
            if (adapter == null) {
                rcvGx.setAdapter(new BaseWrapTextItemAdapter<NewGxBean>(sfItem.gx) {
                    @Override
                    public void convert(@NonNull BaseViewHolder helper, NewGxBean item) {
                        TextView tv1 = helper.getView(R.id.tv1);
                        // The selected process is drawn in fake bold; the text and colour come
                        // from the bean itself.
                        tv1.getPaint().setFakeBoldText(item.isSelected());
                        tv1.setText(item.getString());
                        tv1.setTextColor(item.getTextColor());
                    }
                });
                rcvGx.setLayoutManager(new LinearLayoutManager(context));
            } else {
                adapter.setNewData(sfItem.gx);
            }
            tvGx.setVisibility(View.VISIBLE);
            rcvGx.setVisibility(View.VISIBLE);
        } else {
            tvGx.setVisibility(View.GONE);
            rcvGx.setVisibility(View.GONE);
        }
    }


    private void setImageIcon(BaseViewHolder helper, Context context, String taskNo) {
        // Each click runs GetTaskInfo again for this task number; pictures are not cached between
        // clicks.
        helper.getView(R.id.ivImageShow).setOnClickListener(v -> {
            // The item view's context is cast to DialogControllerable here and to Activity for the
            // preview, so the list must sit in an Activity that implements both.
            RequestMaster.GetTaskInfo((DialogControllerable) context, taskNo, new SuperObjectCallback<BaseTaskInfoListResult>(new TypeToken<BaseTaskInfoListResult>() {
            }.getType()) {
                @Override
                public void onResponse(BaseTaskInfoListResult result) {
                    // A null result ends silently, without a toast.
                    if (result == null)
                        return;
                    // An empty taskInfo list ends with the no-image toast before picInfo is looked
                    // at.
                    if (result.data == null || DataUtil.isArrayEmpty(result.data.taskInfo)) {
                        showMessage(ContextKeeper.getContext().getString(R.string.noimg));
                        return;
                    }

                    ArrayList<PictureEntity> urls = result.data.picInfo;
                    if (!DataUtil.isArrayEmpty(urls)) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < urls.size(); i++) {
                            // Only each picture's URL is passed on; the preview opens on the first
                            // one with deletion disabled.
                            list.add(urls.get(i).getUrl());
                        }
                        PhotoPreview.builder().setPhotos(list).setCurrentItem(0).setShowDeleteButton(false).start((Activity) context);
                    } else {
                        showMessage(ContextKeeper.getContext().getString(R.string.noimg));
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        });
    }

    public void setItemClick(MultiTypeItemSubClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Fills a type 3 row: three columns with coloured backgrounds, and tv4 hidden because the
     * table has only three columns.
     */
    private void commonSetTableItemPart(BaseViewHolder helper, Tablizable item, int bgColor) {
        helper.setText(R.id.tv1, item.getColumn1());
        helper.setText(R.id.tv2, item.getColumn2());
        helper.setText(R.id.tv3, item.getColumn3());
        helper.getView(R.id.tv1).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));
        helper.getView(R.id.tv2).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));
        helper.getView(R.id.tv3).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));
        helper.getView(R.id.tv2).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv3).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv4).setVisibility(View.GONE);
    }

    /**
     * Same as the table-row binding, but it hides the llTaskNo block rather than tv4, since
     * convert fills tv4 with the task number itself.
     */
    private void commonSetDataTableItemPart(BaseViewHolder helper, Tablizable item, int bgColor) {
        helper.setText(R.id.tv1, item.getColumn1());
        helper.setText(R.id.tv2, item.getColumn2());
        helper.setText(R.id.tv3, item.getColumn3());
        helper.getView(R.id.tv1).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));
        helper.getView(R.id.tv2).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));
        helper.getView(R.id.tv3).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));
        helper.getView(R.id.tv2).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv3).setVisibility(View.VISIBLE);
        helper.getView(R.id.llTaskNo).setVisibility(View.GONE);
    }

    /**
     * Serves both type 2 list rows and the detached pinned header, so it relies only on tv1 to
     * tv4, which item_receive_new provides to both.
     */
    private void commonSetHeaderPart(BaseViewHolder helper, Tablizable item, int bgColor) {
        //用tv1合并显示tv2和tv3的内容，另外隐藏tv2、tv3和tv4
        TextView tv1 = helper.getView(R.id.tv1);
        tv1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        helper.setText(R.id.tv1, item.getColumn2() + "/" + item.getColumn3());
        helper.getView(R.id.tv1).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));
        helper.getView(R.id.tv2).setVisibility(View.GONE);
        helper.getView(R.id.tv3).setVisibility(View.GONE);
        helper.getView(R.id.tv4).setVisibility(View.GONE);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passing 3 makes rows of view type 3 take the full span when the layout manager is a
        // grid; a linear layout is unaffected.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 3);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The per-holder call covers staggered grids, where full span is set on each attached
        // view's layout params.
        FullSpanUtil.onViewAttachedToWindow(holder, this, 3);
    }

    @Override
    public void setHeaderPart(Tablizable item, FrameLayout holder) {
        if (holder == null) return;
        int viewType = item.getItemType();
        // The colour follows the item's own type, so only a type 3 item gives the header a grey
        // background.
        int bgColor = ContextKeeper.getContext().getResources().getColor((viewType == 3) ? R.color.se_graylight : R.color.se_bai);
        // initHeaderPart must already have inflated item_receive_new into the container, otherwise
        // the tv ids looked up by commonSetHeaderPart are absent.
        if (headerViewHolder == null)
            headerViewHolder = new BaseViewHolder(holder);

        commonSetHeaderPart(headerViewHolder, item, bgColor);
    }

    @Override
    public void initHeaderPart(FrameLayout headerViewContainer) {
        if (headerViewContainer == null) return;
        // The two-argument inflate attaches the inflated row to the container as its child.
        LayoutInflater.from(headerViewContainer.getContext()).inflate(R.layout.item_receive_new, headerViewContainer);

    }

    private void settextBold(TextView view, boolean flag) {
        TextPaint paint = view.getPaint();
        // The flag stays on the view's paint until changed, so it carries over to later text drawn
        // in that view.
        paint.setFakeBoldText(flag);
    }

    /**
     * weights must have at least as many entries as textViews or it throws
     * ArrayIndexOutOfBoundsException, and each view's params must be LinearLayout.LayoutParams;
     * every view is also made visible.
     */
    public void setWeight(View[] textViews, int[] weights) {
        for (int i = 0; i < textViews.length; i++) {
            View view = textViews[i];
            int weight = weights[i];
            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // A view with no layout params yet is only made visible.
            if (layoutParams != null) {
                layoutParams.weight = weight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public void showMessage(String string) {
        // Uses the app-wide context from ContextKeeper, so it can be called from network callbacks
        // without holding a row view.
        CommonToast.showToast(ContextKeeper.getContext(), string, Toast.LENGTH_SHORT);
    }
}
