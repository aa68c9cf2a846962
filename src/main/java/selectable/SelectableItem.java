package selectable;

import selection.SelectableItem2;

/** A list row that can be selected; same members as {@link SelectableItem2}. */
public interface SelectableItem extends SelectableItem2 {
}
