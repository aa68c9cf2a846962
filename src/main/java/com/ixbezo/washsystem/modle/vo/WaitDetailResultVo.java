/*
 * Serializable holder of a TaskEntity, an int dy, a PictureEntity list and a
 * ProcessDetailAllEntity list.
 */
package com.ixbezo.washsystem.modle.vo;

import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.TaskEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaitDetailResultVo implements Serializable {
    public TaskEntity taskInfo;
    public int dy;
    public ArrayList<PictureEntity> picInfo;
    public List<ProcessDetailAllEntity> itemInfos;

    /**
     * True for any nonzero dy, negatives included; the default 0 gives false.
     */
    public boolean showIcon() {
        return dy != 0;
    }
}
