/*
 * Holds one user row and the Emp rows listed under it. getString returns null, so it gives no
 * label.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

/**
 * 日计件员工界面的父元素(用户细分)
 *
 */

public class EmpParent  extends BaseSeletable{

    public String userId;//用户编码
    public String eName;//用户名称
    public String eId;//用户Id
    public ArrayList<Emp> list;

    @Override
    public String getString() {
        return null;
    }
}
