/*
 * A plain data item whose isClient check returns true only when bd is exactly 1.
 */
package com.ixbezo.washsystem.entity.newhome;

public class GetDepartWaitListItem {
    public String qd;
    public int bd;
    public String name;
    public int fg;

    public boolean isClient() {
        return bd == 1;
    }
}
