/*
 * Bundles one submission result: detail rows in list, per-employee group rows in glist and totals
 * rows in tlist.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class TotalSubmissionModel {
    public ArrayList<TotalSubmissionListModel> list;
    public ArrayList<TotalSubmissionGroupModel> glist;
    public ArrayList<TotalSubmissionTListModel> tlist;
}
