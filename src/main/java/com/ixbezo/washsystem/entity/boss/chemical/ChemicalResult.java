package com.ixbezo.washsystem.entity.boss.chemical;

import com.ixbezo.washsystem.entity.BaseResult;

public class ChemicalResult extends BaseResult {
    public ChemicalData data;

}
