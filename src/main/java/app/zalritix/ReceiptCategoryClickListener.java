/*
 * Opens a category picker dialog, placed at the right edge, when a receipt input row's category
 * field is clicked. It builds the choices from the page's style items and marks the one that
 * matches the row's current category. The panel holds a single-line input, a three-column grid and
 * a button row. Picks in the grid go to a CategorySelectListener, which holds the dialog builder,
 * the DriverInputItem and the row's TextView.
 */
package app.zalritix;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.ui.ChipSelectAdapter;
import com.ixbezo.washsystem.ui.driverinput.ReceiptInputPage;
import com.ixbezo.washsystem.ui.driverinput.SetAdapterRunnable;
import com.ixbezo.washsystem.ui.driverinput.adapter.ReceiptInputAdapter;
import com.ixbezo.washsystem.ui.driverinput.CategorySelectListener;
import com.ixbezo.washsystem.ui.driverinput.CancelDialogOnClick;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.quatatia.view.DialogBuilder;
import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;
import ui.listener.ListSelectClickListener;

import java.util.ArrayList;

// 接货录入页的类别点击：弹出类别列表，当前类别预先选中，选择后回写到录入项。
public final class ReceiptCategoryClickListener implements android.view.View.OnClickListener {
    public final ReceiptInputAdapter adapter;
    public final DriverInputItem item;
    public final TextView textView;

    public ReceiptCategoryClickListener(ReceiptInputAdapter adapter, DriverInputItem item, TextView textView) {
        this.adapter = adapter;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        // The click is ignored while the adapter has no listener; nothing else in this method
        // reads that listener.
        ReceiptInputAdapter.ImageRequest itemListener = adapter.listener;
        if (itemListener != null) {
            TextView textView = this.textView;
            DriverInputItem driverItem = this.item;
            ReceiptInputPage page = adapter.pageCallback;
            ArrayList styles = new ArrayList();
            GetStyleItem cate = driverItem.getCate();
            // Each choice is the clone() of an entry in page.styleItems. Its selected and
            // temp-selected flags are set together, so the dialog opens on the row's current
            // category. Example: a category with classID 7 over styles 3, 7 and 9 marks only the
            // second style.
            int index = 0;
            while (index < page.styleItems.size()) {
                boolean selected;
                GetStyleItem style = page.styleItems.get(index).clone();
                // With no category set, the comparison uses 0, so any style whose classID is 0
                // starts out selected.
                int classID = cate == null ? 0 : cate.classID;
                if (classID == style.classID) {
                    selected = true;
                } else {
                    selected = false;
                }
                style.setSelected(selected);
                style.setTempSelected(selected);
                styles.add(style);
                index += 1;
            }
            DialogBuilder builder = new DialogBuilder();
            BrickLinearLayout layout = new BrickLinearLayout(page, null);
            layout.setPadding(0, 0, 0, 0);
            int width = DeviceInfo2.getScreenWidth();
            // -2 is LayoutParams.WRAP_CONTENT, so the panel spans the screen width and is as tall
            // as its content.
            int height = -2;
            LinearLayout.LayoutParams lp_roundRectPosition = new LinearLayout.LayoutParams(width, height);
            layout.setLayoutParams(lp_roundRectPosition);
            String title = page.getString(2131951843);
            layout.addDefaultHeader(title);
            layout.addDivider();
            BrickLinearLayout.RowViews editText = layout.addSingleLineInputRow();
            editText.label.setVisibility(View.GONE);
            GridLayoutManager gm = new GridLayoutManager(page, 3);
            int tip2 = 1;
            RecyclerView recyclerView = layout.addRecyclerView(gm, tip2);
            BrickLinearLayout.ButtonRowViews rowActions = layout.addTwoButtonRow();
            ChipSelectAdapter adapter = new ChipSelectAdapter(styles, tip2);
            String localizedVal = page.getString(2131952429);
            editText.input.setHint(localizedVal);
            editText.input.setFocusable(true);
            editText.input.setFocusableInTouchMode(true);
            int padding = DeviceInfo2.dpToPx(5.0F);
            int padding2 = DeviceInfo2.dpToPx(2.0F);
            int padding3 = DeviceInfo2.dpToPx(5.0F);
            int padding4 = DeviceInfo2.dpToPx(2.0F);
            // The padding is 5 dp on the left and right and 2 dp on the top and bottom.
            editText.input.setPadding(padding, padding2, padding3, padding4);
            editText.input.requestFocus();
            SetAdapterRunnable adapterRunnable = new SetAdapterRunnable(recyclerView, adapter, editText);
            // The input asks for focus at once. Setting up the list is posted to recyclerView 300
            // ms later through SetAdapterRunnable, which gets the grid, the chip adapter and the
            // input row.
            recyclerView.postDelayed(adapterRunnable, 300);
            ListSelectClickListener listSelectClickListener = new ListSelectClickListener<>(new CategorySelectListener(page, builder, driverItem, textView));
            recyclerView.addOnItemTouchListener(listSelectClickListener);
            CancelDialogOnClick cancelDialogOnClick = new CancelDialogOnClick(builder);
            // Every button shares one CancelDialogOnClick on the builder, and the right-hand part
            // is then hidden, so only the left button stays visible.
            rowActions.setAllClickListeners(cancelDialogOnClick);
            rowActions.rightLayout.setVisibility(View.GONE);
            builder.contentView = layout;
            DialogBuilder.DialogParams dialogParams = ActionHandler.createPopup();
            // The window animation and Gravity.RIGHT place the dialog at the right edge, and
            // showDialog uses the page as its context.
            dialogParams.windowAnimations = 2132018610;
            dialogParams.gravity = Gravity.RIGHT;
            builder.params = dialogParams;
            builder.showDialog(page, null, false);
            return;
        }
    }

}
