/*
 * Carries the StringIdTag type so the injector can parse the passed JSON.
 */
package com.ixbezo.washsystem.ui.base.picker;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.StringIdTag;

public final class StringIdTagType extends TypeWrapper<StringIdTag> {

}
