/*
 * Serializable detail result of a waiting task, holding items, pictures and task info; showIcon is
 * true for any non-zero dy.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaitDetailResultVo implements Serializable {
    public List<ProcessDetailAllEntity> itemInfos;
    public ArrayList<PictureEntity> picInfo;
    public TaskEntity taskInfo;
    public int dy;

    public boolean showIcon(){
        return dy != 0;
    }
}
