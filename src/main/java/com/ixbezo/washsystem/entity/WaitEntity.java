/*
 * Serializable task entry holding a title, its process list and an isShow flag.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.List;

public class WaitEntity implements Serializable{
    public String taskNo;
    public String Title;
    public List<ProcessEntity> gx;

    public boolean isShow;
}
