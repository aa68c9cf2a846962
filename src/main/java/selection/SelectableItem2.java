package selection;

public interface SelectableItem2 {
    String getString();

    boolean isSelected();

    void setSelected(boolean selected);
}
