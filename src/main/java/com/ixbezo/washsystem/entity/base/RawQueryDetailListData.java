package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.RawQueryEntity;

import java.util.ArrayList;

/**
 * Payload holding a list of RawQueryEntity records under the key WorkEmployee.
 */
public class RawQueryDetailListData {
    public ArrayList<RawQueryEntity> WorkEmployee;
}
