/*
 * Shows a group's gx entries as four-cell rows (craft code name, end quantity, employee, start
 * time) and opens a defect-entry dialog when a row is tapped. The dialog repeats the entry's
 * values, lets the user pick a class, enter a signed quantity and a remark, attach up to three
 * images and choose a type. All these inputs fill one DefectiveSubmitBean through listeners, and
 * the confirm listener receives that bean with the entry and the radio group. Image state lives on
 * the page (page.images), shared with the preview adapter and ImageGridClickListener.
 */
package com.ixbezo.washsystem.ui.defective;

import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.DefectiveGxEntity;
import com.ixbezo.washsystem.entity.DefectiveSubmitBean;
import com.ixbezo.washsystem.entity.DepartedDefectoveGxBean;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.IntegerTextWatcher;
import com.ixbezo.washsystem.view.NineGridView;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;

import java.util.ArrayList;

public final class DefectiveGxListAdapter extends BaseRawObjectListAdapter<DefectiveGxEntity> {
    /**
     * The group whose gx list is indexed by row position when a row is tapped.
     */
    public final DepartedDefectoveGxBean groupBean;
    /**
     * Used only to reach the owning page.
     */
    public final DefectiveGroupAdapter parentAdapter;

    @Override
    public final String[] getColumnTitles() {
        return new String[]{"", "", "", ""};
    }

    public DefectiveGxListAdapter(DefectiveGroupAdapter parentAdapter, ArrayList<DefectiveGxEntity> data, DepartedDefectoveGxBean groupBean) {
        super(data);
        this.parentAdapter = parentAdapter;
        this.groupBean = groupBean;
    }

    @Override
    public final void convertItem(com.ixbezo.washsystem.entity.DefectiveGxEntity item, TextView codeNameView, TextView quantityView, TextView employeeView, TextView timeView, TextView remarkView, TextView sentView) {
        // The remark cell is hidden, so each row shows exactly the four titled cells.
        codeNameView.setText(item.CraftCodeName);
        quantityView.setText(String.valueOf(item.EndQuantity));
        employeeView.setText(item.EmployeeName);
        timeView.setText(item.StartTime);
        TextView[] alltvs = new TextView[]{codeNameView, quantityView, employeeView, timeView};
        setWeights(alltvs, new int[]{});
        remarkView.setVisibility(View.GONE);

    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The base class binds the cells first; the listener is then replaced on every bind so it
        // always uses the latest position.
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and looked up in groupBean.gx, so the
                // dialog shows the entry that row was bound to.
                final DefectiveGxEntity gxBean = groupBean.gx.get(position);
                // A fresh bean per tap, so values typed in a cancelled dialog never leak into the
                // next one.
                final DefectiveSubmitBean submitBean = new DefectiveSubmitBean();
                DefectiveInputPage page = parentAdapter.page;
                int inputMode = DefectiveInputPage.DEFAULT_POSITION;
                DialogBuilder dialog = new DialogBuilder();
                final View rootView = LayoutInflater.from(page.getcontext()).inflate(R.layout.layout_defective_input, null);
                final LinearLayout defectiveLayout = rootView.findViewById(R.id.lyDefective);
                final RadioGroup typeGroup = rootView.findViewById(R.id.rg_type);
                final TextView titleText = rootView.findViewById(R.id.tv_dq_title);
                final LinearLayout titlesLayout = rootView.findViewById(R.id.tv_desc);
                final LinearLayout valuesLayout = rootView.findViewById(R.id.ly_values);
                final TextView textClassType = rootView.findViewById(R.id.tv_class_type);
                final EditText amountminus = rootView.findViewById(R.id.et_amount_minus);
                final EditText edRem = rootView.findViewById(R.id.edDefectiveRemark);
                Button btCancel = rootView.findViewById(R.id.bt_cancel);

                // Cancel only dismisses the dialog; the submit bean is simply dropped.
                btCancel.setOnClickListener(new DialogCloseListener2(dialog));
                Button btnImageAdd = rootView.findViewById(R.id.img_add);
                int toupload_pic = R.id.toupload_pic;
                NineGridView ngvToUpload = rootView.findViewById(toupload_pic);
                // Replacing the page's list empties the image grid for each new dialog; the
                // preview adapter and the add-image listener both read this same list.
                page.images = new ArrayList<>();
                DefectiveImagePreviewAdapter adapter3 = new DefectiveImagePreviewAdapter( page, page.images);
                btnImageAdd.setOnClickListener(new ImageGridClickListener(page, ngvToUpload, adapter3));
                // The grid holds at most three images.
                ngvToUpload.setMode(3);
                ngvToUpload.setAdapter(adapter3);
                ngvToUpload.setMaxSize(3);
                // If the page has no classes yet, a load is started so the class picker has data.
                if (StringUtils.isListEmpty(page.classes)) {
                    page.loadClasses(null);
                }

                //fill views.
                titleText.setText(page.getString(R.string.defectiveTitle));
                String[] titles = new String[]{
                        page.getString(R.string.craftName),
                        page.getString(R.string.number),
                        page.getString(R.string.opName),
                        page.getString(R.string.amount_date)
                };
                String[] values = new String[]{
                        gxBean.CraftCodeName,
                        String.valueOf(gxBean.EndQuantity),
                        gxBean.EmployeeName,
                        gxBean.StartTime
                };
                int []ratio = new int[]{};
                // The same ratio array is used for both rows so titles and values line up cell by
                // cell.
                DefectiveInputPage.fillRowCells(titlesLayout, titles, ratio);
                DefectiveInputPage.fillRowCells(valuesLayout, values, ratio);

                textClassType.setHint(page.getString(R.string.pleaseSelect));
                // Tapping the class field lets the listener write the choice into submitBean and
                // show it in textClassType.
                textClassType.setOnClickListener(new DefectiveAddClickListener(page, textClassType, submitBean));

                page.getString(R.string.number);
                // The bean is new, so quantity is 0 here and the field starts empty instead of
                // showing "0".
                String inputAmountText = (submitBean.quantity == 0 ? "" : String.valueOf(submitBean.quantity));
                QuantityChangeListener amountChangeListener = new QuantityChangeListener(submitBean);
                int xiaoyu = BrickLinearLayout.ZERO;
                if (amountminus != null) {
                    if (TextUtils.equals(inputAmountText, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                        inputAmountText = "";
                    }
                    amountminus.setText(inputAmountText);
                    // Puts the cursor after any preset text.
                    amountminus.setSelection(inputAmountText.length());
                    // The signed flag allows negative quantities to be typed.
                    amountminus.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    // Each edit is parsed as an integer and passed to the listener, which stores
                    // it in submitBean.quantity.
                    amountminus.addTextChangedListener(new IntegerTextWatcher(amountChangeListener));
                }
                // A null remark is shown as an empty field; edits go back into submitBean through
                // RemarkChangeListener.
                BrickLinearLayout.bindEditText(edRem, page.getString(R.string.remark2), submitBean.remark == null ? "" : submitBean.remark, new RemarkChangeListener(submitBean));
                // Major is selected by default, so a type is always chosen when confirming.
                typeGroup.check(R.id.rb_major);
                Button btConfirm = rootView.findViewById(R.id.bt_ok);
                btConfirm.setOnClickListener(new DefectiveSubmitClickListener(page, btConfirm, dialog, gxBean, submitBean, typeGroup));
                dialog.contentView = rootView;
                // The dialog spans the full screen width and is centred with a translucent
                // animation.
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(DeviceInfo2.getScreenWidth(), -1);
                params.windowAnimations = R.style.Animation_Translucent;
                params.gravity = Gravity.CENTER;
                dialog.params = params;
                dialog.showInContext(page.hostActivity);
            }
        });
    }

    /**
     * Marks rows as clickable so the click listener set in onBindViewHolder takes effect.
     */
    public final boolean isItemClickable() {
        return true;
    }
}
