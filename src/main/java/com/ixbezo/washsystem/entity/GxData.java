/*
 * Holder for a list of NewGxBean rows.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.entity.boss.NewGxBean;

import java.util.ArrayList;

public class GxData {
    public ArrayList<NewGxBean> gx;
}
