/*
 * Holds the header row of a chemical task query. ChemicalTaskNoTableData reads only the first row,
 * copying out number, take, client, employee and craft names; dilution, temperature, duration,
 * outDate and stepName are not copied.
 */
package com.ixbezo.washsystem.entity;

public class ChemicalTaskNoTable {
    public String outNumber;
    public double dilution;
    public double temperature;
    public int duration;
    public String outDate;
    public String stepName;
    public String takeName;
    public String clientName;
    public String clientNo;
    public String craftCodeName;
    public String employeeName;
}
