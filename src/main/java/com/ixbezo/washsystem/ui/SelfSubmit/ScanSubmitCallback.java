/*
 * Request callback that SelfSubmitFragment's confirmed action submits with. fillParams reads the
 * fragment's input field, the current user's craft code and the joined process codes. onSuccess
 * shows the server message and, on a successful result, reads the input again and opens
 * ScanToSumbitPage with it and a string built from the codes. The fragment's multiEdt must already
 * be bound, because both methods read it directly.
 */
package com.ixbezo.washsystem.ui.SelfSubmit;

import app.dialog.ActionHandler;

import app.util3.UserSession;

import android.content.Intent;
import android.text.TextUtils;

import app.base.BaseDataFragment;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPage;

import java.util.HashMap;

import app.crypto.CipherUtil;

public final class ScanSubmitCallback implements BaseDataFragment.ObjectCallback {
   public final SelfSubmitFragment fragment;
   /**
    * Process codes joined by the fragment. They are sent as a request parameter and also appended
    * into the extra passed to the next page.
    */
   public final String craftList;

   @Override
   public final void fillParams(HashMap map) {
      map.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.fragment.multiEdt.getText().toString().trim());
      UserEntity user3 = UserSession.getCurrentUser();
      // With no logged-in user the value sent is 0, so this parameter is always present.
      map.put(CipherUtil.decodeXorUtf8(new byte[]{}), user3 != null ? user3.craftCode : 0);
      map.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.craftList);
   }

   @Override
   public final void onSuccess(Object o) {
      BaseResult baseResult = (BaseResult) o;
      SelfSubmitFragment fragment = this.fragment;
               fragment.showMessage(baseResult.result.message);
               if (baseResult.result.isSuccess()) {
                  StringBuilder builder = new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(this.craftList);

                  String extraStuff = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{86},
                          builder);
                  Intent intent = new Intent(fragment.hostActivity, ScanToSumbitPage.class);
                  String barcode = ActionHandler.getTrimmedText(fragment. multiEdt);

                  // The input is read again rather than reused from fillParams. If it is empty
                  // now, only the hint is shown, after the server message, and no page opens.
                  if (TextUtils.isEmpty(barcode)) {
                     fragment.showMessage(fragment.multiEdt.getHint().toString().trim());
                     return;
                  }

                  intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), barcode);
                  intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),extraStuff );
                  fragment.getHostActivity();
                  // The fragment's onActivityResult acts only on request code 1, so a result
                  // returned under code 15 is not handled there.
                  fragment.startActivityForResultWithExtras(15, intent);
                  
               }
   }

   public ScanSubmitCallback(SelfSubmitFragment fragment, String craftList) {
      this.fragment = fragment;
      this.craftList = craftList;
   }
}
