/*
 * Result envelope whose data holds a total count and a WorkList of SearchEntity rows.
 */
package com.ixbezo.washsystem.entity;

public class SearchResultEntity extends BaseResult {
    public SearchResultVo data;
}
