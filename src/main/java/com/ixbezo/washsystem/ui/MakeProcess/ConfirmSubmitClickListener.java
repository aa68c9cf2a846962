/*
 * Asks the user to confirm, then submits the task's craft changes. The click shows a
 * non-cancelable confirm dialog: its negative button only dismisses the dialog, and its positive
 * button, SubmitDialogListener, does the submit. SubmitDialogListener turns copiedCrafts into a
 * joined code string and a string of deleted codes, then sends them with the task number,
 * firstFlag and signFlag. In read-only mode the request goes through HttpRequester with a
 * parameter map and ClientLoadCallback2; otherwise an HttpRequest goes through RequestHelper with
 * Config. Both callbacks reach this listener's process and dialogBuilder through
 * SubmitDialogListener.outer.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;
import com.quatatia.view.MakeProcessView;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.network.ResultCallbackAdapter;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.request.HttpRequest;
import app.request.HttpRequester;
import app.task.RequestHelper;
import app.util3.LogHelper;
import app.util3.UserSession;
import app.error.ViewHelper;

import java.util.HashMap;

public final class ConfirmSubmitClickListener implements android.view.View.OnClickListener {
  public final MakeProcess process;
  public final DialogBuilder dialogBuilder;
  public final MakeProcessView view;

  public ConfirmSubmitClickListener(MakeProcess makeProcess, DialogBuilder dialogBuilder, MakeProcessView makeProcessView) {
    this.process = makeProcess;
    this.dialogBuilder = dialogBuilder;
    this.view = makeProcessView;
  }

  @Override
  public final void onClick(View v) {
    final ConfirmDialog.ConfirmDialogBuilder confirmBuilder
        = new ConfirmDialog.ConfirmDialogBuilder(process);
    confirmBuilder.setTitle(2131952707);
    confirmBuilder.setMessage(2131952083);
    // Cancelling is turned off in general and for outside touches, which leaves the two buttons as
    // the way out.
    confirmBuilder.cancelable = false;
    confirmBuilder.canceledOnTouchOutside = false;
    confirmBuilder.setPositiveText(2131953183);
    confirmBuilder.setNegativeText(2131951879);
    confirmBuilder.onNegative = new DialogDismissCallback();
    confirmBuilder.onPositive = new SubmitDialogListener();
    confirmBuilder.show();
  }

  // Submits the craft order and the deleted crafts once the user confirms
  public final class SubmitDialogListener implements ConfirmDialog.ConfirmDialogListener {
    /**
     * Lets the response callbacks reach the enclosing listener's process and dialog builder.
     */
    public final ConfirmSubmitClickListener outer = ConfirmSubmitClickListener.this;

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
      // builder1 joins every craft code, deleted or not, with a decoded separator between codes
      // and none after the last: codes A, B, C give A, sep, B, sep, C. builder2 joins the names
      // only for the log line.
      StringBuilder builder1 = new StringBuilder();
      StringBuilder builder2 = new StringBuilder();
      for (int index = 0; index < process.copiedCrafts.size(); ++index) {
        builder1.append(process.copiedCrafts.get(index).code);
        builder2.append(process.copiedCrafts.get(index).name);
        if (index != process.copiedCrafts.size() - 1) {
          builder1.append(CipherUtil.decodeXorUtf8(new byte[] {}));
        }
      }
      LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[] {}), String.valueOf(builder2));
      // Collects the codes of crafts marked deleted, each followed by the separator.
      // Boolean.TRUE.equals is false for a null flag.
      StringBuffer builder3 = new StringBuffer();

      for (int i = 0; i < process.copiedCrafts.size(); i++) {
        TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo =
            process.copiedCrafts.get(i);
        if (Boolean.TRUE.equals(craftInfo.isDeleted)) {
          builder3.append(craftInfo.code);
          builder3.append(CipherUtil.decodeXorUtf8(new byte[] {}));
        }
      }
      String deletedCodeString = builder3.toString();
      // Cuts the final character, which is the trailing separator the loop above leaves. An empty
      // string skips this step.
      if (!TextUtils.isEmpty(deletedCodeString) && deletedCodeString.endsWith(CipherUtil.decodeXorUtf8(new byte[] {}))) {
        deletedCodeString = deletedCodeString.substring(0, deletedCodeString.length() - 1);
      }

      // signFlag is sent unchanged on both request paths.
      String random = process.taskInfo.signFlag;
      // readOnly picks the transport: a parameter map through HttpRequester here, or a
      // builder-style HttpRequest with a loading helper below.
      if (process.readOnly) {
        String taskNo = app.dialog.ActionHandler.getTrimmedText(process.searchInput);
        String crafts = builder1.toString();
        ClientLoadCallback2 clientLoadCallback2 = new ClientLoadCallback2(this);
        // firstFlag is the 0/1 value that the select-all checkbox handler toggles.
        String flag = String.valueOf(process.taskInfo.firstFlag);
        String price = app.dialog.ActionHandler.getTrimmedText(view.inputEdit);

        HashMap<String, Object> params = new HashMap<>();
        params.put(CipherUtil.decodeXorUtf8(new byte[] {}), taskNo);
        params.put(CipherUtil.decodeXorUtf8(new byte[] {}), deletedCodeString);
        params.put(CipherUtil.decodeXorUtf8(new byte[] {}), flag);
        params.put(CipherUtil.decodeXorUtf8(new byte[] {}), flag);
        params.put(CipherUtil.decodeXorUtf8(new byte[] {}), random);
        params.put(CipherUtil.decodeXorUtf8(new byte[] {}), 1);

        // The unit price is sent only when three things hold: a user is logged in, that user's
        // setting enables unit price on this screen, and the price field is not empty.
        UserEntity user = UserSession.getUserOrNotify();
        if (user != null && user.showUnitPriceWhenMakeProcess() && !TextUtils.isEmpty(price)) {
          if (TextUtils.isEmpty(price)) {
            price = CipherUtil.decodeXorUtf8(new byte[] {});
          }
          params.put(CipherUtil.decodeXorUtf8(new byte[] {}), price);
        }

        // The craft list is left out when copiedCrafts is empty, because builder1 then stays
        // empty.
        if (!TextUtils.isEmpty(crafts)) {
          params.put(CipherUtil.decodeXorUtf8(new byte[] {}), crafts);
        }
        // The request is tied to the activity as lifecycle host. Its reply reaches
        // ClientLoadCallback2 through ResultCallbackAdapter.
        new HttpRequester(RequestMaster.asLifecycleHost(process)).requestResult(
            true,
            CipherUtil.decodeXorUtf8(new byte[] {}),
            params,
            new ResultCallbackAdapter(clientLoadCallback2),
            true
        );
      } else {
        // The secure request is bound to the activity's lifecycle. It carries the same values as
        // the map above, but without the constant 1 entry or the unit price.
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[] {}));
        request.bindLifecycle(process);
        // putParam takes the value first and the key second, the reverse order of the map's put
        // calls.
        request.putParam(process.searchInput.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[] {}));
        request.putParam(deletedCodeString, CipherUtil.decodeXorUtf8(new byte[] {}));
        request.putParam(String.valueOf(process.taskInfo.firstFlag), CipherUtil.decodeXorUtf8(new byte[] {}));
        request.putParam(random, CipherUtil.decodeXorUtf8(new byte[] {}));
        String crafts = builder1.toString();
        if (!TextUtils.isEmpty(crafts)) {
          request.putParam(crafts, CipherUtil.decodeXorUtf8(new byte[] {}));
        }
        // RequestHelper runs the request with a loading indicator on the activity and hands the
        // BaseResult reply to Config.
        RequestHelper<BaseResult> taskWithLoading = new RequestHelper<>(
                request
        );
        Config config0 = new Config(this);
        taskWithLoading.requestWithLoading(
                config0, process, null);
      }
      // The confirm dialog closes as soon as the request starts, without waiting for the reply.
      // The callbacks later dismiss the DialogBuilder's dialog, which is a different object from
      // this one.
      dialog.dismiss();
    }
  }
}
