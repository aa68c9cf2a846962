/*
 * Binds each MyPieceManager row of a quick-adapter list. The text view shows the manager's user
 * name at a fixed height and 17sp, and its colour comes from the item's selection flag.
 */
package com.ixbezo.washsystem.ui.MyWage;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.MyPieceManager;

import java.util.List;

/**
 * Lists managers by name, colouring the selected ones differently.
 */
public final class ManagerSelectAdapter extends BaseQuickAdapter {

  public ManagerSelectAdapter(int resID, List list) {
    super(resID, list);
  }

  @Override
  public final void convert(BaseViewHolder viewHolder, Object obj) {
    MyPieceManager item = (MyPieceManager) obj;
    LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.root);
    TextView textView = (TextView) viewHolder.getView(R.id.textView);
    // -2 is LayoutParams.WRAP_CONTENT, so the width follows the name while the height is fixed at
    // 50dp converted to pixels.
    textView.setLayoutParams(new LinearLayout.LayoutParams(-2, DeviceInfo2.dpToPx(50.0f)));
    textView.setTextSize(17.0f);
    textView.setText(item.userName);
    Context context = AppUpdater.getContext();
    // The colour is recomputed on every bind, so a row changes colour only once the adapter
    // rebinds it after its selection flag flips.
    textView.setTextColor(context.getResources().getColor(item.isSelected() ? R.color.mainColor : R.color.textColor));
  }
}
