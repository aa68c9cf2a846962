/*
 * Confirms a class code typed in a dialog: it rejects empty input with a message, otherwise asks
 * the server for the matching class item. On success the item is put at the top of the dialog's
 * class list as the only selected entry, set on the cash item and shown in the class view. Both
 * dialogs are then closed, the page's cached class responses are dropped through its request tags,
 * and loadClassItems refetches the page's class list.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClassItem;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import java.util.HashMap;
import java.util.List;

public final class ClassSelectClickListener implements View.OnClickListener {
   public final BrickLinearLayout.RowViews inputBox;
   public final ClassItemAdapter classAdapter;
   public final CashItem cashItem;
   public final TextView classView;
   public final DialogBuilder dialog;
   public final DialogBuilder secondDialog;
   public final CashListPage page;

   public ClassSelectClickListener(CashListPage page, BrickLinearLayout.RowViews inputBox, ClassItemAdapter classAdapter, CashItem cashItem, TextView classView, DialogBuilder dialog, DialogBuilder secondDialog) {
      this.page = page;
      this.inputBox = inputBox;
      this.classAdapter = classAdapter;
      this.cashItem = cashItem;
      this.classView = classView;
      this.dialog = dialog;
      this.secondDialog = secondDialog;
   }

   @Override
   public void onClick(View v) {
      // The input is trimmed first, so a code made only of spaces is rejected like an empty one.
      final String code = ActionHandler.getTrimmedText(inputBox.input);
      if (TextUtils.isEmpty(code)) {
         page.showMessage(R.string.text_workflow11);
         return;
      }
      page.loadObjectData(true, new TypeToken<BaseObjectDataResult<ClassItem>>() {
         }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public void fillParams(HashMap map) {
               map.put(CipherUtil.decodeXorUtf8(new byte[]{}), code);
            }

            @Override
            public void onResult(Object o) {
               ClassItem item = ((ClassItem) o);
               // All existing entries are deselected so the new item ends up as the only selected
               // one.
               List<ClassItem> items = classAdapter.getData();
               for (int i = 0; i < items.size(); i++) {
                  ClassItem itemTemp = items.get(i);
                  itemTemp.setSelected(false);
               }
               // An empty list takes the item as its only entry; otherwise the item goes to index
               // 0, so it appears first.
               if (StringUtils.isListEmpty(items)) {
                  items.add(item);
               } else {
                  items.add(0, item);
               }
               item.setSelected(true);
               cashItem.item = item;
               String condition = item.ClassName;
               classView.setText(condition);
               classAdapter.notifyDataSetChanged();
               dialog.dismissDialog();
               // Clearing every cached key before reloading makes loadClassItems fetch the list
               // again and include the new class.
               page.requestTags.add(CipherUtil.decodeXorUtf8(new byte[]{}));
               for (String requestTag : page.requestTags) {
                  RequestHelper.removeCachedKey(requestTag);
               }
               page.loadClassItems();
               secondDialog.dismissDialog();
            }
         }
      );
   }
}
