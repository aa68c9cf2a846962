/*
 * Supplies the title, hint and search button of the picker dialog. The button hides the dialog's
 * content area and requires a non-empty trimmed search text. It then hides the keyboard and loads
 * a ReDan list filtered by the task's client and task numbers plus the search text. The results go
 * into the binder's search adapter.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;
import app.error.ViewHelper;

import java.util.HashMap;
import java.util.List;

public final class EmployeeSelectListener implements ChooseDialog.ChooseOptions {
  public final MakeProcess process;
  public final ReDanDetailBinder binder;

  public EmployeeSelectListener(MakeProcess makeProcess, ReDanDetailBinder reDanDetailBinder) {
    this.process = makeProcess;
    this.binder = reDanDetailBinder;
  }

  @Override
  public final String getTitle() {
    return process.getString(2131953277);
  }

  @Override
  public final View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // The content area is hidden before the empty check, so it stays hidden even when the
        // search is rejected.
        process.pickerDialog.chooseView.contentLayout.setVisibility(View.GONE);
        final EditText searchInput = process.pickerDialog.chooseView.searchInput;
        // searchText is read once here and reused by fillParams when the request is built.
        final String searchText = app.dialog.ActionHandler.getTrimmedText(searchInput);
        if (TextUtils.isEmpty(searchText)) {
          process.showMessage(2131952340);
          return;
        }
        searchInput.clearFocus();
        process.hideSoftInput();
        process.loadReDanList(new BaseLoadingEnjectActivity.ListWithParamsCallback<ReDanEntity>() {
          @Override
          public final void fillParams(HashMap params) {
            // Without taskInfo, only the search text is sent.
            if (process.taskInfo != null) {
              params.put(CipherUtil.decodeXorUtf8(new byte[]{}), process.taskInfo.getClientNo());
              params.put(CipherUtil.decodeXorUtf8(new byte[]{}), process.taskInfo.ClientGuid);
              params.put(CipherUtil.decodeXorUtf8(new byte[]{}), process.taskInfo.getTaskNo());
            }
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), searchText);
          }

          @Override
          public final void onListLoaded(List<ReDanEntity> entities) {
            // setNewData replaces the adapter's earlier results rather than adding to them.
            binder.searchAdapter.setNewData(entities);
          }
        }, null);
      }
    };
  }

  @Override
  public final String getHint() {
    return process.getString(2131952340);
  }
}
