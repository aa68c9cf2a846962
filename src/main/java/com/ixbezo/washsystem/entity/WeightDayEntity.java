/*
 * One day's weighing summary as a table row. Column 1 is the time label index, and column 2 joins
 * order count dan and production value with a separator. Columns 3 and 4 stay blank. details holds
 * that day's individual weighing records, and the item type is 3.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.List;

public class WeightDayEntity implements Serializable, Tablizable {
    public String index;//时间
    public int dan;//单量

    public int value;//生产量
    public double TotalPages;//总页码
    public int TotalGroups;//总组数
    public int TotalWeight;//总称重数量
    public List<WeightDetailEntity> details;

    @Override
    public String getColumn1() {
        return index;
    }

    @Override
    public String getColumn2() {
        return dan+ CipherUtil.decodeXorUtf8(new byte[]{})+value;
    }

    @Override
    public String getColumn3() {
        return "";
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
