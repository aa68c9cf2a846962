/*
 * Opens a right-aligned picker dialog for one make-order row. The click takes clone() of every
 * entry in the page's cateItems and marks the ones whose classID equals that of the item's getCate
 * result. It shows them in a three-column grid inside an inflated BrickLinearLayout that also
 * holds an edit field and a clear view. Clearing, grid selection and the button row are handed to
 * separate listeners that share the DialogBuilder, the item and the row's TextView.
 */
package app.makeorder.listener;

import app.dialog.ActionHandler;

import ui.listener.ListSelectClickListener;

import app.util3.DeviceInfo2;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.ui.MakeOrder.AttachAdapterRunnable;
import com.ixbezo.washsystem.ui.MakeOrder.ClearCategoryClickListener;
import com.ixbezo.washsystem.ui.MakeOrder.CloseDialogClickListener;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderImplPage;
import com.ixbezo.washsystem.ui.MakeOrder.StyleItemSelectListener;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.MakeOrderAdapter;
import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class StyleFilterClickListener implements View.OnClickListener {
    public final MakeOrderAdapter adapter;
    public final DriverInputItem item;
    public final TextView textView;

    public StyleFilterClickListener(MakeOrderAdapter makeOrderAdapter, DriverInputItem driverInputItem, TextView textView) {
        this.adapter = makeOrderAdapter;
        this.item = driverInputItem;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // The page that set the adapter's listener is the activity the row was inflated in.
        if (this.adapter.implPageListener != null && view.getContext() instanceof MakeOrderImplPage) {
            MakeOrderImplPage makeOrderImplPage = (MakeOrderImplPage) view.getContext();
            // setSelected and setTempSelected are called on the clone() results, not on the page's
            // cateItems entries.
            ArrayList arrayList = new ArrayList();
            DriverInputItem item = this.item;
            GetStyleItem categoryStyleItem = item.getCate();
            int index = 0;
            while (index < makeOrderImplPage.cateItems.size()) {
                GetStyleItem clone = makeOrderImplPage.cateItems.get(index).clone();
                // Without a category the item is compared against class id 0
                boolean selected = (categoryStyleItem == null ? 0 : categoryStyleItem.classID) == clone.classID;
                // Every entry with a matching classID is marked, so repeated classIDs give several
                // selected entries.
                clone.setSelected(selected);
                clone.setTempSelected(selected);
                arrayList.add(clone);
                index++;
            }
            DialogBuilder dialogBuilder = new DialogBuilder();
            // Inflated with a null parent, so the root element's layout attributes are not applied
            // here.
            BrickLinearLayout brickLinearLayout = (BrickLinearLayout) LayoutInflater.from(makeOrderImplPage.getcontext()).inflate(2131558554, null);
            brickLinearLayout.setPadding(5, 0, 5, 0);
            brickLinearLayout.setHeaderText(makeOrderImplPage.getString(2131951843));
            EditText editText = (EditText) brickLinearLayout.findViewById(2131362311);
            TextView textView = (TextView) brickLinearLayout.findViewById(2131363578);
            RecyclerView recyclerView = (RecyclerView) brickLinearLayout.findViewById(2131363102);
            MultiTypeItemAdapter2 multiTypeItemAdapter2 = new MultiTypeItemAdapter2(arrayList, 2);
            // The clear view's listener shares the page, the entry list, the item and the grid's
            // adapter.
            textView.setOnClickListener(new ClearCategoryClickListener(makeOrderImplPage, arrayList, item, multiTypeItemAdapter2));
            editText.setHint(makeOrderImplPage.getString(2131952429));
            editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            editText.setPadding(DeviceInfo2.dpToPx(5.0f), 0, 0, 0);
            editText.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(makeOrderImplPage.getcontext(), 3));
            BrickLinearLayout.ButtonRowViews addTwoButtonRow = brickLinearLayout.addTwoButtonRow();
            // The adapter is attached 300 ms later by AttachAdapterRunnable, which also receives
            // the edit field, rather than being set on the RecyclerView here.
            recyclerView.postDelayed(new AttachAdapterRunnable(recyclerView, multiTypeItemAdapter2, editText), 300L);
            // Grid touches go to StyleItemSelectListener, which receives the dialog builder, the
            // item and the row's TextView given to this listener.
            recyclerView.addOnItemTouchListener(new ListSelectClickListener(new StyleItemSelectListener(makeOrderImplPage, dialogBuilder, item, this.textView)));
            // All buttons in the row close the dialog, then the row's right layout is hidden.
            addTwoButtonRow.setAllClickListeners(new CloseDialogClickListener(dialogBuilder));
            addTwoButtonRow.rightLayout.setVisibility(View.GONE);
            dialogBuilder.contentView = brickLinearLayout;
            // ActionHandler's popup parameters get right gravity and a window animation style
            // before the dialog is shown on the page.
            DialogBuilder.DialogParams createPopup = ActionHandler.createPopup();
            createPopup.gravity = Gravity.RIGHT;
            createPopup.windowAnimations = 2132018610;
            dialogBuilder.params = createPopup;
            dialogBuilder.showDialog(makeOrderImplPage, null, false);
        }
    }
}
