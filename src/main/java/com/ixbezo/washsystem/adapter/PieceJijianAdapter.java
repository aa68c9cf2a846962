/*
 * Shows each craft as a title over a three-column grid of read-only process labels, with the flex
 * layout hidden. The grid uses the filtered or the full GxBean list according to isShowSplit.
 * Tapping a label passes the GxBean and its view to subClick when one is set.
 */
package com.ixbezo.washsystem.adapter;

import android.graphics.Paint;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.List;

public class PieceJijianAdapter extends JijianAdapter {
    public boolean isShowSplit = false;

    public PieceJijianAdapter(List<NewCraftEntity> data, OnSubItemClickListener onSubItemClickListener) {
        super(data, onSubItemClickListener);
        mLayoutResId = R.layout.item_make_process_noblod;
        isPad = !DeviceUtil.isPhone();
    }

    private boolean isPad = false;

    @Override
    public void convert(BaseViewHolder helper, NewCraftEntity item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        FlexboxLayout fll = helper.getView(R.id.fll);
        RecyclerView rcv = helper.getView(R.id.rcv);

        fll.setVisibility(View.GONE);
        rcv.setVisibility(View.VISIBLE);
        final String title = item.craftName;
        final List<GxBean> gx = isShowSplit ? item.filltered : item.gx;


        tvTitle.setText(title);
        int textSize = 17;
        tvTitle.setTextSize(textSize);
        rcv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rcv.setAdapter(new BaseQuickAdapter<GxBean, BaseViewHolder>(R.layout.layout_text_only, gx) {
            @Override
            protected void convert(BaseViewHolder holder, final GxBean item) {
                LinearLayout ll = holder.getView(R.id.ll_onlytext);
                TextView tv = holder.getView(R.id.tv);

                // Phones get 8dp side padding and 5dp top and bottom padding; tablets keep the
                // layout's padding.
                if (!isPad) {
                    int padding = DeviceUtil.dip2px(5);
                    int bigpadding = DeviceUtil.dip2px(5);
                    tv.setPadding(DeviceUtil.dip2px(8), bigpadding, DeviceUtil.dip2px(8), padding);
                }

                // Each label is 50dp tall and as wide as its text.
                tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.dip2px(50)));
                tv.setTextSize(17);
                // employeeCount is a numeric String: "0" shows just getString(), and "3" appends
                // "-3". A non-numeric value makes parseInt throw.
                tv.setText(Integer.parseInt(item.employeeCount) == 0 ? item.getString() : item.getString() + "-" + item.employeeCount);

                // Unselected labels are black; selected labels are colorAccent while quantity is 0
                // and red once it is nonzero.
                tv.setTextColor(ContextKeeper.getContext().getResources().getColor(!item.isSelected() ? R.color.black : (item.quantity == 0 ? R.color.colorAccent : R.color.red)));
                // setFlags replaces every paint flag, so non-deleted labels lose any
                // strike-through left on a recycled view while keeping anti-aliasing.
                tv.getPaint().setFlags(item.isDeleted ? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : Paint.ANTI_ALIAS_FLAG);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (subClick != null) {
                            subClick.onCheckChange(item, tv);
                        }
                    }
                });
            }
        });
    }

    private OnCheckChangeListener onCheckChangeListener;

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener {
        void onCheckChange();
    }
}
