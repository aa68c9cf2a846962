package com.ixbezo.washsystem.ui.contracttool.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.EmpListBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class ContractToolsEmpManage$8 extends TypeToken<BaseObjectDataResult<ArrayList<EmpListBean>>> {
    public ContractToolsEmpManage$8() {}
}
