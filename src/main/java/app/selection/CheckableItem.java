/*
 * Something that reports whether it is currently checked, with no setter.
 */
package app.selection;

public interface CheckableItem {
    boolean isChecked();
}
