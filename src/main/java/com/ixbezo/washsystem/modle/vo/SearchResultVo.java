/*
 * Serializable holder of an int total and a list of SearchEntity named WorkList.
 */
package com.ixbezo.washsystem.modle.vo;

import com.ixbezo.washsystem.entity.SearchEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResultVo implements Serializable {
    public int Total;
    public ArrayList<SearchEntity> WorkList;
}
