/*
 * Binds one rework record into a layout_single_order_ts_row row. The number, name, date and
 * quantity texts are set, and then the styled columns share the row width in equal weights through
 * the parent NewReworkAdapter. The parent's headerVisible flag decides whether the quantity column
 * is styled and weighted along with the others. The vest and vest-date views are hidden on every
 * bind.
 */
package com.ixbezo.washsystem.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.AppUpdater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ReworkRsEntity;

import java.util.ArrayList;

public class ReworkRsItemAdapter
  extends BaseQuickAdapter<ReworkRsEntity, BaseViewHolder>
{
  public final NewReworkAdapter adapter;
  
  public ReworkRsItemAdapter(NewReworkAdapter adapter, ArrayList<ReworkRsEntity> list)
  {
    super(R.layout.layout_single_order_ts_row, list);
    this.adapter = adapter;
  }
  
  @Override
  public void convert(@NonNull BaseViewHolder helper, ReworkRsEntity entity)
  {
    TextView rrNo = (TextView)helper.getView(R.id.tv_rrno);
    TextView eName = (TextView)helper.getView(R.id.tv_ename);
    TextView tDate = (TextView)helper.getView(R.id.tv_tdate);
    TextView qty = (TextView)helper.getView(R.id.tv_qty);
    TextView vest = (TextView)helper.getView(R.id.tv_vest);
    TextView vestDate = (TextView)helper.getView(R.id.tv_vestdate);
    
    rrNo.setText(entity.rNo);
    // A null name is shown as empty text instead of being passed on as null.
    eName.setText(entity.eName != null ? entity.eName : "");
    tDate.setText(entity.tDate);
    // Concatenating with an empty string turns the quantity into a CharSequence, whatever qty's
    // type is.
    qty.setText(entity.qty + "");
    
    TextView[] views;
    // Without headerVisible the quantity view still gets its text, but it is left out of the
    // styling loop and the weights.
    if (adapter.headerVisible) {
      views = new TextView[] { rrNo, eName, tDate, qty };
    } else {
      views = new TextView[] { rrNo, eName, tDate };
    }
    for (int i = 0; i < views.length; i++)
    {
      views[i].setTextSize(15.0F);
      views[i].setTextColor(AppUpdater.getContext().getResources().getColor(2131099809));
      views[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      views[i].setVisibility(View.VISIBLE);
    }
    if (adapter.headerVisible) {
      // The weight array must have one entry for each view, so the two branches pass four and
      // three ones.
      adapter.setViewWeights(views, new int[] { 1, 1, 1, 1 });
    } else {
      adapter.setViewWeights(views, new int[] { 1, 1, 1 });
    }
    vest.setVisibility(View.GONE);
    vestDate.setVisibility(View.GONE);
  }
}
