/*
 * Shows CompleteDetailModel rows as a three-column table with column weights 10, 2 and 4, drawing
 * sum rows in bold with their own fill colour. As a HeaderIndependent it also inflates a pinned
 * header into a FrameLayout and fills it. setHeaderPart reuses one BaseViewHolder around that
 * container and writes into its first view either the SumAppendable sum text or columns 2 to 4
 * joined together. The no-argument constructor throws, so only the three-argument one builds an
 * instance.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.craftover.CompleteDetailModel;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.SumAppendable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.util3.DeviceInfo2;

import java.util.Arrays;
import java.util.List;

/**
 * The list is raw, so entries arrive as Object and every callback casts them to
 * CompleteDetailModel; any other type in the data throws ClassCastException.
 */
public class CompleteAdapterNew extends BaseRawObjectListAdapter implements HeaderIndependent {

    public CompleteAdapterNew() {
        super();
        // throw null raises a NullPointerException, so this constructor never yields an instance.
        throw null;
    }

    public CompleteAdapterNew(List<Object> data, Context context, ViewGroup viewGroup) {
        super(data, context, viewGroup);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object entryObj) {
        // The cast happens before delegating, so a wrong entry type fails here before the base
        // class binds anything.
        super.convert(holder, (CompleteDetailModel) entryObj);
        // 每行最小高度 35dp
        holder.getView(2131362805).setMinimumHeight(DeviceInfo2.dpToPx(35f));
    }

    // ---------- 输入适配 ----------

    @Override
    public final int getTextSize() {
        return 15;
    }

    @Override
    public final boolean isExpandable() { return false; }

    @Override
    public final boolean isSelectable() { return false; }

    @Override
    public final int getFillColor(Object entryObj) {
        // Sum rows (typeSum true) get one fill colour resource and all other rows get the other.
        return ((CompleteDetailModel) entryObj).typeSum()
                ? 2131099884
                : 2131100731;
    }

    // ---------- 每行内容 ----------

    @Override
    public final void convertItem(Object entryObj, TextView col1ViewV, TextView col2ViewV, TextView col3ViewV, TextView col4ViewV, TextView col5ViewV,TextView col6ViewV) {
        CompleteDetailModel item = (CompleteDetailModel) entryObj;

        // The first column is one size smaller (12sp) than the two number columns (13sp).
        col1ViewV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        col2ViewV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        col3ViewV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        col1ViewV.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        col1ViewV.setText(item.column1());
        col2ViewV.setText(item.column2());
        col3ViewV.setText(item.column3());
        col4ViewV.setVisibility(View.GONE);
        col5ViewV.setVisibility(View.GONE);
        col6ViewV.setVisibility(View.GONE);

        // Bold is set to false as well as true, so a view recycled from a sum row does not stay
        // bold.
        boolean isSum = ((CompleteDetailModel) entryObj).typeSum();
        for (TextView tv : Arrays.asList(col1ViewV, col2ViewV, col3ViewV)) {
            tv.getPaint().setFakeBoldText(isSum);
        }
        // These weights match those in resetTextColors; keep the two in step.
        setWeights(new View[]{col1ViewV, col2ViewV, col3ViewV}, new int[]{10, 2, 4});
    }

    // ---------- 置顶汇总行 ----------

    @Override
    public final void resetTextColors(TextView col1ViewV, TextView col2ViewV, TextView col3ViewV, TextView col4ViewV, TextView col5ViewV) {
        // Despite its name, this only re-applies the 10, 2, 4 column weights and leaves text
        // colours untouched.
        setWeights(new View[]{col1ViewV, col2ViewV, col3ViewV}, new int[]{10, 2, 4});
    }

    // ---------- 置顶表头 ----------

    public BaseViewHolder headerHolder;

    @Override
    public final boolean isComplete() { return true; }

    @Override
    public final void initHeaderPart(FrameLayout container) {
        // With no container there is nothing to inflate into, so the call does nothing.
        if (container == null) return;
        HeaderInflater.inflate(container, 2131558717, container);
    }

    @Override
    public final void setHeaderPart(Tablizable tablizable, FrameLayout container) {
        if (container == null) return;

        // Item type 3 draws the header in green; every other type uses the accent colour.
        int color = AppUpdater.getContext().getResources().getColor(
                tablizable.getItemType() == 3 ? R.color.md_green_400 : R.color.md_accent);

        // The holder is created on the first call and kept, so every later call writes into the
        // views of the first container it wrapped.
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(container);
        }
        BaseViewHolder holder = headerHolder;

        TextView xiugaizhishoudanhao = holder.getView(2131363394);
        xiugaizhishoudanhao.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        androidx.appcompat.graphics.drawable.a_2.j(color, holder.getView(2131363394), holder, 2131363397, View.GONE);
        android.support.v4.media.session.c_2.g(holder, 2131363401, View.GONE, 2131363402, View.GONE);

        // Sum-capable items supply their own summary text; others show columns 2, 3 and 4 joined
        // with separators from CipherUtil.
        if (tablizable instanceof SumAppendable) {
            holder.setText(2131363394, ((SumAppendable) tablizable).sumInfo());
        } else {
            holder.setText(2131363394,
                    tablizable.getColumn2() +
                            CipherUtil.decodeXorUtf8(new byte[]{}) +
                            tablizable.getColumn3() +
                            CipherUtil.decodeXorUtf8(new byte[]{}) +
                            tablizable.getColumn4());
        }
    }
}
