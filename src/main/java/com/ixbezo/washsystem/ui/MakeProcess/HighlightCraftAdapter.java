/*
 * Make-process adapter that draws rows like its base, then gives one row text view a fixed theme
 * background colour.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.MakeProcessAdapter;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;

import app.util3.ThemeValues;

import java.util.ArrayList;

public final class HighlightCraftAdapter extends MakeProcessAdapter {
  public HighlightCraftAdapter(int layoutResId, ArrayList data) {
    super(layoutResId, data);
  }

  @Override
  public final void convert(BaseViewHolder helper, MockTaskCraftV2 item) {
    // The base binding runs first, so this colour replaces any background it set.
    super.convert(helper, item);

    ((TextView) helper.getView(2131363629))
        .setBackgroundColor(ThemeValues.getColor(2131100697));
  }
}
