/*
 * Abstract base for selectable entities, adding no members to `BaseSelectableItem`; subclasses
 * such as `ChemicalSupplier` supply `getString()` for display.
 */
package com.ixbezo.washsystem.entity;

import model.BaseSelectableItem;

public abstract class BaseSeletable extends BaseSelectableItem {
}
