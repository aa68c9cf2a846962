/*
 * Binds each department card of a craft-selection list: a title from the department and a flexbox
 * of reused check boxes, one per craft, taken from the filtered or the full list depending on
 * filterEnabled. convert keeps the boxes on the flexbox's tag, shows or hides them to match the
 * craft count, and gives each a click listener. A click first checks the craft's department
 * against departId. A type 1 craft is then toggled through presenter and selectionListener is
 * told. Any other craft opens a bottom, full-width dialog built from CraftSelectPanel,
 * CraftInteractionValidator and ChooseController.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.quatatia.view.ChooseController;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.DismissHandler;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.ui.MakeProcess.CraftSelectionManager;

import java.util.ArrayList;

public class MakeProcessAdapter extends BaseQuickAdapter<MockTaskCraftV2, BaseViewHolder> {

    public final ArrayList<MockTaskCraftV2> items;
    public final ArrayList selectedItems = new ArrayList<>();
    public final android.os.Handler handler;
    public boolean filterEnabled = false; // Flag for filtering items
    /**
     * Receives toggleCraft for type 1 crafts; the click listener calls it without a null check, so
     * it must be assigned before such a click.
     */
    public CraftSelectionManager presenter;
    /**
     * Optional; called after each type 1 toggle and skipped when null.
     */
    public SelectionListener selectionListener;
    /**
     * Department the user acts for; a value of 10 or more turns on the per-craft department check
     * in the click listener, while smaller values skip it.
     */
    public final int departId;

    /**
     * The three static getters all return the same base-adapter context, used for the dialog, the
     * permission toast and the warning toast.
     */
    public static Context getDialogContext(MakeProcessAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getToastContext(MakeProcessAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getWarningContext(MakeProcessAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, MockTaskCraftV2 item) {
        TextView tv_cardTitle = helper.<TextView>getView(2131363629);
        com.google.android.flexbox.FlexboxLayout cardd = helper.<FlexboxLayout>getView(2131362455);

        TaskCraftInfo.DataEntity.CraftInfoEntity depart = item.depart;
        // The list is chosen on each bind, so a change to filterEnabled shows only on cards that
        // are bound again.
        ArrayList<CraftStruct> crafts = this.filterEnabled ? item.filltered : item.crafts;

        tv_cardTitle.setText(depart.getString());
        tv_cardTitle.setTextSize(17);

        // The flexbox's tag keeps the boxes created for it earlier, so a recycled card reuses them
        // instead of adding views on every bind.
        ArrayList<UnClickCheckBox> checkboxes = (ArrayList<UnClickCheckBox>) cardd.getTag();
        if (checkboxes == null) {
            checkboxes = new ArrayList<>();
            cardd.setTag(checkboxes);
        }

        int targetSize = crafts.size();
        int currentSize = checkboxes.size();

        // Example: 5 kept boxes and 3 crafts leave indexes 0–2 visible and 3–4 GONE; 2 boxes and 3
        // crafts show both and create one more.
        if (currentSize >= targetSize) {
            for (int i = 0; i < currentSize; i++) {
                UnClickCheckBox cb = checkboxes.get(i);
                if (i <= targetSize - 1) {
                    cb.setVisibility(View.VISIBLE);
                } else
                    cb.setVisibility(View.GONE);
            }
        } else {
            for (int i = 0; i < currentSize; i++) {
                UnClickCheckBox cb = checkboxes.get(i);
                cb.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < targetSize - currentSize; i++) {
                UnClickCheckBox cb1 = new UnClickCheckBox(mContext);
                cb1.setTextSize(17);
                // Each new box gets a left drawable bounded to 20dp square, and
                // setButtonDrawable(null) removes the platform check mark.
                Drawable drawableLeft = AppUpdater.getContext().getResources().getDrawable(2131230911);
                cb1.setButtonDrawable(null);
                cb1.setCompoundDrawablePadding(0);
                drawableLeft.setBounds(0, 0, DeviceInfo2.dpToPx(20), DeviceInfo2.dpToPx(20));
                cb1.setCompoundDrawables(drawableLeft, null, null, null);
                cb1.setPadding(DeviceInfo2.dpToPx(5), 0, 0, 0);
                cardd.addView(cb1);
                checkboxes.add(cb1);
            }
        }

        // Binding runs over the crafts, not over all boxes, so surplus boxes keep their old text
        // and listeners but stay GONE.
        for (int i = 0; i < crafts.size(); i++) {
            final CraftStruct craft = crafts.get(i);
            final UnClickCheckBox uncb = checkboxes.get(i);
            uncb.setChecked(craft.isSelected());
            uncb.setTextColor(craft.getTextColor());
            uncb.setText(craft.getString());
            // The craft is stored on the tag so the click listener can read it back from the
            // clicked view.
            uncb.setTag(craft);
            TextPaint paint = uncb.getPaint();
            // setFlags replaces every paint flag, so anti-aliasing is set again in both branches;
            // deleted crafts are also struck through.
            paint.setFlags(craft.isDeleted() ? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : Paint.ANTI_ALIAS_FLAG);
            uncb.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    //check if have permission
                    CraftStruct tag = (CraftStruct) view.getTag();
                    // The code of the first sub-craft takes precedence over the craft's own
                    // deptCode. Example: with departId 12, a first sub-craft coded "15" gets the
                    // toast and the click stops.
                    if (departId >= 10 && tag != null) {
                        String deptCode = tag.deptCode();
                        if (tag.getCrafts() != null && !tag.getCrafts().isEmpty()) {
                            deptCode = tag.getCrafts().get(0).getDepartCode();
                        }
                        // TextUtils.equals handles null, so a null deptCode counts as a mismatch.
                        if (!TextUtils.equals("" + departId, deptCode)) {
                            Toast.makeText(MakeProcessAdapter.getToastContext(MakeProcessAdapter.this), 2131952737, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Non-interactive crafts always stop here; the warning toast appears only when
                    // they also have no sub-items.
                    if (craft.cannotInteract()) {
                        if (craft.haveNoSubItems())
                            Toast.makeText(MakeProcessAdapter.getWarningContext(MakeProcessAdapter.this), 2131952716, Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Type 1 crafts toggle in place with no dialog, and the box is then refreshed
                    // from the craft's state after the toggle.
                    if (craft.type == 1) {
                        // perform multi select logic
                        presenter.toggleCraft(craft);
                        uncb.setChecked(craft.isSelected());
                        uncb.setTextColor(craft.getTextColor());
                        uncb.setText(craft.getString());
                        // Notify listener when selection changes
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged();
                        }
                        return;
                    }
                    final Context fc = MakeProcessAdapter.getDialogContext(MakeProcessAdapter.this);
                    TaskCraftInfo.DataEntity.CraftInfoEntity entity = craft.getCraftInfoEntity();
                    // Checked after the type 1 branch, so it gates only crafts that would open the
                    // dialog.
                    if (craft.cannotInteractWhenHasNoSubItems()) {
                        Toast.makeText(fc, 2131952716, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // 底部弹出样式
                    CraftInteractionValidator validator = new CraftInteractionValidator(craft, fc);
                    CraftSelectPanel panel = new CraftSelectPanel(MakeProcessAdapter.this, craft, fc, entity, uncb);
                    // The params below are attached before showFullScreen, so the dialog opens at
                    // the bottom, full width, with the given window animation.
                    ChooseController<TaskCraftInfo.DataEntity.CraftInfoEntity> controller = new ChooseController<TaskCraftInfo.DataEntity.CraftInfoEntity>(fc, panel, validator);
                    DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
                    params.windowAnimations = 2132018660;
                    int gravity = android.view.Gravity.BOTTOM;
                    params.gravity = gravity;
                    // 底部弹出一般要撑满屏幕宽度
                    params.makeFullScreen();
                    controller.params = params;
                    DismissHandler dismissHandler = new DismissHandler(controller);
                    controller.showFullScreen(fc, dismissHandler);
                }
            });
        }
    }

    /**
     * dep becomes departId; data is handed to the base adapter and also kept as items, so both
     * refer to the same list.
     */
    public MakeProcessAdapter(int dep, ArrayList<MockTaskCraftV2> data) {
        super(2131558681, data);
        this.items = data;
        // The no-argument Handler binds to the constructing thread's Looper, so the adapter must
        // be built on a thread that has one.
        this.handler = new android.os.Handler();
        this.departId = dep;
    }

    // Interface for selection change callbacks
    public interface SelectionListener {
        void onSelectionChanged();
    }

}
