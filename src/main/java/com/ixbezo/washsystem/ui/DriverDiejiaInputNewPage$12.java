package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.ClassModel;

class DriverDiejiaInputNewPage$12 extends TypeToken<BaseObjectDataResult<ClassModel>>{ public DriverDiejiaInputNewPage$12() {
}}
