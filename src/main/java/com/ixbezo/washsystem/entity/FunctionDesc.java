/*
 * Holds one function's name, memo, title and ID; its getString override always returns null.
 */
package com.ixbezo.washsystem.entity;

public class FunctionDesc extends BaseSeletable{
    public String FunctionName;
    public String FunctionMemo;
    public String FunctionTitle;
    public int ID;

    @Override
    public String getString() {
        return null;
    }
}
