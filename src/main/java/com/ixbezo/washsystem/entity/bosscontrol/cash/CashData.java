/*
 * Holds a list of CashItem rows plus total and between figures for balance, income and expense,
 * all kept as strings.
 */
package com.ixbezo.washsystem.entity.bosscontrol.cash;

import java.util.List;

public class CashData {
    public List<CashItem> list;
    public String totalBalance;
    public String totalIncome;
    public String totalExpense;
    public String betweenBalance;
    public String betweenIncome;
    public String betweenExpense;
}
