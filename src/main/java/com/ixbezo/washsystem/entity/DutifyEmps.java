/*
 * Groups the employees to fill in under one duty. getString returns null, so it gives no display
 * label.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class DutifyEmps extends BaseSeletable{
    public String duty;
    public ArrayList<Emp> empsToFill;

    @Override
    public String getString() {
        return null;
    }
}
