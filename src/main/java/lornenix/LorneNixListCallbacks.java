/*
 * Supplies the task selection dialog with a vertical list over the fragment's items, built with
 * LorneNixItemAdapter. Applying a selection either dismisses the menu when nothing is chosen or
 * loads the first chosen item through LorneNixFragment.loadTask. The title comes from a string
 * resource, and item taps and confirm have no behavior of their own.
 */
package lornenix;

import app.util2.StringUtils;

import selection.SelectableItem2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;

import java.util.ArrayList;

public final class LorneNixListCallbacks extends ChooseDialog.ChooseProvider<GetLorneNixListItem> {

        public final LorneNixFragment fragment;

        public LorneNixListCallbacks(LorneNixFragment fragment) {
            // The fragment supplies the context, the backing list and the target of loadTask.
            this.fragment = fragment;
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(fragment.hostActivity);
        }

        @Override
        public BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem> createAdapter() {
            return new LorneNixItemAdapter(fragment.items);
        }

        @Override
        public void onItemSelected(SelectableItem2 item) {

        }

        @Override
        public void applySelection(ArrayList selectedItems) {
            // An empty or missing selection closes the menu without loading anything.
            if (StringUtils.isListEmpty(selectedItems)) {
                fragment.dismissMenu();
                return;
            }
            // Only the first selected item is used, even when several are passed.
            GetLorneNixListItem selected = (GetLorneNixListItem) selectedItems.get(0);
            LorneNixFragment.loadTask(fragment, selected);
        }

        @Override
        public void onConfirm() {
        }

        @Override
        public String getTitle() {
            return fragment.getString(R.string.selectTaskListMenuTitle);
        }
    }
