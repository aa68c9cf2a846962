/*
 * Holds one client's row for a day view (name, guid and four text figures) and can be selected
 * through BaseSeletable.
 */
package com.ixbezo.washsystem.entity.dayview;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class DayViewClientModel extends BaseSeletable {
    public String clientName;
    public String cs;
    public String cr;
    public String ps;
    public String pr;
    public String clientGuid;
    @Override
    public String getString() {
        return null;
    }
}
