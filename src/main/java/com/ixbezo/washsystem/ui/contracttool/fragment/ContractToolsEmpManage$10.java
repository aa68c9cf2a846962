package com.ixbezo.washsystem.ui.contracttool.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ManagerBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class ContractToolsEmpManage$10 extends TypeToken<BaseObjectDataResult<ArrayList<ManagerBean>>> {
    public ContractToolsEmpManage$10() {}
}
