package com.ixbezo.washsystem.ui.Velnedor.fragment;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.ArrayList;

public final class StringIdTagListType extends TypeWrapper<ArrayList<StringIdTag>> {
}
