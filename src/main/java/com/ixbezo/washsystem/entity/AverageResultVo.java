/*
 * Serializable payload with a total count, two AverageEntity lists (Process and totalProcess) and
 * a NewCraftEntity list.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AverageResultVo implements Serializable {
    public int Total;
    public ArrayList<AverageEntity> Process;
    public List<NewCraftEntity> List;

    public ArrayList<AverageEntity> totalProcess;
}
