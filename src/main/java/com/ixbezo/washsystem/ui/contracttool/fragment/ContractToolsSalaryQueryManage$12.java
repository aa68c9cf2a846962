package com.ixbezo.washsystem.ui.contracttool.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SalaryListModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ContractToolsSalaryQueryManage$12 extends TypeToken<BaseObjectDataResult<SalaryListModel>> {

}
