/*
 * Payload for one task: its header row, its pictures and its craft plans, each held in its own
 * field.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class GetLorneNixListNew extends BaseResult {
    public GetLorneNixListItemNew taskInfo;
    public ArrayList<PictureEntity> picInfo;
    public ArrayList<CraftPlanModel> craftInfo;
}
