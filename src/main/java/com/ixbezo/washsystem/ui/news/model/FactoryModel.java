/*
 * Plain data holder for one factory entry; its getString override returns null.
 */
package com.ixbezo.washsystem.ui.news.model;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class FactoryModel extends BaseSeletable {
    public String fName;
    public int fFlag;
    public String fPic;
    public String area;

    @Override
    public String getString() {
        return null;
    }
}
