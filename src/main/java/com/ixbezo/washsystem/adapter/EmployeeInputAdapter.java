/*
 * Binds employee rows that show a name and a quantity in one of two modes, fixed at construction.
 * In ratio mode the quantity shows speed, hour and others separated by x, and the row turns red
 * with a visible quantity only when the entry is selected. In the other mode the employeeCount
 * string is shown, and the row is red with a visible quantity whenever that count is not zero.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.modle.GxBean;

public class EmployeeInputAdapter extends RanBaseListAdapter2<GxBean> {

    protected String tag = EmployeeInputAdapter.class.getSimpleName();
    private boolean isInRatioMode;
    public EmployeeInputAdapter(Context context, boolean isInRatioMode) {
        super(context);
        this.isInRatioMode = isInRatioMode;
    }

    @Override
    public void bindView(View rootView, GxBean dateBean) {
        android.widget.TextView tv = get(R.id.cb, rootView);
        android.widget.TextView tvquantity = get(R.id.tvquantity, rootView);

        tv.setText(dateBean.employeeName);        if(isInRatioMode) {
            if(dateBean.ratio != null) {
                // All three factors at 0 give empty text; otherwise, for example, speed 2, hour 8
                // and others 1 read "2 x 8 x 1". A null ratio leaves the text unchanged.
                if (dateBean.ratio.speed == 0 && dateBean.ratio.others ==0 && dateBean.ratio.hour==0)
                    tvquantity.setText("");
                else
                    tvquantity.setText(dateBean.ratio.speed + " x " + dateBean.ratio.hour + " x " + dateBean.ratio.others);
            }

            if (!dateBean.isSelected()) {
                tv.setTextColor(rootView.getResources().getColor(R.color.black));
                tvquantity.setTextColor(rootView.getResources().getColor(R.color.black));
                tvquantity.setVisibility(View.GONE);
            } else {
                tv.setTextColor(rootView.getResources().getColor(R.color.google_red));
                tvquantity.setTextColor(rootView.getResources().getColor(R.color.google_red));
                tvquantity.setVisibility(View.VISIBLE);

            }

        }else {
            tvquantity.setText(dateBean.employeeCount);
            // employeeCount must be an integer string, since Integer.parseInt throws
            // NumberFormatException for anything else; 0 hides the quantity and keeps the row
            // black.
            if (Integer.parseInt(dateBean.employeeCount) == 0) {
                tvquantity.setVisibility(View.GONE);
                tv.setTextColor(rootView.getResources().getColor(R.color.black));
                tvquantity.setTextColor(rootView.getResources().getColor(R.color.black));
            } else {
                tvquantity.setVisibility(View.VISIBLE);
                tv.setTextColor(rootView.getResources().getColor(R.color.google_red));
                tvquantity.setTextColor(rootView.getResources().getColor(R.color.google_red));

            }
        }
    }

    @Override
    public int genRootViewId() {
        return R.layout.layout_inputx;
    }
}
