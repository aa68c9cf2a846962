/*
 * Holds main rows, child rows and sum info. Gson reads either the camel-case or the lower-case
 * name of the two lists.
 */
package com.ixbezo.washsystem.entity.velnedor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VelnedorManagerData {
    @SerializedName(alternate = "mainlist", value = "mainList")
    public List<VelnedorManagerMainlistItem> mainlist;
    @SerializedName(alternate = "sonlist", value = "sonList")
    public List<VelnedorManagerSonListItem>  sonList;

    public List<SumInfoBean>  sumInfo;


}
