/*
 * Lighter six-column row adapter: convert prepares the standard row views and passes them, the
 * item's data index and toggleIcon to the subclass's bindItem. It adds no header, cell styling or
 * footer hook. ClassItemAdapter and DriverReceiveRecordAdapter get special layout treatment,
 * chosen by type checks.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util3.DeviceInfo2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.ClassItemAdapter;
import com.ixbezo.washsystem.ui.DriverReceiveRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRawObjectListAdapterExt<T> extends BaseQuickAdapter<T, BaseViewHolder>

{
    public final int layoutId;

    public BaseRawObjectListAdapterExt(ArrayList<T> datas) {
        this(R.layout.list_children_item,datas);
    }
    public BaseRawObjectListAdapterExt(int layoutID,@Nullable List<T> datas) {
        super(layoutID, datas);
        this.layoutId=layoutID;
    }

    public abstract void bindItem(int pos,T obj,TextView col1,
                                     TextView col2,
                                     TextView col3,
                                     TextView col4,
                                     TextView col5,
                                     TextView col6
    ,View toggle);
    public boolean isClassItem()
    {
        return this instanceof ClassItemAdapter;
    }
    @Override
    public void convert(BaseViewHolder helper, T item) {
        // Subtracts header rows so that pos indexes the data list; with one header, layout
        // position 3 gives pos 2.
        final int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        final TextView col1 = helper.getView(R.id.col1);
        final TextView col2 = helper.getView(R.id.col2);
        final TextView col3 = helper.getView(R.id.col3);
        final TextView col4 = helper.getView(R.id.col4);
        final TextView col5 = helper.getView(R.id.col5);
        final TextView col6 = helper.getView(R.id.col6);
        final View toggleIcon = helper.getView(R.id.toggleIcon);
        // For this adapter type the layout must contain toggleIcon, as it is used without a null
        // check. bindItem receives the icon in every case.
        if (this instanceof DriverReceiveRecordAdapter) {
            toggleIcon.setVisibility(View.VISIBLE);
        }
        // Class items show only col1, and single-line class rows also get a 40dp minimum height.
        if (isClassItem()) {
            col2.setVisibility(View.GONE);
            col3.setVisibility(View.GONE);
            col4.setVisibility(View.GONE);
            col5.setVisibility(View.GONE);
            col6.setVisibility(View.GONE);
        }
        if(isClassItem()&& layoutId==R.layout.list_one_no_arrow){
            helper.getView(R.id.footerFrameLayout).setMinimumHeight(DeviceInfo2.dpToPx(40f));
        }
        bindItem(pos,item,col1, col2, col3, col4, col5, col6,toggleIcon);
    }


}
