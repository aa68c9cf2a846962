/*
 * Loads a task's existing record for editing by sending the form's task number, then fills the
 * edit page from the returned data. A missing response or an empty task list shows a mismatch
 * message and leaves the form untouched. Otherwise the form is loaded, and the subtitle, receive
 * date and date picker are set. Pictures are refreshed, the receive-record rows are rebuilt, and
 * applyServerTask finishes the page update.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.TaskReceInfo;
import com.ixbezo.washsystem.entity.TeSiPForm;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

import app.util2.StringUtils;
import app.util3.DateUtils;
import app.date.DateFormatType;

public final class TaskEditLoadCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final TaskEditSingleInputPage page;

    public TaskEditLoadCallback(TaskEditSingleInputPage taskEditSingleInputPage) {
        this.page = taskEditSingleInputPage;
    }

    @Override
    public final void fillParams(HashMap map) {
        map.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), this.page.form.taskNo);
    }

    @Override
    public final void onResult(Object obj) {
        SimpleTaskInfoListData simpleTaskInfoListData = (SimpleTaskInfoListData) obj;
        TaskEditSingleInputPage taskEditSingleInputPage = this.page;
        // A null response and an empty taskInfo list both count as a mismatch, and nothing below
        // runs.
        if (simpleTaskInfoListData == null || StringUtils.isListEmpty(simpleTaskInfoListData.taskInfo)) {
            taskEditSingleInputPage.showMessage(taskEditSingleInputPage.getString(R.string.orderAndInfoMisMatch));
            return;
        }
        TeSiPForm form = taskEditSingleInputPage.form;
        String taskNo = form.taskNo;
        // A builder started with the legacy base URL from Constans is passed into loadFrom along
        // with the response and task number.
        StringBuilder builder = new StringBuilder().append(Constans.getLegacyBaseUrl());
        form.loadFrom(simpleTaskInfoListData, taskNo,
                androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        taskEditSingleInputPage.title.subtitleText.setText(taskEditSingleInputPage.form.taskNo);
        // The subtitle is hidden when the form's task number is empty after loading.
        taskEditSingleInputPage.title.subtitleText.setVisibility(TextUtils.isEmpty(taskEditSingleInputPage.form.taskNo) ? View.GONE : View.VISIBLE);
        String strReceivDateForDisplay = taskEditSingleInputPage.form.receivDateForDisplay();
        // An empty display date gives the picker an initial time of 0; otherwise the text is
        // parsed in the ALL format.
        long date = TextUtils.isEmpty(strReceivDateForDisplay) ? 0L : DateUtils.parseDate(strReceivDateForDisplay, DateFormatType.ALL);
        taskEditSingleInputPage.receivDateText.setText(strReceivDateForDisplay);
        // The new picker reads and writes receivDateText in the ALL format for both of its format
        // arguments.
        taskEditSingleInputPage.datePicker = DateUtils.createDatePicker(date, taskEditSingleInputPage.receivDateText, DateFormatType.ALL, DateFormatType.ALL, null, 86400000L);
        taskEditSingleInputPage.receivDateText.setOnClickListener(new TaskEditDialogClickListener(taskEditSingleInputPage));
        taskEditSingleInputPage.refreshPics();
        // Old record rows are removed first, so reloading never stacks duplicates. The section is
        // then shown only when the form reports records to display.
        taskEditSingleInputPage.additional_footer.removeAllViews();
        if (!taskEditSingleInputPage.form.shouldShowReceRecords()) {
            taskEditSingleInputPage.additional_section.setVisibility(View.GONE);
        } else {
            taskEditSingleInputPage.additional_section.setVisibility(View.VISIBLE);
            LayoutInflater layoutInflaterFrom = LayoutInflater.from(taskEditSingleInputPage);
            for (int i = 0; i < taskEditSingleInputPage.form.receList.size(); i++) {
                TaskReceInfo taskReceInfo = taskEditSingleInputPage.form.receList.get(i);
                // Null records are skipped. Every other record becomes one row, inflated without
                // attaching to its parent so that addView attaches it exactly once.
                if (taskReceInfo != null) {
                    View viewInflate = layoutInflaterFrom.inflate(R.layout.task_edit_rece_record_row, taskEditSingleInputPage.additional_footer, false);
                    ((TextView) viewInflate.findViewById(R.id.leftCell)).setText(taskReceInfo.recordCellLeft());
                    ((TextView) viewInflate.findViewById(R.id.rightCell)).setText(taskReceInfo.recordCellRight());
                    taskEditSingleInputPage.additional_footer.addView(viewInflate);
                }
            }
        }
        // applyServerTask runs last, after every view above has been filled.
        TaskEditSingleInputPage.applyServerTask(taskEditSingleInputPage);
    }
}
