package com.ixbezo.washsystem.ui.base.picker;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.List;

/**
 * sizes 字段注入时使用的泛型类型包装
 */
public final class StringIdTagPicker$$ARouter$$Autowired$SizesTypeWrapper extends TypeWrapper<List<StringIdTag>> {
}
