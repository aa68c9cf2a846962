/*
 * Extends SdqEntity with numbered water, steam and ac readings. Each reading is a double paired
 * with an int field whose name adds F. A group flag and an input day string complete the record.
 */
package com.ixbezo.washsystem.entity.bosscontrol.cash;

import com.ixbezo.washsystem.entity.SdqEntity;

public class SuperSdqEntity extends SdqEntity{

    public double Water_0;
    public int Water_0F;
    public double Water_1;
    public int Water_1F;
    public double Water_2;

    public int Water_2F;
    public double Steam_0;
    public int Steam_0F;
    public double Ac_0;
    public int Ac_0F;
    public double Ac_1;
    public int Ac_1F;
    public double Ac_2;
    public int Ac_2F;

    public int groupFlag;
    public String InputDay;
}
