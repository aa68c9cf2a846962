package com.ixbezo.washsystem.entity;

/**
 * Contract for summary rows: four text values, an int array of weights and an int count.
 */
public interface ProductClientEmp {
    public String tv1();
    public String tv2();

    public String tv3();
    public String tv4();

    public int[] weight();
    public int textFieldNames();

}
