/*
 * Wraps the list of picture items under the pic field.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class PicData {

    public ArrayList<PicListItem> pic;

}
