package com.ixbezo.washsystem.entity;

import java.io.Serializable;

/** A remembered login in the old saved format (user name and password); LoginPage moves these into the new list. */
public class UserLogin implements Serializable {
    public String userName;
    public String password;
}
