/*
 * Carries a page of task activity: summary rows in glist and the entries in list.
 */
package com.ixbezo.washsystem.entity.dynamictack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicTackData implements Serializable {
    public DynamicTackData() {
    }

    public ArrayList<DynamicTackGlistData> glist;
    public List<DynamicTack> list;
}
