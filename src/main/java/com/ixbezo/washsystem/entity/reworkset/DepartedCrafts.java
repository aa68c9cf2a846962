/*
 * Holds a department code and name with its NewCraft list, and turns them into the
 * IdTagEntity-based types. toGroupIdTag makes one IdTagEntity per craft, keyed by its int craftID
 * written out as text and labelled with craftName, and wraps them in a GroupIdTag for the
 * department. toIdTagEntity reduces the department alone to a single entry.
 */
package com.ixbezo.washsystem.entity.reworkset;

import app.util2.StringUtils;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.model.model.GroupIdTag;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

public class DepartedCrafts {
    public String departCode;
    public String departName;
    public ArrayList<NewCraft> craft;

    public GroupIdTag toGroupIdTag() {
        ArrayList<IdTagEntity> crafts = new ArrayList<>();
        // When StringUtils.isListEmpty reports the list empty, the group is still built, just with
        // an empty child list.
        if (!StringUtils.isListEmpty(craft)) {
            for (int j = 0; j < craft.size(); j++) {
                NewCraft temp = craft.get(j);
                // craftID is an int, so ViewHelper.appendIntAndString supplies the string id that
                // IdTagEntity takes; craftName becomes the label.
                IdTagEntity entity = new IdTagEntity(ViewHelper.appendIntAndString(new StringBuilder(), "", temp.craftID), temp.craftName);
                crafts.add(entity);
            }
        }
        // GroupIdTag takes the name before the code, the reverse of the order toIdTagEntity passes
        // to IdTagEntity.
        GroupIdTag groupIdTag = new GroupIdTag(departName, departCode, crafts);
        return groupIdTag;
    }

    public IdTagEntity toIdTagEntity() {
        return new IdTagEntity(departCode, departName, null);
    }

}
