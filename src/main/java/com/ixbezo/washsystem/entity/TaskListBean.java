/*
 * Bare pair of employeeName and quantity with no behaviour.
 */
package com.ixbezo.washsystem.entity;

public class TaskListBean {

    public String employeeName;
    public int quantity;
}
