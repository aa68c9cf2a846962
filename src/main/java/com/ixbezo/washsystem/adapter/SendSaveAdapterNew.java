/*
 * Binds a mixed list of Tablizable rows for a RecyclerView and picks a layout from each row's item
 * type. Type 3 rows become grey, bold three-column table rows. Type 2 rows become foldable
 * StorageTaskList cards with a nested craft-step list and a picture button, and type 1 rows are
 * not bound. A separate pinned header is filled through HeaderIndependent: initHeaderPart inflates
 * into a FrameLayout, then setHeaderPart writes into it through one cached holder. Fold state
 * lives on each StorageTaskList, so clicks flip the model before the views, and every rebind reads
 * the views back from it.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.CommonToast;
import com.ixbezo.washsystem.entity.CraftGxEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.StorageTaskList;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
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

public class SendSaveAdapterNew extends BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> implements HeaderIndependent {
    /**
     * Fixed at construction and only read back through isOpen(); convert does not consult it.
     */
    private final boolean isOpen;
    /**
     * Created on the first setHeaderPart call and reused after that, so it stays tied to the first
     * header FrameLayout passed in.
     */
    private BaseViewHolder headerViewHolder;

    /**
     * BaseMultiItemQuickAdapter chooses the layout from each item's getItemType, so types 1 and 3
     * share item_receive_new and type 2 gets the foldable card.
     */
    public SendSaveAdapterNew(List<Tablizable> list, boolean isOpen) {
        super(list);
        this.isOpen = isOpen;
        addItemType(1, R.layout.item_receive_new);
        addItemType(2, R.layout.item_sendsave_with_subfoldablelist);
        addItemType(3, R.layout.item_receive_new);
    }


    /**
     * Splits the row's spare width 3:2:1 among tv1, tv2 and tv3; with 600 px to share, tv1 gets
     * 300, tv2 200 and tv3 100.
     */
    private void adjustWeight(@NonNull BaseViewHolder holder) {
        View[] tvs = new View[]{
                holder.getView(R.id.tv1),
                holder.getView(R.id.tv2),
                holder.getView(R.id.tv3),
        };
        setWeight(tvs, new int[]{3, 2, 1});
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Tablizable item) {
        int itemViewType = holder.getItemViewType();
        Context context = ContextKeeper.getContext();
        // Grey background for type 3 rows, white for every other type, including the type 2 card.
        int bgColor = context.getResources().getColor(itemViewType == 3 ? R.color.se_graylight : R.color.se_bai);
        switch (itemViewType) {
            case 3:
                commonSetTableItemPart(holder, item, bgColor, AppColors.se_hei);
                TextView tv1 = holder.getView(R.id.tv1);
                TextView tv2 = holder.getView(R.id.tv2);
                TextView tv3 = holder.getView(R.id.tv3);
                // Fake bold is set on each view's TextPaint and never reset here; RecyclerView
                // only reuses a holder for the same view type, so the bold does not reach type 1
                // or 2 rows.
                settextBold(tv1, true);
                settextBold(tv2, true);
                settextBold(tv3, true);
                // Runs after the texts are set and makes tv1 to tv3 visible again with weights 3,
                // 2 and 1.
                adjustWeight(holder);
                break;
            case 2:
                LinearLayout llHidden = holder.getView(R.id.llHidden);
                RecyclerView rcv = holder.getView(R.id.rcv);
                if (item instanceof StorageTaskList) {
                    final StorageTaskList item1 = (StorageTaskList) item;
                    // Tasks with firstFlag 1 get red text in tv1, all others black.
                    int color = item1.firstFlag == 1 ? AppColors.se_google_red : AppColors.se_hei;
                    // Runs before the listener below: it installs its own llCash folding listener,
                    // which the later setOnClickListener call replaces, so llCash taps reach
                    // itemClick and folding is left to vSwitch.
                    bindCraftTodoItemDataHiddenPart(holder, item1, rcv, llHidden, color);
                    holder.setText(R.id.tv1, item1.getColumn1());
                    holder.setTextColor(R.id.tv1, color);
                    holder.getView(R.id.llCash).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));
                    ImageView vSwitch = holder.getView(R.id.vSwitch);
                    // The arrow is restored from the stored fold state on every bind, since the
                    // holder may have shown another task before.
                    vSwitch.setImageResource(item1.getToggleState() ? R.drawable.icon_arrow_open : R.drawable.icon_arrow_close);
                    vSwitch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The model is flipped first so the arrow and llHidden both read the
                            // new state; the views change in place without notifying the adapter.
                            item1.toggleState();
                            vSwitch.setImageResource(item1.getToggleState() ? R.drawable.icon_arrow_open : R.drawable.icon_arrow_close);
                            llHidden.setVisibility(item1.getToggleState() ? View.VISIBLE : View.GONE);
                        }
                    });
                    holder.getView(R.id.llCash).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(itemClick != null) {
                                itemClick.subViewClickClick(item, v);
                            }
                        }
                    });
                } else {
                    // A type 2 row whose item is not a StorageTaskList only has its hidden panel
                    // collapsed; nothing else is bound.
                    llHidden.setVisibility(View.GONE);
                }
                break;
            // Type 1 rows get no binding here.
            case 1:

                break;
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passes type 3 to FullSpanUtil as the type that spans the whole row in grid layouts;
        // onViewAttachedToWindow gives the same type per holder.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 3);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 3);
    }


    /**
     * Pairs views[i] with weights[i], so weights needs at least as many entries as views or an
     * ArrayIndexOutOfBoundsException is thrown. Each view is forced visible even when its params
     * are null, and the cast needs every view to sit in a LinearLayout.
     */
    public void setWeight(View[] views, int[] weights) {
        for (int i = 0; i < views.length; i++) {
            View tv = views[i];
            int w = weights[i];
            tv.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = w;
                tv.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Fills a table row: columns 1 to 3 go into tv1 to tv3 with one text color and one background
     * color. It then shows tv2 and tv3 and hides tv4, because a recycled holder may carry other
     * visibility.
     */
    private void commonSetTableItemPart(BaseViewHolder holder, Tablizable item, int bgColor, int textColor) {
        holder.setText(R.id.tv1, item.getColumn1());
        holder.setText(R.id.tv2, item.getColumn2());
        holder.setText(R.id.tv3, item.getColumn3());
        holder.setTextColor(R.id.tv1, textColor);
        holder.setTextColor(R.id.tv2, textColor);
        holder.setTextColor(R.id.tv3, textColor);
        holder.getView(R.id.tv1).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));
        holder.getView(R.id.tv2).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));
        holder.getView(R.id.tv3).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));

        holder.getView(R.id.tv2).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv3).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv4).setVisibility(View.GONE);
    }

    /**
     * Writes a one-cell header from columns 1, 3 and 4 joined by slashes, so "A", "C" and "D"
     * become "A/C/D", and a null column prints as "null". tv2 to tv4 are hidden so tv1 is the only
     * visible cell.
     */
    private void commonSetHeaderItemPart(BaseViewHolder holder, Tablizable item, int bgColor, int textColor) {
        holder.setText(R.id.tv1, item.getColumn1() + "/" + item.getColumn3() + "/" + item.getColumn4());
        holder.setTextColor(R.id.tv1, textColor);
        holder.getView(R.id.tv1).setBackgroundDrawable(ViewUtil.getGradientDrawable(bgColor));
        TextView tv1 = holder.getView(R.id.tv1);
        tv1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT); //默认左居中

        holder.getView(R.id.tv2).setVisibility(View.GONE);
        holder.getView(R.id.tv3).setVisibility(View.GONE);
        holder.getView(R.id.tv4).setVisibility(View.GONE);
    }

    private void settextBold(TextView tv, boolean isBold) {
        TextPaint tp = tv.getPaint(); //获取画笔
        tp.setFakeBoldText(isBold); //设置字体是否加粗
    }

    /**
     * Optional receiver for card and button taps; while null, those taps do nothing.
     */
    private MultiTypeItemSubClick itemClick;

    public void setItemClick(MultiTypeItemSubClick itemClick) {
        this.itemClick = itemClick;
    }


    /**
     * Forwards taps on btnOperate to itemClick with the item and the tapped view.
     */
    private void clickEvent(LinearLayout ll, BaseViewHolder holder, Tablizable item) {
        TextView btnOperate = holder.getView(R.id.btnOperate);
        btnOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.subViewClickClick(item, v);
                }
            }
        });
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Inflates item_receive_new straight into headerViewLayout as its parent. This must happen
     * before setHeaderPart, which looks up tv1 to tv4 inside it. A null layout is ignored.
     */
    @Override
    public void initHeaderPart(FrameLayout headerViewLayout) {
        if (headerViewLayout == null) {
            return;
        }
        LayoutInflater.from(headerViewLayout.getContext()).inflate(R.layout.item_receive_new, headerViewLayout);
    }

    @Override
    public void setHeaderPart(Tablizable ft2layoutEntity, FrameLayout headerViewLayout) {
        if (headerViewLayout == null) {
            return;
        }
        int itemType = ft2layoutEntity.getItemType();
        Context context = ContextKeeper.getContext();
        // Same color rule as convert: grey for type 3, white otherwise.
        int bgColor = context.getResources().getColor(itemType == 3 ? R.color.se_graylight : R.color.se_bai);
        // The holder wraps the first layout it sees; later calls with another FrameLayout still
        // write into that first one.
        if (headerViewHolder == null) {
            headerViewHolder = new BaseViewHolder(headerViewLayout);
        }
        commonSetHeaderItemPart(headerViewHolder, ft2layoutEntity, bgColor, AppColors.se_hei);
    }


    public void showMessage(String text) {
        CommonToast.showToast(ContextKeeper.getContext(), text, 0);
    }


    /**
     * Prepares the foldable part of a type 2 card: panel visibility from the task's fold state,
     * tvRemark hidden, the nested craft-step list and the picture button.
     */
    private void bindCraftTodoItemDataHiddenPart(BaseViewHolder holder, final StorageTaskList sfItem, RecyclerView rcv, LinearLayout llHidden, int color) {
        llHidden.setVisibility(sfItem.getToggleState() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.llCash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sfItem.toggleState();
                llHidden.setVisibility(sfItem.getToggleState() ? View.VISIBLE : View.GONE);
            }
        });
        final Context context = holder.itemView.getContext();
        TextView tvRemark = holder.getView(R.id.tvRemark);
        tvRemark.setVisibility(View.GONE);
        // Each rcv keeps one adapter. The first bind creates it with a LinearLayoutManager, and
        // later binds of a recycled holder only swap in the new task's gx list. The cast assumes
        // no other adapter type is ever set on rcv.
        BaseWrapTextItemAdapter bsa = (BaseWrapTextItemAdapter) rcv.getAdapter();
        if (bsa == null) {
            bsa = new BaseWrapTextItemAdapter<CraftGxEntity>(sfItem.gx) {
                @Override
                public void convert(@NonNull BaseViewHolder holder, CraftGxEntity item) {
                    TextView tv1 = holder.getView(R.id.tv1);
                    TextPaint tp = tv1.getPaint(); //获取画笔
                    // Each craft step is drawn bold when selected, with its own text and color.
                    tp.setFakeBoldText(item.isSelected());
                    tv1.setText(item.getString());
                    tv1.setTextColor(item.getTextColor());
                }
            };
            rcv.setAdapter(bsa);
            rcv.setLayoutManager(new LinearLayoutManager(context));
        } else {
            bsa.setNewData(sfItem.gx);
        }
        // The task number is captured at bind time, so the click asks for the task this holder was
        // bound to.
        String sTaskNo = sfItem.taskNo;
        holder.getView(R.id.ivImageShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's context is cast to DialogControllerable here and to Activity below.
                // The list must therefore sit in an Activity that implements DialogControllerable,
                // or the tap throws ClassCastException.
                RequestMaster.GetTaskInfo((DialogControllerable) context, sTaskNo, new SuperObjectCallback<BaseTaskInfoListResult>(new TypeToken<BaseTaskInfoListResult>() {
                }.getType()) {
                    @Override
                    public void onResponse(BaseTaskInfoListResult value) {
                        // A null response ends silently, while missing data or an empty taskInfo
                        // list shows the no-image toast.
                        if (value == null) {
                            return;
                        }
                        if (value.data == null || DataUtil.isArrayEmpty(value.data.taskInfo)) {
                            SendSaveAdapterNew.this.showMessage(ContextKeeper.getContext().getString(R.string.noimg));
                            return;
                        }
                        ArrayList<PictureEntity> pictureEntities = value.data.picInfo;
                        // Photos come from picInfo, so both taskInfo and picInfo must be non-empty
                        // for the preview to open.
                        if (DataUtil.isArrayEmpty(pictureEntities)) {
                            SendSaveAdapterNew.this.showMessage(ContextKeeper.getContext().getString(R.string.noimg));
                            return;
                        }
                        // URLs keep the response order; the preview starts at the first one and
                        // hides the delete button.
                        ArrayList<String> pathHead = new ArrayList<>();
                        for (int i = 0; i < pictureEntities.size(); i++) {
                            PictureEntity temp = pictureEntities.get(i);
                            String url = temp.getUrl();
                            pathHead.add(url);
                        }
                        PhotoPreview.builder().setPhotos(pathHead).setCurrentItem(0).setShowDeleteButton(false).start((Activity) context);
                    }

                    // Request errors are ignored: no toast and no preview.
                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });

    }

}
