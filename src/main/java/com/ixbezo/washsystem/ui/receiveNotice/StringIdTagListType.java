package com.ixbezo.washsystem.ui.receiveNotice;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.ArrayList;

/**
 * Type wrapper for deserializing ArrayList<StringIdTag>.
 * <p>
 * Example:
 * <pre>
 *     serializationService.parseObject(jsonString, new StringIdTagListType().getType());
 * </pre>
 */
public final class StringIdTagListType extends TypeWrapper<ArrayList<StringIdTag>> {
}
