/*
 * Adds a GetLorneNixList payload, in data, to the fields of BaseResult.
 */
package com.ixbezo.washsystem.entity;

public class GetTaskListPicEntity extends BaseResult {
    public GetLorneNixList data;
}
