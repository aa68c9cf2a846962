package model;

import selectable.SelectableItem;

public abstract class BaseSelectableItem implements SelectableItem {
    private boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
