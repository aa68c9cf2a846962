/*
 * Response model whose data field holds one GetLorneNixListNew task payload.
 */
package com.ixbezo.washsystem.entity;

public class GetTaskListPicEntityNew extends BaseResult {
    public GetLorneNixListNew data;
}
