/*
 * Holds dan, qty and craft alongside the item list from ObjectModelWithList, and formats dan and
 * qty each with a constant suffix from StringConstants.
 */
package com.ixbezo.washsystem.entity.home;

import config.constants.StringConstants;

public class DepartOverListData extends ObjectModelWithList<DepartOverListItem> {
    public int dan;
    public int qty;
    public String craft;




    public String getDanString(){
        return ""+dan+StringConstants.tertiaryText;
    }

    public String getQtyString(){
        return ""+qty + StringConstants.primaryText;
    }
}
