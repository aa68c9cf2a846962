/*
 * Gson TypeToken subclass that keeps the generic type BaseSimpleListResult<JijianSalary2>
 * available at runtime.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.JijianSalary2;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class JijianSalary2Type extends TypeToken<BaseSimpleListResult<JijianSalary2>> {

}
