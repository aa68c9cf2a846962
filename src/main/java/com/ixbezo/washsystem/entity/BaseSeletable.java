package com.ixbezo.washsystem.entity;

import selection.BaseSelectableItem;

public abstract class BaseSeletable extends BaseSelectableItem {
}
