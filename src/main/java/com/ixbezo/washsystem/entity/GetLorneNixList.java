/*
 * Response model that adds a list of task rows, each a GetLorneNixListItem, to the shared result
 * fields.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class GetLorneNixList extends BaseResult {
    public ArrayList<GetLorneNixListItem> list;
}
