/*
 * Reacts to a category pick in a picker of ChangeOrderImplPage. When the tapped item ends up
 * selected, it closes that picker. If the page has exactly one sub-category, it stores the
 * category and a selected copy of that sub-category on the input item and updates catText.
 * Otherwise it opens a second dialog from the right edge. That dialog lists unselected copies of
 * the sub-categories, with a search field and a reload control wired to
 * ClearSubAndReloadClickListener, and passes sub-category taps to CateSelectListener.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.dialog.ActionHandler;
import selectable.SelectableItem;
import app.util3.DeviceInfo2;
import ui.listener.ListSelectClickListener;

import java.util.ArrayList;

public final class StyleItemSelectListener2
  implements ListSelectClickListener.SelectChangeListener<GetStyleItem>
{
  public final ChangeOrderImplPage page;

  public final DialogBuilder dialog;

  public final DriverInputItem inputItem;

  public final TextView catText;

  public StyleItemSelectListener2(ChangeOrderImplPage page, DialogBuilder dialog, DriverInputItem inputItem, TextView catText)
  {
    this.page = page;
    this.dialog = dialog;
    this.inputItem = inputItem;
    this.catText = catText;
  }

  @Override
  public final void onSelectChanged(BaseQuickAdapter baseAdapter, int position, SelectableItem selectableItem)
  {
    GetStyleItem item = (GetStyleItem)selectableItem;
    // Taps that leave the item unselected do nothing, and the dialog stays open.
    if (item.isSelected()) {
      dialog.dismissDialog();
      ChangeOrderImplPage page = this.page;
      ArrayList<GetStyleItem> subCateItems = page.subCateItems;
      int size = subCateItems.size();
      DriverInputItem inputItem = this.inputItem;
      TextView catText = this.catText;
      if (size == 1)
      {
        // a single sub category is chosen right away
        GetStyleItem subItem = subCateItems.get(0).clone();
        // A clone is marked selected, so the entry in page.subCateItems keeps its own state.
        subItem.setSelected(true);
        // Category and sub-category are both set before catText reads getCatString, so the text
        // shows the new pair.
        inputItem.setCate(item);
        inputItem.setCateSub(subItem);
        catText.setText(inputItem.getCatString());
      }
      else
      {
        // Copies with both selection flags cleared make the dialog start with nothing highlighted,
        // while page.subCateItems stays untouched.
        ArrayList list = new ArrayList();
        for (int i = 0; i < subCateItems.size(); i++)
        {
          GetStyleItem copy = subCateItems.get(i).clone();
          copy.setSelected(false);
          copy.setTempSelected(false);
          list.add(copy);
        }
        DialogBuilder subDialog = new DialogBuilder();
        BrickLinearLayout layout = (BrickLinearLayout)LayoutInflater.from(page.getcontext()).inflate(2131558554, null);
        layout.setPadding(5, 0, 5, 0);
        layout.setHeaderText(page.getString(2131953123));
        EditText searchEdit = (EditText)layout.findViewById(2131362311);
        TextView reloadView = (TextView)layout.findViewById(2131363578);
        RecyclerView recyclerView = (RecyclerView)layout.findViewById(2131363102);
        // A mode-1 adapter over the copies; the reload listener clears and refills this same list.
        MultiTypeItemAdapter2 subAdapter = new MultiTypeItemAdapter2(list, 1);
        reloadView.setOnClickListener(new ClearSubAndReloadClickListener(page, list, inputItem, subAdapter));
        searchEdit.setHint(page.getString(2131952429));
        searchEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        searchEdit.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);
        searchEdit.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(page.getcontext(), 3));
        BrickLinearLayout.ButtonRowViews buttonRow = layout.addTwoButtonRow();
        // Both runnables are posted with the same 300 ms delay, queued in this order.
        recyclerView.postDelayed(new SetAdapterTaskRunnable(recyclerView, subAdapter, searchEdit), 300L);
        recyclerView.postDelayed(new AdapterSetter(recyclerView, subAdapter), 300L);
        // In this path the category is not set here; the chosen item goes to CateSelectListener
        // together with subDialog.
        recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new CateSelectListener(inputItem, item, catText, subDialog)));
        // Every button in the row closes subDialog, and the right-hand part is then hidden.
        buttonRow.setAllClickListeners(new CloseDialogClickListener(subDialog));
        buttonRow.rightLayout.setVisibility(View.GONE);
        subDialog.contentView = layout;
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = 2132018610;
        // The popup params from ActionHandler are changed to show at the right edge with the given
        // animation style.
        params.gravity = Gravity.RIGHT;
        subDialog.params = params;
        // contentView and params are assigned before showDialog so that the dialog uses them.
        subDialog.showDialog(page, null, false);
      }
    }
  }
}
