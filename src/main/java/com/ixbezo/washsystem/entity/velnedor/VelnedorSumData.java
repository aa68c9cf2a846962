package com.ixbezo.washsystem.entity.velnedor;

import app.annotation.Alias;

import java.util.List;

public class VelnedorSumData
{
    public List<SumInfoBean> sumInfo;

    @Alias(value = "mainList", alternate = "mainlist")
    public List<VelnedorManagerSumListItem> mainlist;
}
