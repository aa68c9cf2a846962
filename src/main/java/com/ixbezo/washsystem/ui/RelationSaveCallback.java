/*
 * Request callback for DelPieceConfirmClickListener that sends the piece's relationGUID and shows
 * the returned message. On success, it closes the listener's dialog, sets the fragment's activity
 * result to RESULT_OK and finishes that activity.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;

import com.ixbezo.washsystem.entity.BaseResult;

import java.util.HashMap;

public final class RelationSaveCallback implements app.base.BaseDataFragment.ObjectCallback {
   public final DelPieceConfirmClickListener listener;

   public RelationSaveCallback(DelPieceConfirmClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void fillParams(HashMap params) {
      params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), this.listener.piece.relationGUID);
   }

   @Override
   public final void onSuccess(Object result) {
      BaseResult delResult = (BaseResult)result;
      listener.fragment.showMessage(delResult.result.message);
      if (delResult.result.isSuccess()) {
         listener.dialog.dismissDialog();
         // The result is set before finish, so the screen that started this activity receives
         // RESULT_OK.
         listener.fragment.getActivity().setResult(Activity.RESULT_OK);
         listener.fragment.getActivity().finish();
      }

   }
}
