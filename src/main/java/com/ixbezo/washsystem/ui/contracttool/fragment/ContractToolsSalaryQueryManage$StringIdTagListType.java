package com.ixbezo.washsystem.ui.contracttool.fragment;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.ArrayList;

//用于解析 ArrayList<StringIdTag> 的泛型类型
public final class ContractToolsSalaryQueryManage$StringIdTagListType extends TypeWrapper<ArrayList<StringIdTag>> {
}
