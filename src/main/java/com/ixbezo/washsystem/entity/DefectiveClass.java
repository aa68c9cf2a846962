/*
 * Selectable defect reason, shown by its className through getString and copied with clone.
 */
package com.ixbezo.washsystem.entity;

public class DefectiveClass  extends BaseSeletable implements Cloneable{
    @Override
    public String getString() {
        return className;
    }
    /**
     * id
     */
    public String classId;
    public String className;

    @Override
    public DefectiveClass clone() {
        try {
            // Shallow copy through Object.clone. Both fields are Strings, so the copy and the
            // original share the same immutable values.
            DefectiveClass userInfo= (DefectiveClass) super.clone();
            return userInfo;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
