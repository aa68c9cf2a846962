/*
 * Opens the category chooser for one item row. The page's top styles are copied, the one matching
 * the item's category is marked, and a right-aligned popup shows them in a three-column grid.
 * Nothing opens while the adapter has no pageCallback. Picking, clearing and closing are left to
 * StyleSelectionCallback, ClearSelectionListener and DialogDismissClickListener, which receive the
 * dialog, the copied list, the item and the row's text view.
 */
package app.zalritix;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.ui.driverinput.AdapterAttachRunnable;
import com.ixbezo.washsystem.ui.driverinput.ClearSelectionListener;
import com.ixbezo.washsystem.ui.driverinput.DialogDismissClickListener;
import com.ixbezo.washsystem.ui.driverinput.DriverInputNewTempPage;
import com.ixbezo.washsystem.ui.driverinput.StyleSelectionCallback;
import com.ixbezo.washsystem.ui.driverinput.adapter.RcvToSendAdapter;
import com.ixbezo.washsystem.ui.PlaceOrder.ItemSelectAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import ui.listener.ListSelectClickListener;

public final class CategoryPickerClickListener implements View.OnClickListener {

    public final DriverInputItem item ;
    /**
     * Row label handed to StyleSelectionCallback for when a style is picked.
     */
    public final TextView textView;
    public final RcvToSendAdapter adapter;

    public CategoryPickerClickListener(RcvToSendAdapter adapter2, DriverInputItem item2, TextView textView2){
        adapter = adapter2;
        item = item2;
        textView = textView2;
    }

    @Override
    public final void onClick(View view) {
        DriverInputNewTempPage host;
        DriverInputItem item;
        boolean matched;
        Object page = adapter.pageCallback;
        if (page != null) {
           host = (DriverInputNewTempPage) page;
            matched = false;
            item = this.item;
        } else {
            return;
        }

        // Each style is cloned before being marked, so the selection flags set here and in the
        // dialog go on the copies, not on host.topStyles.
        ArrayList styleItems = new ArrayList<>();

        GetStyleItem cate = item.getCate();
        int i = 0;

        // Copy the page's styles, marking the one that matches the item's current category
        while (i < host.topStyles.size()) {
            var styleItem = host.topStyles.get(i).clone();

            // An item without a category compares as id 0. If the item's category has classID 7,
            // every copied style with classID 7 is marked and the rest are cleared.
            int id1 = cate == null ? 0 : cate.classID;
            matched = id1 == styleItem.classID;
            styleItem.setSelected(matched);
            styleItem.setTempSelected(matched);
            styleItems.add(styleItem);
            i++;
        }
        var dialog = new DialogBuilder();

        var dialogLayout = (BrickLinearLayout) LayoutInflater.from(host.getcontext()).inflate(2131558554, null);

        matched = false;
        dialogLayout.setPadding(5, 0, 5, 0);
        dialogLayout.setHeaderText(host.getString(2131951843));
        var editText = (EditText) dialogLayout.findViewById(R.id.et);
        var textView = (TextView) dialogLayout.findViewById(R.id.tv_clear);
        var recyclerView = (RecyclerView) dialogLayout.findViewById(R.id.rv);
        var itemSelectAdapter = new ItemSelectAdapter(styleItems, 2);
        textView.setOnClickListener(new ClearSelectionListener(host, styleItems, item, itemSelectAdapter));

        editText.setHint(host.getString(2131952429));
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        editText.setPadding(DeviceInfo2.dpToPx(5.0f), 0, 0, 0);
        editText.setVisibility(View.VISIBLE);
        var gridLayoutManager = new GridLayoutManager(host.getcontext(), 3);

        recyclerView.setLayoutManager(gridLayoutManager);
        BrickLinearLayout.ButtonRowViews buttonRowView = dialogLayout.addTwoButtonRow();
        // The grid adapter is attached 300 ms later by AdapterAttachRunnable, which also receives
        // the search field.
        recyclerView.postDelayed(new AdapterAttachRunnable(recyclerView, itemSelectAdapter, editText), 300);
        // Taps on grid cells go to StyleSelectionCallback, which gets the dialog and this row's
        // item and label.
        recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new StyleSelectionCallback(host, dialog, this.item, this.textView)));
        // Both bottom buttons share DialogDismissClickListener; the right one is then hidden.
        buttonRowView.setAllClickListeners(new DialogDismissClickListener(dialog));
        buttonRowView.rightLayout.setVisibility(View.GONE);
        dialog.contentView = dialogLayout;
        // The popup parameters are overridden to anchor the dialog at the right edge with a custom
        // window animation.
        DialogBuilder.DialogParams createPopup = ActionHandler.createPopup();

        createPopup.windowAnimations = 2132018610;
        createPopup.gravity = Gravity.RIGHT;

        dialog.params = createPopup;
        dialog.showDialog(host,null,false);
    }
}
