/*
 * Pairs a BaseResult with DanInfo so both can be passed along as one value.
 */
package com.ixbezo.washsystem.entity;

public class MakeProcessReworkCompose {
  public BaseResult result;
  public DanInfo danInfo;

}
