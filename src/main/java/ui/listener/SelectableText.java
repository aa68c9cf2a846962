/*
 * Minimal SelectableItem2 holding display text and a selected flag; both fields are public and are
 * returned unchanged by the interface methods.
 */
package ui.listener;

import selection.SelectableItem2;

public final class SelectableText implements SelectableItem2 {
    public String text;
    public boolean isSelected;

    @Override
    public final String getString() {
        return text;
    }

    @Override
    public final boolean isSelected() {
        return isSelected;
    }

    @Override
    public final void setSelected(boolean b) {
        isSelected = b;
    }
}
