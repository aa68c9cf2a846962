/*
 * Receiving record in which every field starts as an empty string instead of null, so unset fields
 * read as "".
 */
package com.ixbezo.washsystem.entity;

public class ReceiveInfo {

    public String employeeID="";
    public String employeeName="";
    public String quantity="";

    public String keyId = "";

    public String taskNo = "";

    public String date = "";

    public String receiveNo = "";

    public String factoryGuid = "";

    public String factoryName = "";
}
