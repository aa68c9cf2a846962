/*
 * Validates the one name field of a dialog and, if it passes, writes the entered name into the
 * user session as a one-element tag list plus two strings, then closes the dialog. A validation
 * message goes to the page and leaves the dialog open.
 */
package com.ixbezo.washsystem.ui.raw;

import app.dialog.ActionHandler;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import app.util3.UserSession;

import app.crypto.CipherUtil;

import java.util.ArrayList;

import app.util2.StringUtils;

public final class AddTagClickListener implements View.OnClickListener {
   public final FactoryManagePage page;
   public final EditText nameInput;
   public final DialogBuilder dialog;

   public AddTagClickListener(FactoryManagePage page, EditText nameInput, DialogBuilder dialog) {
      this.page = page;
      this.nameInput = nameInput;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      EditText nameInput = this.nameInput;
      // The field goes in as a one-element array; a non-empty result is the validation message,
      // and the handler stops before any session write.
      String error = StringUtils.firstEditHint(new EditText[]{nameInput});
      if (!TextUtils.isEmpty(error)) {
         this.page.showMessage(error);
         return;
      }
      // The trimmed text fills both constructor arguments, so an input of "  North " gives a tag
      // whose two values are both "North".
      IdTagEntity tag = new IdTagEntity(ActionHandler.getTrimmedText(nameInput), ActionHandler.getTrimmedText(nameInput));
      ArrayList list = new ArrayList<>();
      list.add(tag);
      // The list is stored under one session key, the trimmed name under a second, and a further
      // string pair after that. The dialog closes only once all three writes are done.
      UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), list);
      UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), nameInput.getText().toString().trim());
      UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
      this.dialog.dismissDialog();
   }
}
