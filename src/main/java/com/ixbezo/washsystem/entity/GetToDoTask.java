/*
 * Selectable group that pairs a code name and a count with its task detail rows; getString gives
 * null.
 */
package com.ixbezo.washsystem.entity;

import java.util.List;

public class GetToDoTask extends BaseSeletable {
    public String codeName;
    public int tq;
    public List<GetToDoTaskDetail> taskList;

    @Override
    public String getString() {
        return null;
    }
}
