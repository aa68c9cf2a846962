package com.ixbezo.washsystem.ui;

import base.RequestHelper;
import com.ixbezo.washsystem.entity.BaseResult;

import java.util.HashMap;

public final class RelationSaveCallback implements RequestHelper.ObjectCallback {
   public final DelPieceConfirmParams owner;

   public RelationSaveCallback(DelPieceConfirmParams owner) {
      this.owner = owner;
   }

   @Override
   public final void fillParams(HashMap params) {
      params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), this.owner.listener.piece.relationGUID);
   }

   @Override
   public final void onSuccess(Object result) {
      BaseResult delResult = (BaseResult)result;
      DelPieceConfirmParams owner = this.owner;
      owner.listener.fragment.showMessage(delResult.result.message);
      if (delResult.result.isSuccess()) {
         owner.listener.dialog.dismiss();
         owner.listener.fragment.getActivity().setResult(-1);
         owner.listener.fragment.closePage();
      }

   }
}
