/*
 * Read-only list row: its display text and whether it is selected.
 */
package selection;

public interface SelectableRow {
    String getString();

    boolean isSelected();
}
