/*
 * Waiting-list row of item type 1 that shows name and qd, each passed through
 * StringUtils.nonBlankOrEmpty, in a 4 to 2 width ratio. The fg and bd flags, each active only when
 * equal to 1, pick the text and fill values from ThemeValues.
 */
package com.ixbezo.washsystem.entity.home;

import app.util2.StringUtils;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Arrays;
import java.util.List;

public class DepartWaitListItem implements MultiItemEntity {
    public String name;
    public int fg;
    public int bd;
    public String qd;

    public List<String> getShowTextList() {
        // The order here matches getShowTextWeightList, so name gets weight 4 and qd gets weight
        // 2.
        return Arrays.asList(StringUtils.nonBlankOrEmpty(name), StringUtils.nonBlankOrEmpty(qd));
    }

    public List<Integer> getShowTextWeightList() {
        return Arrays.asList(4, 2);
    }

    public int getFillColor(){
        //盒子的颜色深浅
        if (showBold()){
            return ThemeValues.largeTextSize;
        }else {
            return ThemeValues.getDimenAlt(2131100714);
        }
    }

    public int getTextColor(){
        if (showFirstFlag()) return ThemeValues.paddingMedium;
        return ThemeValues.smallTextSize;
    }

    public boolean showFirstFlag() {
        return fg == 1;
    }

    public boolean showBold() {
        return bd == 1;
    }


    @Override
    public int getItemType() {
        return 1;
    }
}
