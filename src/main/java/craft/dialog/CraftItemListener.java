/*
 * Selection callback for MultiCraftDialog's task grid; its handler body is empty, so taps run
 * nothing here.
 */
package craft.dialog;

import selection.SelectableItem2;

import ui.listener.SearchableSelectClickListener;

import com.ixbezo.washsystem.entity.MockTaskCraft;

public final class CraftItemListener implements SearchableSelectClickListener.OnSearchItemSelectedListener<MockTaskCraft> {
    @Override
    public void onItemSelected(SelectableItem2 item) {
    }
}
