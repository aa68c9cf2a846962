/*
 * Serializable description of one process: code, title, list of code names, id and colorFlag.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

public class ProcessEntity implements Serializable {
    public String craftCode;
    public String craftTitle;
    public String craftCodeNameList;
    public int craftId;
    public int colorFlag;
}
