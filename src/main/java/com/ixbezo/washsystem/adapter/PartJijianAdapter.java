/*
 * Shows one group per MixedTwoLevelEntity: a title plus a FlexboxLayout of tappable employee
 * labels taken from the group's subs. The labels are kept as a pool in the FlexboxLayout's tag and
 * reused across binds. The pool grows when a group has more employees and hides its surplus labels
 * when a group has fewer. Each visible label gets a PartJijianClickListener carrying this adapter,
 * the employee and the label.
 */
package com.ixbezo.washsystem.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.MixedTwoLevelEntity;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import java.util.ArrayList;
import java.util.List;

public class PartJijianAdapter extends BaseQuickAdapter<MixedTwoLevelEntity, BaseViewHolder> {
    protected PartJijianAdapter() {
        super(0);
    }

    /**
     * Set by the public constructor; the protected constructor leaves it null.
     */
    public OnSubItemClickListener listener;
    public boolean hasCheckbox = true;

    public PartJijianAdapter(List<MixedTwoLevelEntity> data, OnSubItemClickListener listener) {
        super(R.layout.item_piecesearch_clientno, data);
        this.listener = listener;
    }

    public final void setHasCheckbox(boolean hasCheckbox) {
        this.hasCheckbox = hasCheckbox;
    }

    /** Tap on one employee of a group. */
    public interface OnSubItemClickListener {
        void onCheckChange(SearchEmployeeEntity emp, TextView tv);
    }

    /** Listener that also receives the adapter. */
    public abstract static class AbstractOnSubItemClick implements OnSubItemClickListener {
        /**
         * Subclasses implement this three-argument form. Calls made through the two-argument
         * interface method reach the empty override below unless a subclass overrides that one
         * too.
         */
        public abstract void onCheckChange(SearchEmployeeEntity emp, TextView tv, PartJijianAdapter adapter);

        @Override
        public void onCheckChange(SearchEmployeeEntity emp, TextView tv) {
        }
    }

    @Override
    public final void convert(BaseViewHolder helper, MixedTwoLevelEntity item) {
        TextView titleView = helper.getView(R.id.tv_title);
        FlexboxLayout flexLayout=helper.getView(R.id.flex_select);
        titleView.setText(item.getString());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        // The tag holds this layout's label pool, and the unchecked cast requires nothing else to
        // use the tag. On a fresh view the tag is null, so an empty list is stored.
        ArrayList<TextView> tvs=(ArrayList<TextView>)flexLayout.getTag();
        if(tvs==null)
        {
            tvs=new ArrayList<TextView>();
            flexLayout.setTag(tvs);
        }
        int tasksize=item.subs.size();
        int oldsize=tvs.size();
        // The pool is large enough: the first tasksize labels are shown and the rest hidden. With
        // 5 pooled labels and 3 employees, indexes 0 to 2 are visible and 3 and 4 are gone.
        if(oldsize>=tasksize)
        {
            for (int i=0;i<oldsize;i++)
            {
                TextView tmpTv=tvs.get(i);
                tmpTv.setVisibility(i<=tasksize-1?View.VISIBLE:View.GONE);
            }
        }
        else
        {
            // The pool is too small: every existing label is shown, then tasksize minus oldsize
            // new labels are made. With 2 pooled labels and 5 employees, three are added and the
            // pool ends at 5.
            for (int i=0;i<oldsize;i++)
            {
                TextView tmpTv=tvs.get(i);
                tmpTv.setVisibility(View.VISIBLE);
            }
            for (int i=0;i<tasksize-oldsize;i++)
            {
                // New labels get 3dp vertical and 5dp side margins, 15dp by 5dp padding and 17sp
                // text. Each is added to both the layout and the pool, which keeps the two in the
                // same order.
                TextView tmpTv=new TextView(mContext);
                FlexboxLayout.LayoutParams params=new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin= DeviceInfo2.dpToPx(3);
                params.topMargin=DeviceInfo2.dpToPx(3);
                params.leftMargin=DeviceInfo2.dpToPx(5);
                params.rightMargin=DeviceInfo2.dpToPx(5);
                tmpTv.setLayoutParams(params);
                tmpTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                int padding1=DeviceInfo2.dpToPx(15);
                int padding2=DeviceInfo2.dpToPx(5);
                tmpTv.setPadding(padding1,padding2,padding1,padding2);
                flexLayout.addView(tmpTv);
                tvs.add(tmpTv);
            }
        }

        // Only the first subs.size() labels are refilled; hidden surplus labels keep their old
        // text and listeners. Every element of subs is cast to SearchEmployeeEntity.
        for (int i=0;i<item.subs.size();i++)
        {
            SearchEmployeeEntity employee=(SearchEmployeeEntity)item.subs.get(i);
            TextView tmpTv=tvs.get(i);
            // Selected employees show the name, then a CipherUtil-decoded string, then their
            // quantity, in textColorPrimary; unselected ones show only the name, in textColor.
            tmpTv.setText(!employee.isSelected()?employee.getString():employee.getString()+ CipherUtil.decodeXorUtf8(new byte[]{})+employee.quantity);
            tmpTv.setTextColor(AppUpdater.getContext().getResources().getColor(!employee.isSelected()?R.color.textColor:R.color.textColorPrimary));
            tmpTv.setOnClickListener(new PartJijianClickListener(this,employee,tmpTv));
        }
    }
}
