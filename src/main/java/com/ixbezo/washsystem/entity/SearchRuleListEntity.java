/*
 * Selectable rule row whose display text joins its task, client, style and remarks fields.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

public class SearchRuleListEntity extends BaseSeletable {
    public int isHave;
    public String processRemarks;
    public String styleName;
    public String taskNo;


    public String clientName;


    public String clientNo;

    /**
     * Fields go in the order taskNo, clientNo, styleName, clientName, processRemarks, joined by
     * StringUtils.joinTrimmed.
     */
    @Override
    public String getString() {

        return StringUtils.joinTrimmed(taskNo,clientNo,styleName,clientName,processRemarks);
    }
}
