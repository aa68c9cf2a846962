/*
 * Handles the server reply when TaskPicturePage images are submitted. fillParams sends the
 * buffered text and the page's current task number. onResult shows the server message, then
 * removes entries from page.mainImages and refreshes the main adapter.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import app.base.BaseDataFragment;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ImageUploadCallback implements BaseDataFragment.ObjectResultCallback<String> {
   public final TaskPicturePage page;
   public final ArrayList toRemove;
   public final StringBuffer buffer;

   public ImageUploadCallback(TaskPicturePage page, ArrayList toRemove, StringBuffer buffer) {
      this.page = page;
      this.toRemove = toRemove;
      this.buffer = buffer;
   }

   @Override
   public final void onResult(BaseObjectDataResult<String> result) {
      this.page.showMessage(result.result.message);
      TaskPicturePage page = this.page;
      // On success, exactly the images collected in toRemove are taken out of the page list.
      if (result.result.isSuccess()) {
         page.mainImages.removeAll(toRemove);
         page.notifyMainAdapter();
      } else {
         String fileNames = result.data;
         // On failure with no file names returned, the image list is left unchanged.
         if (TextUtils.isEmpty(fileNames)) {
            return;
         }

         // drop every image whose path the server did not report back
         ArrayList delImgs = new ArrayList();
         Iterator iterator = page.mainImages.iterator();

         while(iterator.hasNext()) {
            ImageInfo info = (ImageInfo)iterator.next();
            // contains is a substring test on the returned text, so a path found anywhere in it
            // counts as reported.
            if (!fileNames.contains(info.rawFilePath())) {
               delImgs.add(info);
            }
         }

         page.mainImages.removeAll(delImgs);
         page.notifyMainAdapter();
      }

   }

   @Override
   public final void fillParams(HashMap params) {
      params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), this.buffer.toString());
      params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), this.page.currentTaskNo);
   }
}
