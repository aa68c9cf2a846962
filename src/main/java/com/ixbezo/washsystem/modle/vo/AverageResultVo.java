/*
 * Serializable holder of an int total, two AverageEntity lists and a NewCraftEntity list, all
 * exposed as public mutable fields.
 */
package com.ixbezo.washsystem.modle.vo;

import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.modle.NewCraftEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AverageResultVo implements Serializable {
    public int Total;
    public ArrayList<AverageEntity> Process;
    public ArrayList<AverageEntity> totalProcess;
    public List<NewCraftEntity> List;
}
