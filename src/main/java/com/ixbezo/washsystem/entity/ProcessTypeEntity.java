/*
 * Wage-type record with key, value and name fields. getString returns null, so it gives no display
 * text.
 */
package com.ixbezo.washsystem.entity;

/**
 * 工价类型实体类
 */
public class ProcessTypeEntity extends BaseSeletable {

    /**
     * KeyId : 1
     * TypeValue : 1
     * TypeName : 高速工价
     */
    public int keyId;
    public String typeValue;
    public String typeName;

    @Override
    public String getString() {
        return null;
    }
}
