/*
 * Gson container for summary data. It reads the row list from either mainList or mainlist in the
 * JSON, next to the sumInfo entries.
 */
package com.ixbezo.washsystem.entity.velnedor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VelnedorSumData
{
    public List<SumInfoBean> sumInfo;

    @SerializedName(value = "mainList", alternate = "mainlist")
    public List<VelnedorManagerSumListItem> mainlist;
}
