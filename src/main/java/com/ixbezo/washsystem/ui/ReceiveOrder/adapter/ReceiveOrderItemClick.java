/*
 * Callback pair: one is invoked for an item click, the other for that item's picture-button click.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder.adapter;

import com.ixbezo.washsystem.listener.TablizeMultItem;

public interface ReceiveOrderItemClick {


    public  void  itemClick(TablizeMultItem item);

    public void  picBtnClick(TablizeMultItem item);

}
