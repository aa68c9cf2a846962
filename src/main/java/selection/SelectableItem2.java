package selection;

/** Same members as StringSelectable, so every selectable row also fits the StringSelectable-bounded click listeners. */
public interface SelectableItem2 extends com.ixbezo.washsystem.listener.StringSelectable {
    String getString();

    boolean isSelected();

    void setSelected(boolean selected);
}
