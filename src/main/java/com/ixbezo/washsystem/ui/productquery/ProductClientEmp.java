/*
 * Declares texts tv1 to tv4, an int weight array and an int count.
 */
package com.ixbezo.washsystem.ui.productquery;

public interface ProductClientEmp {
    String tv1();

    String tv2();

    String tv3();

    String tv4();

    int[] weight();

    int textFieldNames();
}
