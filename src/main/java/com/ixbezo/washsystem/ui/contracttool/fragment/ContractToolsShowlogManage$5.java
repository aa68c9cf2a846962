package com.ixbezo.washsystem.ui.contracttool.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.LoggerListBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class ContractToolsShowlogManage$5 extends TypeToken<BaseObjectDataResult<ArrayList<LoggerListBean>>> {

}
