/*
 * Client record for client management, with fields named in the server's capitalised style; OnLine
 * and SelectFlag are kept as ints.
 */
package com.ixbezo.washsystem.entity;

public class ClientManageEntity extends BaseSeletable {

    public int OnLine;
    public String FullClientName;
    public String ClientLink;
    public String ClientMemo;
    public String ClientGuid;
    public String ClientCode;
    public String ClientName;
    public String ClientTel;
    public String ClientAddress;
    public int SelectFlag;
    public String AddTime;

    @Override
    public String getString() {
        return null;
    }
}
