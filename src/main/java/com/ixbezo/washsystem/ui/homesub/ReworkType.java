/*
 * Gson type token for the NewHomeOver flow-sum response that HomeSubBRARPage passes to
 * loadRawObjectData when methods matches the rework key.
 */
package com.ixbezo.washsystem.ui.homesub;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSum;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;
import com.ixbezo.washsystem.entity.newhome.NewHomeOver;

import java.util.ArrayList;

class ReworkType extends TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<NewHomeOver>, FlowSum>>> {
}
