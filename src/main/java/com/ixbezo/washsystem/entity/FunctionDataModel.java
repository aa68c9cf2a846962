/*
 * Versioned list of function descriptions; funInfo stays null until assigned.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class FunctionDataModel {
    public int version;
    public ArrayList<FunctionDesc> funInfo;
}
