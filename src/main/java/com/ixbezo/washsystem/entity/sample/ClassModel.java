/*
 * Carries two string lists, modelList and touList, both null until a caller assigns them.
 */
package com.ixbezo.washsystem.entity.sample;

import com.ixbezo.washsystem.entity.BaseEntity;

import java.util.ArrayList;

public class ClassModel extends BaseEntity {
    public ArrayList<String> modelList;
    public ArrayList<String> touList;
}
