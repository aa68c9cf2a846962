package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

/**
 * Generic holder with a rows list and a total list of the same type.
 */
public class NetIncomeData<T> {
    public ArrayList<T> list;
    public ArrayList<T> total;
}
