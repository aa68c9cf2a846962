/*
 * Gson TypeToken subclass that keeps BaseSimpleListResult<JijianSalary1> available at runtime for
 * JijianSalaryCallback.type().
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.JijianSalary1;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class JijianSalaryCallbackType extends TypeToken<BaseSimpleListResult<JijianSalary1>> {

}
