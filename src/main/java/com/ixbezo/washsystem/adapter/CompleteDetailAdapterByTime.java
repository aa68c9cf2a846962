/*
 * Draws a RecyclerView list of Tablizable rows in four layouts chosen by item type: type 1 joins
 * three columns into one header cell, type 3 shows a bold gray table row, type 2 shows an
 * expandable CraftOverModelByTime row with a cancel control, and type 6 shows one employee and
 * quantity per PieceSearchStyleGroupDetailEntity. Tapping a type 2 row expands or collapses it,
 * first fetching its group details over the network when the entity has none and the signed-in
 * user qualifies. As a HeaderIndependent it also fills a separate pinned header with the same code
 * as type 1 rows.
 */
package com.ixbezo.washsystem.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.CommonToast;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.craftover.CraftOverModelByTime;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CompleteDetailAdapterByTime extends BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> implements HeaderIndependent {

    /**
     * Receives taps on the cancel control of type 2 rows; while null, those taps do nothing.
     */
    private MultiTypeItemSubClick itemClick;

    /**
     * Created from the first headerLayout passed to setHeaderPart and then kept, so later calls
     * write into that same layout.
     */
    private BaseViewHolder headerViewHolder;

    /**
     * Maps item types to layouts; types 1 and 3 share one layout and differ only in how convert
     * fills it.
     */
    public CompleteDetailAdapterByTime(List<Tablizable> data) {
        super(data);
        this.addItemType(2, R.layout.item_craftover_with_subfoldablelist);
        this.addItemType(3, R.layout.item_craftover_new);
        this.addItemType(1, R.layout.item_craftover_new);
        this.addItemType(6, R.layout.item_wrap_nopadding_simple_6);
    }

    public void setItemClick(MultiTypeItemSubClick mitsc) {
        this.itemClick = mitsc;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Tablizable tablizable) {
        int type = holder.getItemViewType();
        // Type 3 rows get a gray cell background and every other type gets se_bai.
        int color = ContextKeeper.getContext().getResources().getColor(type == 3 ? R.color.se_graylight : R.color.se_bai);
        switch (type) {
            case 1:
                commonSetHeaderPart(holder, tablizable, color);
                // adjustWeight makes tv2 and tv3 visible as a side effect, so they are hidden
                // after it to leave the header text alone in tv1.
                adjustWeight(holder);
                holder.getView(R.id.tv2).setVisibility(View.GONE);
                holder.getView(R.id.tv3).setVisibility(View.GONE);
                break;
            case 3: {
                commonSetTableItemPart(holder, tablizable, color);
                settextBold(holder.getView(R.id.tv1), true);
                settextBold(holder.getView(R.id.tv2), true);
                settextBold(holder.getView(R.id.tv3), true);
                adjustWeight(holder);
                break;
            }
            case 2://二级的主题标题
                // type is 2 in this branch, so color resolves to se_bai.
                color = ContextKeeper.getContext().getResources().getColor(type == 3 ? R.color.se_graylight : R.color.se_bai);
                holder.setText(R.id.tv1, tablizable.getColumn1());
                holder.setText(R.id.tv2, tablizable.getColumn2());
                holder.getView(R.id.tv1).setBackgroundDrawable(ViewUtil.getGradientDrawable(color));
                holder.getView(R.id.tv2).setBackgroundDrawable(ViewUtil.getGradientDrawable(color));
                holder.getView(R.id.tv1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv3).setVisibility(View.GONE);
                holder.getView(R.id.tv4).setVisibility(View.GONE);
                TextView viewById = (TextView) holder.getView(R.id.tv1);
                viewById.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                TextView viewById2 = (TextView) holder.getView(R.id.tv2);
                viewById2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                LinearLayout ll = (LinearLayout) holder.getView(R.id.llCash);
                LinearLayout cancellayout = (LinearLayout) holder.getView(R.id.llHidden);//按钮层
                // Only a CraftOverModelByTime gets the click handling and colouring; any other
                // item just has its button layer hidden.
                if (tablizable instanceof CraftOverModelByTime) {
                    CraftOverModelByTime detailEntity = (CraftOverModelByTime) tablizable;
                    clickEvent(cancellayout, holder, detailEntity);
                    // iFlag 1 paints both columns red; any other value paints them black.
                    int red = detailEntity.iFlag == 1 ? AppColors.se_google_red : AppColors.se_hei;
                    holder.setTextColor(R.id.tv1, red);
                    holder.setTextColor(R.id.tv2, red);
                    setTextPaint(detailEntity, (TextView) holder.getView(R.id.tv1));
                    setTextPaint(detailEntity, (TextView) holder.getView(R.id.tv2));
                    // Weights 3:2:0 give tv1 three fifths and tv2 two fifths of the spare width.
                    // setWeight also makes tv3 visible again, but with weight 0 it takes no share.
                    adjustWeightData(holder);
                } else {
                    cancellayout.setVisibility(View.GONE);
                }
                break;
            case 6:
                TextView name = (TextView) holder.getView(R.id.tv1);
                TextView number = (TextView) holder.getView(R.id.tv2);
                TextView date = (TextView) holder.getView(R.id.tv3);
                TextView tv4 = (TextView) holder.getView(R.id.tv4);
                TextView tv5 = (TextView) holder.getView(R.id.tv5);
                TextView tv6 = (TextView) holder.getView(R.id.tv6);
                // The cast assumes every type 6 item is a PieceSearchStyleGroupDetailEntity; an
                // item of any other class throws ClassCastException here.
                PieceSearchStyleGroupDetailEntity ti = (PieceSearchStyleGroupDetailEntity) tablizable;
                name.setText(ti.EmployeeName);
                // A quantity of 0 is shown as blank text rather than as 0.
                number.setText(ti.Quantity == 0 ? "" : String.valueOf(ti.Quantity));
                name.setGravity(Gravity.CENTER_VERTICAL);
                number.setGravity(Gravity.CENTER_VERTICAL);
                name.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
                number.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
                // The default table background is set only when the view has none, so a view bound
                // before keeps the drawable it already has.
                if (name.getBackground() == null) {
                    name.setBackground(ViewUtil.getDefaultTablizeGd());
                    number.setBackground(ViewUtil.getDefaultTablizeGd());
                }
                name.setVisibility(View.VISIBLE);
                number.setVisibility(View.VISIBLE);
                date.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                tv6.setVisibility(View.GONE);
                // Weights 4 and 6 split the spare width, 40% to the name and 60% to the quantity.
                setWeight(new View[]{name, number}, new int[]{4, 6});
                break;
        }
    }

    /**
     * Sets up the two taps on a type 2 row: the cancel control forwards to itemClick, and the
     * llCash area loads details when needed and then expands or collapses the row.
     */
    private void clickEvent(LinearLayout cancellayout, BaseViewHolder holder, CraftOverModelByTime detailEntity) {
        int color = ContextKeeper.getContext().getResources().getColor(R.color.white);
        int selectedcolor = ContextKeeper.getContext().getResources().getColor(R.color.bg_cash);
        cancellayout.setVisibility(View.GONE);
        // When the entity is expanded, the cancel control shows R.string.chexiao and is visible
        // only if the entity is cancelable.
        if (detailEntity.isExpanded()) {
            holder.getView(R.id.ivCancel).setVisibility(detailEntity.isCancelable() ? View.VISIBLE : View.GONE);
            holder.setText(R.id.ivCancel, R.string.chexiao);
        } else {
            cancellayout.setVisibility(View.GONE);
        }
        holder.getView(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.subViewClickClick(detailEntity, v);
                }
            }
        });
        int idx = holder.getLayoutPosition();
        holder.getView(R.id.llCash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserEntity user = SPUtil.getUserSafely();
                // Details are fetched only when divideDetails is still null and a signed-in user
                // has isCraftCodePiece. After a successful load the list is non-null, so later
                // taps just toggle. A null or failed response leaves it null, so the next tap asks
                // again. mContext must implement DialogControllerable, or the cast in the call
                // throws ClassCastException.
                if (detailEntity.divideDetails == null && user != null && user.isCraftCodePiece()) {
                    //请求查分组数据
                    RequestInfo.instance().method("SearchWorkDetail_Style").put("processID", Integer.valueOf(detailEntity.id)).build().execute(new SuperObjectCallback<NewBaseSimpleListResult<PieceSearchStyleGroupDetailEntity>>(new TypeToken<NewBaseSimpleListResult<PieceSearchStyleGroupDetailEntity>>() {
                    }.getType()) {
                        @Override
                        public void onResponse(NewBaseSimpleListResult<PieceSearchStyleGroupDetailEntity> entity) {
                            // A null response is dropped without any redraw.
                            if (entity == null) return;
                            if (entity.result.isSuccess()) {
                                // The list is cleared before filling, so a second response for the
                                // same entity replaces the rows instead of doubling them.
                                if (detailEntity.divideDetails == null) {
                                    detailEntity.divideDetails = new ArrayList<>();
                                }
                                detailEntity.divideDetails.clear();
                                if (entity.data != null && entity.data != null) {
                                    detailEntity.divideDetails.addAll(entity.data);
                                }
                                detailEntity.autoLoadList();
                                // The position is looked up when the response arrives, so rows
                                // added or removed while the request ran are accounted for.
                                autoToggle(mData.indexOf(detailEntity), detailEntity.isExpanded());
                            } else {
                                // An unsuccessful result only redraws the row.
                                notifyItemChanged(mData.indexOf(detailEntity));
                            }
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    }, ((DialogControllerable) mContext));
                } else {
                    autoToggle(mData.indexOf(detailEntity), detailEntity.isExpanded());
                }
            }
        });
    }


    /**
     * Puts columns 2, 3 and 4 into tv1 joined by slashes, left aligned, and hides the other cells;
     * for example "A", "B" and "C" become "A / B / C". Both type 1 rows and the pinned header use
     * it.
     */
    private void commonSetHeaderPart(BaseViewHolder holder, Tablizable tablizable, @ColorInt int color) {
        TextView headerTextview = holder.getView(R.id.tv1);
        headerTextview.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        holder.setText(R.id.tv1, tablizable.getColumn2() + " / " + tablizable.getColumn3() + " / " + tablizable.getColumn4());
        holder.getView(R.id.tv1).setBackgroundDrawable(ViewUtil.getGradientDrawable(color));
        holder.getView(R.id.tv2).setVisibility(View.GONE);
        holder.getView(R.id.tv3).setVisibility(View.GONE);
        holder.getView(R.id.tv4).setVisibility(View.GONE);
    }

    /**
     * Fills tv1 to tv3 with the first three columns on the given background and hides tv4.
     */
    private void commonSetTableItemPart(BaseViewHolder holder, Tablizable tablizable, @ColorInt int color) {
        holder.setText(R.id.tv1, tablizable.getColumn1());
        holder.setText(R.id.tv2, tablizable.getColumn2());
        holder.setText(R.id.tv3, tablizable.getColumn3());
        holder.getView(R.id.tv1).setBackgroundDrawable(ViewUtil.getGradientDrawable(color));
        holder.getView(R.id.tv2).setBackgroundDrawable(ViewUtil.getGradientDrawable(color));
        holder.getView(R.id.tv3).setBackgroundDrawable(ViewUtil.getGradientDrawable(color));
        holder.getView(R.id.tv1).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv2).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv3).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv1).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv2).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv3).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv4).setVisibility(View.GONE);
    }


    private void settextBold(TextView tv, boolean isbold){
        tv.getPaint().setFakeBoldText(isbold);
    }

    private void adjustSubWeight(@NonNull BaseViewHolder holder) {
        setWeight(new View[]{holder.getView(R.id.tv21), holder.getView(R.id.tv22), holder.getView(R.id.tv23)}, new int[]{3, 3, 1});
    }

    /**
     * Weights 3:3:1 give tv1 and tv2 three sevenths each and tv3 one seventh of the spare width.
     */
    private void adjustWeight(@NonNull BaseViewHolder holder) {
        setWeight(new View[]{holder.getView(R.id.tv1), holder.getView(R.id.tv2), holder.getView(R.id.tv3)}, new int[]{3, 3, 1});
    }

    private void adjustWeightData(@NonNull BaseViewHolder holder) {
        setWeight(new View[]{holder.getView(R.id.tv1), holder.getView(R.id.tv2), holder.getView(R.id.tv3)}, new int[]{3, 2, 0});
    }

    /**
     * Bold text marks entities whose isCompose is true.
     */
    public void setTextPaint(CraftOverModelByTime detailEntity, TextView tv) {
        tv.getPaint().setFakeBoldText(detailEntity.isCompose());
    }

    /**
     * weights must have at least as many entries as views. Each view is made visible, and its
     * weight changes only if it already has layout params, which must be LinearLayout.LayoutParams
     * or the cast throws.
     */
    public void setWeight(View[] views, int[] weights) {
        for (int i = 0; i < views.length; i++) {
            View tv = views[i];
            int weight = weights[i];
            tv.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                tv.setLayoutParams(params);
            }
        }
    }

    /**
     * 自动反转一个列表项
     *
     * @param idx
     * @param isExpanded
     */
    public void autoToggle(@NonNull int idx, boolean isExpanded) {
        // Passing the current expanded state makes this a toggle: an expanded item at idx is
        // collapsed, and any other is expanded.
        if (isExpanded) {
            collapse(idx);
        } else {
            expand(idx);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Hands item type 3 to FullSpanUtil so rows of that type span the full width when the list
        // uses a grid layout.
        FullSpanUtil.onViewAttachedToWindow(holder, this, 3);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Applies the same type 3 full-span setup once, when the adapter is attached.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 3);
    }

    @Override
    public void initHeaderPart(FrameLayout headerLayout) {
        // A null layout is ignored; otherwise item_receive_new is inflated and attached inside
        // headerLayout.
        if (headerLayout == null) return;
        LayoutInflater.from(headerLayout.getContext()).inflate(R.layout.item_receive_new, headerLayout);
    }

    @Override
    public void setHeaderPart(Tablizable item, FrameLayout headerLayout) {
        if (headerLayout == null) return;
        int type = item.getItemType();
        // Uses the same background rule as convert: gray for type 3, se_bai otherwise.
        int color = ContextKeeper.getContext().getResources().getColor(type == 3 ? R.color.se_graylight : R.color.se_bai);
        if (headerViewHolder == null) {
            headerViewHolder = new BaseViewHolder(headerLayout);
        }
        commonSetHeaderPart(headerViewHolder, item, color);
    }

    /**
     * Shows a short toast through the context held by ContextKeeper.
     */
    public void showMessage(String text) {
        CommonToast.showToast(ContextKeeper.getContext(), text, Toast.LENGTH_SHORT);
    }
}
