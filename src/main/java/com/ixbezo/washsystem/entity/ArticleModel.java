/*
 * Holds one article's fields as plain public values, typed as a BaseSeletable.
 */
package com.ixbezo.washsystem.entity;

public class ArticleModel extends BaseSeletable {

    public int keyId;
    public String title;
    public String origin;
    public String fUrl;
    public int fFlag;
    public String addTime;
    public String pName;

    @Override
    public String getString() {
        return null;
    }
}
