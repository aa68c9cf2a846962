/*
 * Adds tv5 with an empty default, so implementations that fill four texts need not override it.
 */
package com.ixbezo.washsystem.ui.productquery;

import com.ixbezo.washsystem.entity.BaseSeletable;

public abstract class ProductClientEmpModel extends BaseSeletable implements ProductClientEmp {
    public String tv5() {
        return "";
    }
}
