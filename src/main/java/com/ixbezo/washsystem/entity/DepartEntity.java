/*
 * Department id and name, Serializable so the pair can be stored or passed as one Java-serialized
 * object.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

public class DepartEntity implements Serializable {
    public int departId;
    public String depart;
}
