package com.ixbezo.washsystem.entity.velnedor;

import app.annotation.Alias;

import java.util.List;

public class VelnedorManagerData {
    @Alias(alternate = "mainlist", value = "mainList")
    public List<VelnedorManagerMainlistItem> mainlist;
    @Alias(alternate = "sonlist", value = "sonList")
    public List<VelnedorManagerSonListItem>  sonList;

    public List<SumInfoBean>  sumInfo;


}
