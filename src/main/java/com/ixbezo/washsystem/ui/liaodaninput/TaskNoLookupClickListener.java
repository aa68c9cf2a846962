/*
 * Looks up the task number held in taskNoTemp when clicked. A null or empty value does nothing.
 * Otherwise it asks the page to load data typed as a Map<String, Object>, and hands the page, name
 * view, list section and task to TaskInfoLoadCallback for the response.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.lang.reflect.Type;
import java.util.Map;

import app.crypto.CipherUtil;

public final class TaskNoLookupClickListener implements View.OnClickListener {
  public final ChemicalInputPage page;
  public final TextView nameView;
  public final BrickLinearLayout.ListSectionViews holder;
  public final ChemicalTaskNo taskNo;

  public TaskNoLookupClickListener(ChemicalInputPage chemicalPage, TextView textView, BrickLinearLayout.ListSectionViews listSectionViews, ChemicalTaskNo chemicalTaskNo) { this.page = chemicalPage; this.nameView = textView; this.holder = listSectionViews; this.taskNo = chemicalTaskNo; }

  @Override
  public final void onClick(View v) {
      String taskNoTemp = taskNo.taskNoTemp;
      boolean isEmpty = TextUtils.isEmpty(taskNoTemp);
      if (isEmpty) {
          return;
      }
      // The anonymous TypeToken subclass keeps the generic Map type available at runtime for Gson.
      Type type = new TypeToken<Map<String, Object>>() {}.getType();
      String key = CipherUtil.decodeXorUtf8(new byte[]{});
      BrickLinearLayout.ListSectionViews s = holder;
      TextView n = nameView;
      ChemicalTaskNo t = taskNo;
      page.loadObjectData(true, type, key, new TaskInfoLoadCallback(page, n, s, t));
  }
}
