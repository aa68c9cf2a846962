/*
 * Entity that carries a list of spinner items, starting empty rather than null.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

import spinner.NiceSpinnerItem;

public class CommonPacket extends BaseEntity {
    public ArrayList<NiceSpinnerItem> list = new ArrayList();
}
