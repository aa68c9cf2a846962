package com.ixbezo.washsystem.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.newhome.TrackerSendReceiveBean;

import java.util.ArrayList;
import java.util.Arrays;

import app.table.DataConsumer;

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

    public DataConsumer toMap(){
        return DataConsumer.create(
                Arrays.asList(ItemIndex, "" + rece, "" + send),
                Arrays.asList(1, 1, 1));

    }

    public DataConsumer toMap(boolean isPick){
        return DataConsumer.create(
                Arrays.asList(ItemIndex, "" + (isPick?rece:send)),
                Arrays.asList(1, 1));
    }

    public static HeaderViewItem getHeaderViewItem(){
        HeaderViewItem headerViewItem=new HeaderViewItem();
        headerViewItem.map=DataConsumer.create(
                Arrays.asList(new String[]{}),
                Arrays.asList(1, 1, 1));

        return headerViewItem;
    }
    public static HeaderViewItem getHeaderViewItem(boolean isPick){
        HeaderViewItem headerViewItem=new HeaderViewItem();
        headerViewItem.map=DataConsumer.create(
                Arrays.asList(new String[]{}),
                Arrays.asList(1, 1));

        return headerViewItem;
    }
}
