/*
 * Sends a photo delete request for ProcessCardPhotoQueryDetailPage and updates its image list from
 * the reply. fillParams adds the payload text and the page's process card id. onResult shows the
 * server message, then prunes page.resultImages and refreshes resultAdapter. On success the
 * selected images are removed. On failure the reply data is read as text that lists the paths
 * still present.
 */
package com.ixbezo.washsystem.ui.processcard;

import android.text.TextUtils;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ImageDeleteCallback implements BaseDataFragment.ObjectResultCallback<String> {
   public final ProcessCardPhotoQueryDetailPage page;
   public final ArrayList selectedImages;
   public final StringBuffer payload;

   public ImageDeleteCallback(ProcessCardPhotoQueryDetailPage page, ArrayList selectedImages, StringBuffer payload) {
      this.page = page;
      this.selectedImages = selectedImages;
      this.payload = payload;
   }

   @Override
   public final void onResult(BaseObjectDataResult<String> result) {
      String message = result.result.message;
      this.page.showMessage(message);
      boolean success = result.result.isSuccess();
      ArrayList<ImageInfo> images = this.page.resultImages;
      if (success) {
         images.removeAll(this.selectedImages);
         this.page.resultAdapter.notifyDataSetChanged();
      } else {
         String data = result.data;
         // On failure with empty data the image list is left as it is and the adapter is not
         // refreshed.
         if (TextUtils.isEmpty(data)) {
            return;
         }

         // Drop the images whose paths the server did not return
         ArrayList<ImageInfo> missing = new ArrayList<>();
         Iterator<ImageInfo> iterator = images.iterator();

         while (iterator.hasNext()) {
            ImageInfo image = iterator.next();
            // This is a substring test, so an image whose path appears inside a longer returned
            // path is kept.
            if (!data.contains(image.rawFilePath())) {
               missing.add(image);
            }
         }

         // Matches are collected first and removed afterwards, so the list is not changed while
         // the iterator walks it.
         images.removeAll(missing);
         this.page.resultAdapter.notifyDataSetChanged();
      }

   }

   @Override
   public final void fillParams(HashMap params) {
      // The buffer is read only when the parameters are filled, so anything appended to it before
      // the request is sent is included.
      params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.payload.toString());
      params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.page.processCardId);
   }
}
