package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.craftover.CraftOverDetailsBean;

import codec.TextCodec;
import app.request.HttpRequester;
import util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CraftOverDetailPageNew$18 {
    public final CraftOverDetailPageNew activity;

    public CraftOverDetailPageNew$18(CraftOverDetailPageNew paramCraftOverDetailPageNew) {
        this.activity = paramCraftOverDetailPageNew;
    }

    public final void toggleExpand(final CraftOverDetailsBean bean, int paramInt) {
        UserEntity user = UserSession.getCurrentUser();
        if ((bean.divideDetails == null) && (user != null) && (user.isCraftCodePiece())) {
          HashMap paramMap = new HashMap();
          paramMap.put(TextCodec.decodeXorUtf8(new byte[]{}), bean.id);
          this.activity.getNetworkDelegate().requestList(true, new TypeToken<NewBaseSimpleListResult<PieceSearchStyleGroupDetailEntity>>() {}.getType(), TextCodec.decodeXorUtf8(new byte[]{}), paramMap, new HttpRequester.ListCallback<PieceSearchStyleGroupDetailEntity>()
        {
          @Override
          public final void onList(List<PieceSearchStyleGroupDetailEntity> paramAnonymousList)
          {
            if (bean.divideDetails == null) {
              bean.divideDetails = new ArrayList<>();
            }
            bean.divideDetails.clear();
            bean.divideDetails.addAll(paramAnonymousList);
            bean.autoLoadList();
            activity.timeAdapter.expandItem(bean);
          }

          @Override
          public final void onError(Exception paramAnonymousException)
          {
            activity.timeAdapter.expandItem(bean);
          }

          @Override
          public final void onFinish()
          {
            activity.timeAdapter.expandItem(bean);
          }
        }, false);
        return;
      }
      if (bean.isExpanded())
      {
        this.activity.timeAdapter.collapse(paramInt);
        return;
      }
      this.activity.timeAdapter.expand(paramInt);
    }
}
