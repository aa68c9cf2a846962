/*
 * Row item for a multi-type list: getItemType reports 3. toMap turns the row into a
 * TablizedArrayMap of cell texts with equal weights: either three cells (ItemIndex, rece, send) or
 * two (ItemIndex plus one count chosen by isPick). The static factories build header items with
 * the same number of weights as the matching row form.
 */
package com.ixbezo.washsystem.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.newhome.TrackerSendReceiveBean;

import java.util.ArrayList;
import java.util.Arrays;

import com.quatatia.datastructure.TablizedArrayMap;

public class DayViewItem implements MultiItemEntity {
    public ArrayList<TrackerSendReceiveBean> sendReceiveBeans;
    public int s2;
    public int r2;
    public String ItemIndex;
    public int rece;
    public int send;

    @Override
    public int getItemType() {
        return 3;
    }

    public TablizedArrayMap toMap(){
        return TablizedArrayMap.createWithTextWeights(
                Arrays.asList(ItemIndex, "" + rece, "" + send),
                Arrays.asList(1, 1, 1));

    }

    public TablizedArrayMap toMap(boolean isPick){
        // isPick true shows rece and false shows send. For example, rece 5, send 7 and isPick
        // false give [ItemIndex, "7"].
        return TablizedArrayMap.createWithTextWeights(
                Arrays.asList(ItemIndex, "" + (isPick?rece:send)),
                Arrays.asList(1, 1));
    }

    public static HeaderViewItem getHeaderViewItem(){
        HeaderViewItem headerViewItem=new HeaderViewItem();
        headerViewItem.map=TablizedArrayMap.createWithTextWeights(
                Arrays.asList(new String[]{}),
                Arrays.asList(1, 1, 1));

        return headerViewItem;
    }
    public static HeaderViewItem getHeaderViewItem(boolean isPick){
        HeaderViewItem headerViewItem=new HeaderViewItem();
        headerViewItem.map=TablizedArrayMap.createWithTextWeights(
                Arrays.asList(new String[]{}),
                Arrays.asList(1, 1));

        return headerViewItem;
    }
}
