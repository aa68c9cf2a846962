/*
 * Gives the single line of text that a list row shows for this item.
 */
package listitem;

public interface ListItemText {
    String getString();
}
