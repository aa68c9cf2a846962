package com.ixbezo.washsystem.ui.OrderList;

import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderFragment;

/** The order-status screen (下单情况): the made orders' list, by day, week, month and history. */
public class OrderListFragment extends MakeOrderFragment {
}
