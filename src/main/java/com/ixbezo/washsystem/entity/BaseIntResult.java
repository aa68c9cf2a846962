/*
 * BaseResult variant whose data payload is a single int, defaulting to 0.
 */
package com.ixbezo.washsystem.entity;

public class BaseIntResult extends BaseResult {


    public int data;

}
