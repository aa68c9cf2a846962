package ui.spinner;

import java.util.List;

/*
List abstraction with a change callback.
 */
public interface DiffableList<T> {

    // Submits a new list.
    void submitList(List<? extends T> list);

    // Remove a list item.
    void removeAt(int index);

    // Return count.
    int getItemCount();

    void setChangeCallback(ChangeCallback<T> changeCallback);

    ChangeCallback<T> getChangeCallback();

}
