/*
 * Supplies the ReDan chooser dialog with its list layout, adapter and title, and on confirm opens
 * a detail dialog for the first chosen entry. The detail dialog shows the current task, the
 * entry's craft texts and sign flag, a checkbox bound to the entry's history-pictures flag, and an
 * editable sign note. Its buttons dismiss the dialog and hide the keyboard, and the right one
 * sends the entry through SubmitClickListener. That listener's callback reaches back into this
 * binder's activity to close the picker and finish the screen on success.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import selection.SelectableItem2;
import app.util2.StringUtils;

import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.ui.ReDanSearchAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class ReDanDetailBinder extends ChooseDialog.ChooseProvider<ReDanEntity>
{
  /**
   * Screen whose taskInfo, pickerDialog and context the binder reads; submit code also uses it for
   * lifecycle binding and results.
   */
  public final MakeProcess activity;
  /**
   * Returned as-is by createAdapter, so the chooser works with this one instance on every call.
   */
  public final ReDanSearchAdapter searchAdapter;

  public ReDanDetailBinder(MakeProcess makeProcess, ReDanSearchAdapter searchAdapter)
  {
    activity = makeProcess;
    this.searchAdapter = searchAdapter;
  }

  @Override
  public final RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(activity);
  }

  @Override
  public final BaseSearchableRawObjectListAdapterExt createAdapter() {
    return searchAdapter;
  }

  @Override
  public final String getTitle()
  {
    // Without a task the title is a prompt string instead of task details.
    if (activity.taskInfo == null) {
      return activity.getString(R.string.strplzenterasavilidtasknooudidnotdetectscandingdantiao);
    }
    // Field order in the title: task number, client name, quantity, style, client number, sign
    // flag; quantity goes through String.valueOf, so a quantity of 0 still appears as "0".
    String[] array = {
            activity.taskInfo.getTaskNo(),
            activity.taskInfo.getClientName(),
            String.valueOf(activity.taskInfo.getQuantity()),
            activity.taskInfo.getStyleName(),
            activity.taskInfo.getClientNo(),
            activity.taskInfo.getSignFlag()
    };

    return StringUtils.joinNonEmpty(array);
  }

  @Override
  public final void applySelection(ArrayList paramArrayList) {
  }

  @Override
  public final void onItemSelected(SelectableItem2 paramT) {
    ReDanEntity entity=(ReDanEntity)paramT;
  }

  @Override
  public final void onConfirm()
  {
    // Selections come from the screen's picker dialog; an empty list ends onConfirm with no dialog
    // shown, and only the first selected entry is used.
    ArrayList arrayList = activity.pickerDialog.selectedItems;
    if (StringUtils.isListEmpty(arrayList)) {
      return;
    }
    ReDanEntity selected = (ReDanEntity) arrayList.get(0);
    String TaskNO = selected.TaskNo;

    final DialogBuilder builder =new DialogBuilder();

    View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_searchtask2, null);

    final Button btnChangeSign = inflate.findViewById(R.id.btnChangeSign);
    LinearLayout lnSignFlag = inflate.findViewById(R.id.lnSignFlag);
    LinearLayout lnSign = inflate.findViewById(R.id.ln_reDanSign);
    LinearLayout lnIsImportHistroy = inflate.findViewById(R.id.ln_isimportHistoryPic);
    TextView tvSignFlag = inflate.findViewById(R.id.signFlag);
    TextView stylesize = inflate.findViewById(R.id.tvstylesize);
    // onConfirm requires activity.taskInfo to be set, since the heading and the task line below
    // read it without a null check.
    stylesize.setText(activity.getString(R.string.format_scrdandantiaohaoxiantiaomu) + CipherUtil.decodeXorUtf8(new byte[]{}) + activity.taskInfo.getTaskNo());
    TextView taskinfo = inflate.findViewById(R.id.taskinfo);
    TextView reDanSendCraft = inflate.findViewById(R.id.rtdandeliverytechnology);
    LinearLayout lnSendCraft = inflate.findViewById(R.id.ln_reDanSendCraft);
    TextView vrdnredandantiaohao = inflate.findViewById(R.id.vrdnredandantiaohao);
    TextView reDanCraft = inflate.findViewById(R.id.rtvreDandeliverytechnology);
    LinearLayout lnRedanSubmit = inflate.findViewById(R.id.ln_reDanSubmit);
    CheckBox checkBox = inflate.findViewById(R.id.cbisimportHistoryPic);

    BrickLinearLayout brickBox = inflate.findViewById(R.id.layoutBrickBox);
    // Task line holds the same fields as the title except the task number, which appears in the
    // heading instead.
    taskinfo.setText(StringUtils.joinNonEmpty(activity.taskInfo.getClientName(),String.valueOf(activity.taskInfo.getQuantity()),activity.taskInfo.getStyleName(),activity.taskInfo.getClientNo(),activity.taskInfo.getSignFlag()));
    builder.contentView = inflate;
    vrdnredandantiaohao.setText(TaskNO);

    //region 引用历史管理图
    BrickLinearLayout.RowViews brickRow = brickBox.findCheckBoxRow();
    // Initial check state is on for any non-zero flag; HistoryPicsListener writes changes straight
    // into the selected entity, which SubmitClickListener later reads.
    brickRow.bindCheck(AppUpdater.getContext().getString(R.string.strdraftHistoryPhotoManagement), selected.isImportHistoryPics != 0,
            CipherUtil.decodeXorUtf8(new byte[]{}),
            new HistoryPicsListener(selected)
    );
    // Sign note row is prefilled from the task's signFlag, or left blank when there is no task.
    BrickLinearLayout.RowViews brickSing = brickBox.findEditRow(R.id.ln_reDanSign);
    brickSing.bindTextInput(activity.getString(R.string.securityfactorynote),
            activity.getString(R.string.securityfactorynote),
            activity.taskInfo == null ? "" : activity.taskInfo.signFlag,
            null);

    // Lets the sign note wrap across several lines.
    brickSing.input.setSingleLine(false);
    brickRow.label.setTextColor(activity.getResources().getColor(R.color.tip_color_red));
    //endregion

    //region 安全货号
    String signFlag=selected.signFlag;
    // The sign flag row is shown only when the selected entry has a non-empty signFlag; its button
    // then copies that flag into the sign note input.
    if (!TextUtils.isEmpty(signFlag)) {
      lnSignFlag.setVisibility(View.VISIBLE);
      tvSignFlag.setText(signFlag);
      btnChangeSign.setOnClickListener(new SignFlagClickListener(brickSing, signFlag));
    }
    else {
      lnSignFlag.setVisibility(View.GONE);
      // Removes any listener on the hidden button so a flag from an earlier entry is not reused.
      btnChangeSign.setOnClickListener(null);
    }
    tvSignFlag.setSingleLine(false);
    btnChangeSign.setTextColor(ThemeValues.smallTextSize);
    //endregion

    reDanCraft.setText(Html.fromHtml(selected.CraftStyle));
    reDanSendCraft.setText(Html.fromHtml(selected.SendCraftStyle));
    BrickLinearLayout.ButtonRowViews brickButton = brickBox.addTwoButtonRow();
    // Shared handler for the row's buttons: closes the dialog, then hides the soft keyboard if
    // some view still holds focus.
    brickButton.setAllClickListeners(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        builder.dismissDialog();
        builder.dialog.getWindow();
        // 关闭对话框后收起软键盘
        if (activity.getCurrentFocus() != null) {
          ((InputMethodManager) activity.getcontext()
                  .getSystemService(CipherUtil.decodeXorUtf8(new byte[]{})))
                  .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    });
    // The right button submits; the listener receives the task number, the entry, the sign row and
    // the builder so it can build the request and close this dialog.
    brickButton.setRightClickListeners(new SubmitClickListener(this, TaskNO, selected, brickSing, builder));
    builder.contentView = brickBox;
    // Dialog spans the full screen width; -2 matches Android's WRAP_CONTENT value, so the height
    // follows the content.
    DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(DeviceInfo2.getScreenWidth(), -2);
    params.windowAnimations = R.style.dialogInandOutAlpha;
    params.gravity = Gravity.CENTER;
    builder.params = params;
    // The content is shown wrapped in a scroll view, so a long detail list can still be reached on
    // small screens.
    builder.showInScrollView(activity.getcontext());
  }
}
