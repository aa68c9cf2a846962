package com.ixbezo.washsystem.ui.base.picker;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.List;

/**
 * TypeWrapper implementation class generated for parameter type [java.util.List<com.ixbezo.washsystem.entity.StringIdTag>]
 */
public final class StringIdTagListTypeWrapper extends TypeWrapper<List<StringIdTag>> {
}
