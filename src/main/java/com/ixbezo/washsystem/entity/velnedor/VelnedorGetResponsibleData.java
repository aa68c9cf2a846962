/*
 * Carries departments as id tags together with the employee list they are chosen from.
 */
package com.ixbezo.washsystem.entity.velnedor;

import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.ArrayList;

public class VelnedorGetResponsibleData {
    public ArrayList<StringIdTag> dept;

    public ArrayList<VelnedorEmp> empList;

}
