/*
 * Login response whose data holds a list of UserEntity.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class LoginEntity extends BaseResult {
    public ArrayList<UserEntity> data;
}
