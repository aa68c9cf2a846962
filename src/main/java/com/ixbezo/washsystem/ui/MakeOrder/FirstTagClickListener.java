/*
 * On click, copies the text of the fragment's first selected tag into its filter field, or clears
 * the field when no tag is selected.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.view.View;

import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import app.util2.StringUtils;

import java.util.ArrayList;

public final class FirstTagClickListener
  implements View.OnClickListener
{
  public final MakeOrderFragment fragment;

  public FirstTagClickListener(MakeOrderFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    MakeOrderFragment fragment = this.fragment;
    // filterSelected takes the selected entries from selectedTags. Only index 0 is used, so when
    // several tags are selected the rest do not affect the filter text.
    ArrayList selected = StringUtils.filterSelected(fragment.selectedTags);
    boolean empty = StringUtils.isListEmpty(selected);
    if (empty) {
      fragment.filterText.setText("");
    } else {
      fragment.filterText.setText(((IdTagEntity)selected.get(0)).getString());
    }
  }
}
