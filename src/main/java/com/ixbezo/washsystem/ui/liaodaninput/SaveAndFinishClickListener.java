/*
 * Saves the chemical task and finishes. On click it reads the temperature, dilution and duration
 * inputs and the step name label, writes them onto taskNo, and passes taskNo, the dialog and both
 * lists to page.submitChemicalTask with the flag true. Apart from that flag, its values and calls
 * are the same as SaveTaskClickListener's.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.ChemicalTaskNo;

import app.util2.StringUtils;

import java.util.ArrayList;

/**
 * 保存以完成。
 *
 * 读取三个输入框（温度/浓度/时长）和工序名写入任务，以 saveAndFinish=true 交给页面处理。
 */
public final class SaveAndFinishClickListener implements View.OnClickListener {
    // 外部类实例
    public final ChemicalInputPage page;
    /**
     * The views are kept rather than their text, so each click reads whatever is typed at that
     * moment.
     */
    public final EditText temperatureInput;
    public final EditText dilutionInput;
    public final EditText durationInput;
    public final TextView stepNameView;
    public final ChemicalTaskNo taskNo;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    /**
     * Both lists are not read here; they are handed unchanged to submitChemicalTask.
     */
    public final ArrayList list1;
    public final ArrayList list2;

    public SaveAndFinishClickListener(ChemicalInputPage page, EditText temperatureInput, EditText dilutionInput, EditText durationInput, TextView stepNameView, ChemicalTaskNo taskNo, com.google.android.material.bottomsheet.BottomSheetDialog dialog, ArrayList list1, ArrayList list2) {
        this.page = page;
        this.temperatureInput = temperatureInput;
        this.dilutionInput = dilutionInput;
        this.durationInput = durationInput;
        this.stepNameView = stepNameView;
        this.taskNo = taskNo;
        this.dialog = dialog;
        this.list1 = list1;
        this.list2 = list2;
    }

    /**
     * 保存以完成。
     * <p>
     * 读取三个数字输入框和工序名回写到 taskNo，空值按 0 或空字符串处理。
     */
    @Override
    public void onClick(View v) {
        // 从三个数字输入框读取最新值回写到 taskNo
        final String temperature = StringUtils.getTrimmedText(temperatureInput);
        final String dilution = StringUtils.getTrimmedText(dilutionInput);
        final String duration = StringUtils.getTrimmedText(durationInput);
        final String stepOrder = StringUtils.getTrimmedLabel(stepNameView);
        // An empty trimmed value becomes 0. Any other text must parse as a double, for example
        // "45.5" gives 45.5, or NumberFormatException is thrown before taskNo is submitted.
        taskNo.temperature = TextUtils.isEmpty(temperature) ? 0D : Double.parseDouble(temperature);
        taskNo.dilution = TextUtils.isEmpty(dilution) ? 0D : Double.parseDouble(dilution);
        // Duration is parsed as an int, so "30" gives 30, while "30.5" throws
        // NumberFormatException.
        taskNo.duration = TextUtils.isEmpty(duration) ? 0 : Integer.parseInt(duration);
        // TextUtils.isEmpty is true for both null and "", so either one stores "" and stepName is
        // never null from this path.
        taskNo.stepName = TextUtils.isEmpty(stepOrder) ? "" : stepOrder;
        // saveAndFinish=true 进入完成分支
        page.submitChemicalTask(taskNo, dialog, true, list1, list2);
    }
}
