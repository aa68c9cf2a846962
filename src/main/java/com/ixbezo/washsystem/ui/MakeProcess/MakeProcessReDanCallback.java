/*
 * Loader callback that supplies the request parameters and hands the loaded ReDanEntity list to
 * MakeProcessInDriverInput.showCraftChooser. fillParams reads the clientGuid of the first
 * danInfoTempList entry, so that list must hold at least one item before the load starts.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class MakeProcessReDanCallback implements BaseLoadingEnjectActivity.ListWithParamsCallback<ReDanEntity> {
    public final MakeProcessInDriverInput activity;

    public MakeProcessReDanCallback(MakeProcessInDriverInput activity) {
        this.activity = activity;
    }

    @Override
    public void fillParams(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[0]), "");
        map.put(CipherUtil.decodeXorUtf8(new byte[0]), activity.danInfoTempList.get(0).clientGuid);
        map.put(CipherUtil.decodeXorUtf8(new byte[0]), "");
    }

    @Override
    public void onListLoaded(List<ReDanEntity> list) {
        MakeProcessInDriverInput.showCraftChooser(activity, list);
    }
}
