/*
 * Serializable holder of a Total count and the WorkList of SearchEntity rows.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResultVo implements Serializable {
    public int Total;
    public ArrayList<SearchEntity> WorkList;
}
