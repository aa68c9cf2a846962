/*
 * Result wrapper whose data payload is a single string.
 */
package com.ixbezo.washsystem.entity;

public class RealStringResultEntity extends BaseResult {

    /**
     * data : 2019-11-22 11:53:00
     */

    public String data;
}
