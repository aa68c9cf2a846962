package com.ixbezo.washsystem.ui.contracttool.subpages;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.ArrayList;

public final class AddEmpManage$StringIdTagListType extends TypeWrapper<ArrayList<StringIdTag>>{}
