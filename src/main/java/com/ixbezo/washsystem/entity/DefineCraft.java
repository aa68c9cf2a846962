/*
 * Configurable price item whose int flags are read through two boolean helpers.
 */
package com.ixbezo.washsystem.entity;

public class DefineCraft extends BaseSeletable {
    /**工价名称*/
    public String craftName;
    public int craftLevel;
    public String ID;
    /**工价编码*/
    public String craftCode;
    public String tempCode;
    /**是否可用*/
    public int isValid;
    /**是否展示*/
    public int isView;
    public int isPublic;

    /**
     * True only when isValid is exactly 1; 0, 2 or any other value counts as not available.
     */
    public boolean isAvailable(){
        return isValid==1;
    }

    /**
     * True only when craftLevel is exactly 1; every other level returns false.
     */
    public boolean isDepart(){
        return craftLevel==1;
    }

    @Override
    public String getString() {
        return null;
    }
}
