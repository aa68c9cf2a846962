package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;

import codec.TextCodec;
import app.request.HttpRequester;
import util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CraftOverDetailPageNew$15 {
    public final CraftOverDetailPageNew activity;

    public CraftOverDetailPageNew$15(CraftOverDetailPageNew paramCraftOverDetailPageNew) {
        this.activity = paramCraftOverDetailPageNew;
    }

    public final void toggleExpand(final CraftOverTaskListModel item, int paramInt) {
        UserEntity user = UserSession.getCurrentUser();
        if ((item.divideDetails == null) && (user != null) && (user.isCraftCodePiece())) {
          HashMap paramMap = new HashMap();
          paramMap.put(TextCodec.decodeXorUtf8(new byte[]{}), item.id);
          this.activity.getNetworkDelegate().requestList(true, new TypeToken<NewBaseSimpleListResult<PieceSearchStyleGroupDetailEntity>>() {}.getType(), TextCodec.decodeXorUtf8(new byte[]{}), paramMap, new HttpRequester.ListCallback<PieceSearchStyleGroupDetailEntity>()
        {
          @Override
          public final void onList(List<PieceSearchStyleGroupDetailEntity> paramAnonymousList)
          {
            if (item.divideDetails == null) {
              item.divideDetails = new ArrayList<>();
            }
            item.divideDetails.clear();
            item.divideDetails.addAll(paramAnonymousList);
            item.autoLoadList();
            activity.pieceAdapter.expandModel(item);
          }

          @Override
          public final void onError(Exception paramAnonymousException)
          {
            activity.pieceAdapter.expandModel(item);
          }

          @Override
          public final void onFinish()
          {
            activity.pieceAdapter.expandModel(item);
          }
        }, false);
        return;
      }
      if (item.isExpanded())
      {
        this.activity.pieceAdapter.collapse(paramInt);
        return;
      }
      this.activity.pieceAdapter.expand(paramInt);
    }
}
