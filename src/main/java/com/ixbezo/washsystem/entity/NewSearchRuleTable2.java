/*
 * Holds a task number and a craft code with its name, and shows the name as its item text.
 */
package com.ixbezo.washsystem.entity;

public class NewSearchRuleTable2 extends BaseSeletable {
    public String taskNo;
    public String craftCode;
    public String craftCodeName;

    @Override
    public String getString() {
        return craftCodeName;
    }
}
