/*
 * Shows CompleteDetailModel rows as a three-column table on top of BaseRawObjectListAdapter. The
 * base adapter passes six text views to convertItem and asks the hooks below for header labels,
 * text size, fill color and behaviour flags. Rows whose typeSum is true are drawn bold on a
 * lightest_gray fill, and other rows on white. The header is inflated by initHeaderPart and filled
 * by setHeaderPart through one cached holder.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.support.v4.media.session.c_2;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.a_2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.craftover.CompleteDetailModel;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.SumAppendable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import header.HeaderInflater;

import java.util.Arrays;
import java.util.List;

public class CompleteStyleSumAdapterNew extends BaseRawObjectListAdapter implements HeaderIndependent {

    @Override
    public void convertItem(Object item, TextView view1, TextView view2, TextView view3, TextView view4, TextView view5, TextView view6) {
        CompleteDetailModel model = (CompleteDetailModel) item;
        view1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        view1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        view1.setText(model.column1());
        view2.setText(model.column2());
        view3.setText(model.column3());

        view4.setVisibility(View.GONE);
        view5.setVisibility(View.GONE);
        view6.setVisibility(View.GONE);

        // Bold is set to true or false on every bind, so a recycled view that showed a sum row
        // does not stay bold.
        boolean isSumRow = model.typeSum();

        List<TextView> textViews = Arrays.asList(view1, view2, view3);
        for (TextView tv : textViews) {
            tv.getPaint().setFakeBoldText(isSumRow);
        }

        // A 10:2:4 split gives the first column 10/16 of the free width, the second 2/16 and the
        // third 4/16.
        setWeights(new View[]{view1, view2, view3}, new int[]{10, 2, 4});
    }

    @Override
    public void resetTextColors(TextView view1, TextView view2, TextView view3, TextView view4, TextView view5) {
        setWeights(new View[]{view1, view2, view3}, new int[]{10, 2, 4});
    }

    @Override
    public int[] getColumnIds() {
        // Three labels, one for each visible column filled in convertItem.
        return new int[]{R.string.code_this, R.string.color_this, R.string.count_this};
    }

    @Override
    public int getTextSize() {
        return 15;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getFillColor(Object object) {
        // Returns a color resource id, not a resolved color value, and it depends on the row's
        // typeSum flag.
        CompleteDetailModel model = (CompleteDetailModel) object;
        return model.typeSum() ? R.color.lightest_gray : R.color.white;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Runs the base binding first, then sets a minimum cell height of 35dp, converted to
        // pixels by DeviceInfo2.dpToPx.
        super.convert(helper, item);
        View cellContent = helper.getView(R.id.celllayout);
        cellContent.setMinimumHeight(DeviceInfo2.dpToPx(35));
    }

    @Override
    public void initHeaderPart(FrameLayout flContent) {
        if (flContent == null) {
            return;
        }
        HeaderInflater.inflate(flContent, R.layout.item_table_header, flContent);

    }

    /**
     * Created from the first container given to setHeaderPart and reused on every later call.
     */
    public BaseViewHolder headerHolder;

    @Override
    public void setHeaderPart(Tablizable data, FrameLayout flContent) {
        if (flContent == null) {
            return;
        }
        // data must be non-null. A type 3 header uses colorgg and any other uses colorw.
        int type = data.getItemType();
        int color = AppUpdater.getContext().getResources().getColor(type == 3 ?
                R.color.colorgg : R.color.colorw);
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(flContent);
        }
        BaseViewHolder baseViewHolder = headerHolder;
        TextView view11 = baseViewHolder.getView(R.id.text1);
        view11.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        a_2.j(color, view11, baseViewHolder, R.id.text2, 8);
        c_2.g(baseViewHolder, R.id.text3, 8, R.id.text4, 8);
        // 设置汇总信息
        if (data instanceof SumAppendable) {
            SumAppendable sum = (SumAppendable) data;
            baseViewHolder.setText(R.id.text1, sum.sumInfo());
        } else {
            String txt = data.getColumn2() + CipherUtil.decodeXorUtf8(new byte[]{}) + data.getColumn3() + CipherUtil.decodeXorUtf8(new byte[]{}) + data.getColumn4();
            baseViewHolder.setText(R.id.text1, txt);
        }
    }

    /**
     * The list, context and parent group go unchanged to BaseRawObjectListAdapter.
     */
    public CompleteStyleSumAdapterNew(List list, Context context, ViewGroup group) {
        super(list, context, group);
    }
}
