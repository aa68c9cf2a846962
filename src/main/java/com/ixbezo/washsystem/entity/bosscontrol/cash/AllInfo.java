/*
 * Plain holder of expense, income and total sums as doubles, with no behavior.
 */
package com.ixbezo.washsystem.entity.bosscontrol.cash;

public class AllInfo {
    public double sumExpense;
    public double sumIncome;
    public double sumTotal;
}
