package com.ixbezo.washsystem.entity.newhome;

import com.ixbezo.washsystem.entity.BaseSeletable;

import app.annotation.Alias;

public class RSDetailItem extends BaseSeletable {
    @Alias(value = "month", alternate = {"moth", "index"})
    public String month;
    public String name;
    public int value;

    @Override
    public String getString() {
        return null;
    }
}
