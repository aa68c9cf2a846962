/*
 * Holds the same three double sums as AllInfo, as a separate type with no methods.
 */
package com.ixbezo.washsystem.entity.bosscontrol.cash;

public class BetweenInfo {
    public double sumExpense;
    public double sumIncome;
    public double sumTotal;
}
