package com.ixbezo.washsystem.ui.Velnedor.fragment;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.ArrayList;

/** TypeWrapper 子类：为 {@code ArrayList<StringIdTag>} 的反序列化提供泛型 Type。 */
public final class StringIdTagListType extends TypeWrapper<ArrayList<StringIdTag>> {}
