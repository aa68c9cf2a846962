/*
 * Plain data holder for one article entry, with public fields set directly; its getString override
 * returns null, so it gives no display text through the base type.
 */
package com.ixbezo.washsystem.ui.news.model;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class ArticleModel extends BaseSeletable {
    public int keyId;
    public String title;
    public String addTime;
    public String pName;
    public String origin;
    public String fUrl;
    public int fFlag;

    @Override
    public String getString() {
        return null;
    }
}
