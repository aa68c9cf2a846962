/*
 * Subclassing TypeWrapper keeps the generic type List<VelnedorTask> at runtime, so getType() can
 * steer JSON parsing into that list.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.velnedor.VelnedorTask;

import java.util.List;

public final class SizesTypeWrapper extends TypeWrapper<List<VelnedorTask>> {

}
