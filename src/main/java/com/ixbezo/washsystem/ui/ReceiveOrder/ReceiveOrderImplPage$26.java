package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.util2.StringUtils;

import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.HashMap;
import java.util.List;

public final class ReceiveOrderImplPage$26 implements View.OnClickListener {
   public final String userName;
   public final String userGuid;
   public final ReceiveOrderImplPage page;
   public final ChooseDialog factoryPicker;
   public final BrickLinearLayout.BrickInputRow holder;
   public final DialogBuilder dialog;

   public ReceiveOrderImplPage$26(ReceiveOrderImplPage page, BrickLinearLayout.BrickInputRow holder, DialogBuilder dialog, ChooseDialog factoryPicker, String userGuid, String userName) {
      this.page = page;
      this.holder = holder;
      this.dialog = dialog;
      this.factoryPicker = factoryPicker;
      this.userGuid = userGuid;
      this.userName = userName;
   }

   @Override
   public final void onClick(View v) {
      final String text = ActionHandler.getTrimmedText(this.holder.input);
      if (TextUtils.isEmpty(text)) {
         this.page.showMessage(2131952242);
      } else {
         this.page.loadObjectData(true, new ReceiveOrderImplPage$26$2().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.LoadingCallback() {
            @Override
            public final void onResult(Object data) {
               FactoryEntity entity = (FactoryEntity)data;
               ReceiveOrderImplPage$26.this.dialog.dismissDialog();
               ChooseDialog picker = ReceiveOrderImplPage$26.this.factoryPicker;
               List dataList = picker.adapter.getData();
               if (StringUtils.isListEmpty(dataList)) {
                  dataList.add(entity);
               } else {
                  dataList.add(0, entity);
               }

               picker.toggleSelection(entity, ReceiveOrderImplPage$26.this.page.factoryAdapter);
               picker.adapter.notifyDataSetChanged();
            }

            @Override
            public final void fillParams(HashMap request) {
               request.put(CipherUtil.decodeXorUtf8(new byte[]{}), ReceiveOrderImplPage$26.this.userGuid);
               request.put(CipherUtil.decodeXorUtf8(new byte[]{}), ReceiveOrderImplPage$26.this.userName);
               request.put(CipherUtil.decodeXorUtf8(new byte[]{}), text);
            }
         });
      }
   }
}
