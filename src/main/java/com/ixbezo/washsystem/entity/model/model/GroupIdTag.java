/*
 * Named group with an id, a description and a list of IdTagEntity tags, plus a second list that
 * starts empty. getString returns the description to the selectable base class. The tags list is
 * stored as passed in, so it is shared with the caller.
 */
package com.ixbezo.washsystem.entity.model.model;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

public class GroupIdTag extends BaseSeletable {
    public String desc;
    public String id;
    /**
     * Public and mutable, and separate from tags; nothing in this class adds to it.
     */
    public ArrayList<IdTagEntity> filltered;
    private final ArrayList<IdTagEntity> tags;

    public GroupIdTag(String desc, String id, ArrayList<IdTagEntity> tags) {
        this.desc = desc;
        this.id = id;
        this.tags = tags;
        this.filltered = new ArrayList<>();
    }

    public String getDesc() {
        return desc;
    }

    @Override public String getString() {
        return desc;
    }

    public ArrayList<IdTagEntity> getTags() {
        return tags;
    }

    /**
     * Builds a new IdTagEntity from id and desc on each call.
     */
    public IdTagEntity toIdTagEntity() {
        return new IdTagEntity(id, desc);
    }
}
