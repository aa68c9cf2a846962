package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.ProcessEntityExtra;

import java.util.ArrayList;

/**
 * Payload holding a list of ProcessEntityExtra records under the key ProcessList.
 */
public class EditListData {
    public ArrayList<ProcessEntityExtra> ProcessList;
}
