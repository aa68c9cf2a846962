package com.ixbezo.washsystem.entity;

import app.annotation.Alias;

public class LoggerListBean {
    @Alias("contents")
    public String contents;
    @Alias("addTime")
    public String addTime;
    @Alias("operaterName")
    public String operaterName;
}
