package com.ixbezo.washsystem.ui.contracttool.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SalaryListBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class ContractToolsSalaryQueryManage$10 extends TypeToken<BaseObjectDataResult<ArrayList<SalaryListBean>>> {

}
