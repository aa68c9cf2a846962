/*
 * A selectable, named group of tags with an id, which shows desc as its label and can be turned
 * into a single IdTagEntity built from its id and desc. The tags list is stored as given, and
 * filltered starts as a separate empty list.
 */
package com.ixbezo.washsystem.ui.chemicalusage.model;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

public class GroupIdTag extends BaseSeletable {
    public String desc;
    public String id;
    public ArrayList<IdTagEntity> filltered;
    public String getDesc() {
        return desc;
    }

    public ArrayList<IdTagEntity> getTags() {
        return tags;
    }

    private final ArrayList<IdTagEntity> tags;
    public GroupIdTag(String desc, String id, ArrayList<IdTagEntity> tags) {
        this.desc = desc;
        this.id = id;
        this.tags = tags;
        this.filltered = new ArrayList<>();
    }

    @Override
    public String getString() {
        return desc;
    }

    public IdTagEntity toIdTagEntity(){
        return new IdTagEntity(id,desc);
    }
}
