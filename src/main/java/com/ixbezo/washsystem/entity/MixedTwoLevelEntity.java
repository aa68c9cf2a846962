/*
 * Two-level list node: a label with child rows in subs and a filltered list; both lists start
 * empty.
 */
package com.ixbezo.washsystem.entity;

import listitem.ListItemText;

import java.util.ArrayList;

public class MixedTwoLevelEntity<K> extends BaseSeletable {

    public ListItemText label;
    public ArrayList<K> subs = new ArrayList<>();

    public ArrayList<K> filltered = new ArrayList<>();

    /**
     * Returns an empty string when label is null, otherwise the label text.
     */
    @Override
    public String getString() {
        if (label == null) {
            return "";
        } else {
            return label.getString();
        }
    }

}
