/*
 * Describes the generic type of a BaseObjectDataResult that wraps an ArrayList of
 * TrackerSendReceiveBean, so a Gson-based parser can build that exact nested type.
 */
package com.ixbezo.washsystem.ui.homesub;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.newhome.TrackerSendReceiveBean;

import java.util.ArrayList;

class BeanResultTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<TrackerSendReceiveBean>>>{

    public BeanResultTypeToken() {
        super();
    }
}
