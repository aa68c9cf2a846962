/*
 * Pair of StringIdTag lists, one for crafts and one for employees.
 */
package com.ixbezo.washsystem.entity.craftover;

import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.ArrayList;

public class CraftOverDeptEmp {
     public ArrayList<StringIdTag> craftList;
     public ArrayList<StringIdTag> empList;
}
