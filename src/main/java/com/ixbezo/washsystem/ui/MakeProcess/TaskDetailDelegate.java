/*
 * Provides the layout manager, adapter and confirm action for a choose dialog that lists
 * ReDanEntity rows. On confirm it takes the first selected row from the activity's choose view. It
 * then fills an options dialog with that row's task number, craft styles, sign flag and an
 * import-history checkbox. Every button in the button row first gets a close action, and the right
 * button is then given the rework action. The rework action runs MakeProcessReworkFunction over a
 * copy of danInfoTempList and hands the outcome to ResultCallbackAdapter. The nested listeners
 * write back into the edit row or the entity they were given.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ParallelRunner;
import app.goodinput.listeners.ResultCallbackAdapter;
import app.json.GsonHolder;
import selection.SelectableItem2;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import java.util.ArrayList;

/**
 * ReDanEntity 选择列表的提供者；确认时为所选的第一项弹出操作对话框。
 */
public final class TaskDetailDelegate extends ChooseDialog.ChooseProvider<ReDanEntity> {
    public final MakeProcessInDriverInput activity;
    public final MakeOrderSelectAdapter adapter2;

    public TaskDetailDelegate(MakeProcessInDriverInput activity, MakeOrderSelectAdapter adapter) {
        this.activity = activity;
        this.adapter2 = adapter;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt createAdapter() {
        // Returns the adapter passed to the constructor rather than a new one, so SearchBarConfig
        // and ChooseViewCallback work on the same rows the dialog shows.
        return adapter2;
    }

    @Override
    public final String getTitle() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final void applySelection(ArrayList list) {
    }

    @Override
    public final void onItemSelected(SelectableItem2 item) {
        ReDanEntity entity = (ReDanEntity) item;
    }

    /**
     * 按钮点击时将 signFlag 填入编辑行
     */
    public static final class SignFlagClickListener implements View.OnClickListener {
        public final BrickLinearLayout.RowViews editRow;
        public final String signFlag;

        public SignFlagClickListener(BrickLinearLayout.RowViews editRow, String signFlag) {
            this.editRow = editRow;
            this.signFlag = signFlag;
        }

        @Override
        public final void onClick(View v) {
            // setText replaces whatever the user already typed in the row instead of appending to
            // it.
            editRow.input.setText(signFlag);
        }
    }

    @Override
    public final void onConfirm() {
        // Nothing happens when no row is selected; when several rows are selected, only the first
        // is used.
        if (StringUtils.isListEmpty(activity.chooseView.selectedItems)) {
            return;
        }
        ReDanEntity entity = (ReDanEntity) activity.chooseView.selectedItems.get(0);

        String taskNo = entity.TaskNo;
        DialogBuilder dialog = new DialogBuilder();
        // The layout is inflated with a null parent, so its root layout parameters are dropped;
        // the DialogParams set below give the window its size instead.
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.activity_makeprocess_option_copy, null);
        Button btnSign = contentView.findViewById(R.id.btn2);
        LinearLayout layout = contentView.findViewById(R.id.copycode2);

        LinearLayout layout2 = contentView.findViewById(R.id.changeRemark12);
        LinearLayout layoutRemark = contentView.findViewById(R.id.changeRemark);
        TextView signFlagValue = contentView.findViewById(R.id.tv2);
        TextView danInfo = contentView.findViewById(R.id.dryScale2);
        danInfo.setText(activity.getString(R.string.available_copy_limit) + CipherUtil.decodeXorUtf8(new byte[]{})
                + StringUtils.joinFieldValues(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), activity.danInfoTempList));

        TextView textView = contentView.findViewById(R.id.tv3);
        TextView craftInfo = contentView.findViewById(R.id.dryScale);
        LinearLayout view = contentView.findViewById(R.id.craft3);
        TextView copyText = contentView.findViewById(R.id.copyText);
        TextView craftStyleText = contentView.findViewById(2131363563);
        LinearLayout layout3 = contentView.findViewById(2131362776);
        CheckBox cb = contentView.findViewById(R.id.cb3);
        BrickLinearLayout wb = contentView.findViewById(R.id.btnWash);
        textView.setVisibility(View.GONE);
        dialog.contentView = contentView;
        // copyText shows the same task number that is later handed to the rework function.
        copyText.setText(taskNo);

        BrickLinearLayout.RowViews cbRow2 = wb.findCheckBoxRow();

        // The checkbox starts checked when isImportHistoryPics is non-zero. ImportHistoryListener
        // writes 1 or 0 back into this same entity, which is also the one passed to
        // MakeProcessReworkFunction.
        cbRow2.bindCheck(AppUpdater.getContext().getString(R.string.importHistoryPics), entity.isImportHistoryPics != 0,
                CipherUtil.decodeXorUtf8(new byte[]{}), new ImportHistoryListener(entity));


        BrickLinearLayout.RowViews editRow = wb.findEditRow(R.id.copycode2);
        editRow.bindTextInput(activity.getString(R.string.pleaseEnter), this.activity.getString(R.string.pleaseEnter), "", null);
        // Multi-line input lets long text, including a copied sign flag, wrap onto more lines.
        editRow.input.setSingleLine(false);

        cbRow2.label.setTextColor(activity.getResources().getColor(R.color.secondTextColor));

        String signFlag = entity.signFlag;
        // With a sign flag, the remark row shows it and the button copies it into the edit row. A
        // null or empty flag hides the row and removes any listener from the button.
        if (!TextUtils.isEmpty(signFlag)) {
            layout2.setVisibility(View.VISIBLE);
            signFlagValue.setText(signFlag);
            btnSign.setOnClickListener(new SignFlagClickListener(editRow, signFlag));
        } else {
            layout2.setVisibility(View.GONE);
            btnSign.setOnClickListener(null);
        }
        signFlagValue.setSingleLine(false);

        btnSign.setTextColor(ThemeValues.smallTextSize);

        // The craft style fields are treated as HTML and rendered as styled text.
        craftStyleText.setText(Html.fromHtml(entity.CraftStyle));
        craftInfo.setText(Html.fromHtml(entity.SendCraftStyle));
        BrickLinearLayout.ButtonRowViews twoRow = wb.addTwoButtonRow();

        twoRow.setAllClickListeners(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Closes the dialog, then hides the soft keyboard only when the activity still has
                // a focused view whose window token can be passed.
                dialog.dismissDialog();
                dialog.dialog.getWindow();
                // 关闭对话框后收起软键盘
                if (activity.getCurrentFocus() != null) {
                    ((InputMethodManager) activity.getcontext()
                            .getSystemService(CipherUtil.decodeXorUtf8(new byte[]{})))
                            .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        twoRow.setRightClickListeners(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The rework runs over a fresh list holding the entries of danInfoTempList, so
                // later changes to the activity's list do not change which items are processed.
                ArrayList params = new ArrayList<>();
                params.addAll(activity.danInfoTempList);
                EditText seq = editRow.input;

                GsonHolder gson = new GsonHolder();
                activity.showLoading(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                // Each entry of params goes to MakeProcessReworkFunction together with the task
                // number, the entity, the edit field and the Gson holder. The recoverer lambda
                // returns a new, empty MakeProcessReworkCompose for any item and error it is
                // given. ResultCallbackAdapter receives params, this delegate and the dialog.
                ParallelRunner.<Object, Object>runParallel(params, 2, 0, new MakeProcessReworkFunction(TaskDetailDelegate.this, taskNo, entity, seq, gson), (app.dialog.ParallelRunner.ErrorRecoverer) (item, error) -> new com.ixbezo.washsystem.entity.MakeProcessReworkCompose(), new ResultCallbackAdapter(1, params, TaskDetailDelegate.this, dialog));
            }
        });

        dialog.contentView = contentView;
        // The window uses the full screen width; the height of -2 is the value Android uses for
        // wrap-content. The window is centred on the screen.
        DialogBuilder.DialogParams customParams = new DialogBuilder.DialogParams(DeviceInfo2.getScreenWidth(), -2);
        customParams.windowAnimations = 2132018610;
        customParams.gravity = Gravity.CENTER;
        dialog.params = customParams;
        dialog.showInScrollView(activity.getcontext());
    }

    /**
     * “导入历史图片”勾选框的监听
     */
    public static final class ImportHistoryListener implements BrickLinearLayout.ValueListener {
        public final ReDanEntity entity;

        public ImportHistoryListener(ReDanEntity entity) {
            this.entity = entity;
        }

        @Override
        public final void onCleared() {
            // Clearing the checkbox resets the flag to 0, the same as unchecked.
            this.entity.isImportHistoryPics = 0;
        }

        @Override
        public final void onChanged(Object value) {
            // The value is cast to Boolean; true stores 1 and false stores 0, the integer form the
            // entity keeps.
            this.entity.isImportHistoryPics = (Boolean) value ? 1 : 0;
        }
    }
}
