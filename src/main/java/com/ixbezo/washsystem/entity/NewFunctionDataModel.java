/*
 * Pairs a version number with the function groups it lists.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class NewFunctionDataModel{

    public int version;
    public ArrayList<NewFunctionDesc> funInfo;
}
