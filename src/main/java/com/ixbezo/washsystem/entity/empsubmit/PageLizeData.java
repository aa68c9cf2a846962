package com.ixbezo.washsystem.entity.empsubmit;

import app.annotation.Alias;

import java.util.ArrayList;

public class PageLizeData<T>
{
    @Alias(value = "dt", alternate = { "list" })
    public ArrayList<T> dt;
}
