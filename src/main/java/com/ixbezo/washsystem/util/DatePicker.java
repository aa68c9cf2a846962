/*
 * Keeps one selected instant in milliseconds and converts it to and from text through
 * SuperDateUtil in the format chosen by withTime. The constructors and setMode compute a default
 * of today plus dayOffset at 00:00 or 23:59. setYear and setDate move the selection. show opens a
 * TimePickerDialog positioned on the selection, and onDateSet stores the date the user confirms
 * unless confirmListener vetoes it. checkDateRange compares the text of two pickers.
 */
package com.ixbezo.washsystem.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixbezo.washsystem.R;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * A date (or date and time) picker for a query range, shown as a {@link TimePickerDialog}. It keeps
 * the confirmed date as text: "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" when built with time.
 */
public class DatePicker implements OnDateSetListener {
    private final FragmentActivity activity;
    private final boolean withTime;
    private final boolean isStart;
    private TextView targetView;
    /**
     * The title is also the fragment tag used by showNow.
     */
    private String title = "";
    /**
     * An offset in days from today, for example 0 for today or -7 for a week back.
     */
    private int dayOffset;
    /**
     * The selection is held as epoch milliseconds. setDate and the defaults never leave it at 0.
     */
    private long selected;
    private DateCancelListener cancelListener;
    private DateConfirmListener confirmListener;

    public DatePicker(FragmentActivity activity) {
        this(activity, false, true, null);
    }

    /** isStart: with time, the default time is 00:00 for a start picker and 23:59 for an end picker. */
    public DatePicker(FragmentActivity activity, boolean withTime, boolean isStart) {
        this(activity, withTime, isStart, null);
    }

    public DatePicker(FragmentActivity activity, boolean withTime, boolean isStart, TextView targetView) {
        this.activity = activity;
        this.withTime = withTime;
        this.isStart = isStart;
        this.targetView = targetView;
        // dayOffset is still 0 at this point, so a new picker starts on today until setMode is
        // called.
        this.selected = defaultMillis();
    }

    /** Days from today of the default date. */
    public void setMode(int dayOffset) {
        this.dayOffset = dayOffset;
        // Recomputing the default overwrites any setYear or setDate made earlier, so setMode must
        // come first.
        this.selected = defaultMillis();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The year the picker opens on. */
    public void setYear(int year) {
        // Month, day and time are kept. With Calendar's default leniency, a 29 February moved to a
        // non-leap year rolls to 1 March.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selected);
        calendar.set(Calendar.YEAR, year);
        selected = calendar.getTimeInMillis();
    }

    /** The view that shows each confirmed date. */
    public void setTargetView(TextView targetView) {
        this.targetView = targetView;
    }

    public void setOnCancelListener(DateCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnConfirmListener(DateConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public String getSelectedDate() {
        return SuperDateUtil.dateStringFromMillseconds(selected, type());
    }

    public String getDefaultDate() {
        return SuperDateUtil.dateStringFromMillseconds(defaultMillis(), type());
    }

    /** Sets the selected date from its text; empty text selects the default date. */
    public void setDate(String date) {
        // A parse result of 0 is treated like empty text and gives the default date.
        long millis = TextUtils.isEmpty(date) ? 0 : SuperDateUtil.dateMillsecondsFromString(date, type());
        selected = millis == 0 ? defaultMillis() : millis;
        // Unlike onDateSet, this path does not consult confirmListener.
        if (targetView != null) {
            targetView.setText(getSelectedDate());
        }
    }

    public void show() {
        // A new dialog is built on every call, starting at the current selection. setType(type())
        // chooses date-only or date-and-time wheels, and the earliest selectable date comes from
        // SuperDateUtil.getMinumumDate.
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(activity.getString(R.string.cancel))
                .setSureStringId(activity.getString(R.string.sure))
                .setTitleStringId(title)
                .setYearText(activity.getString(R.string.year))
                .setMonthText(activity.getString(R.string.month))
                .setDayText(activity.getString(R.string.day))
                .setHourText(activity.getString(R.string.hour))
                .setMinuteText(activity.getString(R.string.minute))
                .setCyclic(false)
                .setMinMillseconds(SuperDateUtil.getMinumumDate().getTime())
                .setCurrentMillseconds(selected)
                .setThemeColor(activity.getResources().getColor(R.color.bg_blue))
                .setType(type())
                .setWheelItemTextNormalColor(AppColors.se_hei)
                .setWheelItemTextSelectorColor(activity.getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(16)
                .build();
        // showNow runs the fragment transaction at once, so getDialog on the next line can already
        // return the created dialog.
        dialog.showNow(activity.getSupportFragmentManager(), title);
        Dialog shown = dialog.getDialog();
        if (shown != null) {
            // This listener fires for back or an outside touch only; a confirmed date goes through
            // onDateSet instead.
            shown.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The new value is stored before the listener runs so that onConfirm can read it through
        // getSelectedDate. A false return restores the previous value and leaves the target view
        // unchanged.
        long previous = selected;
        selected = millseconds;
        if (confirmListener != null && !confirmListener.onConfirm()) {
            selected = previous;
            return;
        }
        if (targetView != null) {
            targetView.setText(getSelectedDate());
        }
    }

    /**
     * Returns an error message when the start picker's date is after the end picker's, else "".
     * sameDayAllowed false also rejects equal dates.
     */
    public static String checkDateRange(DatePicker start, DatePicker end, boolean sameDayAllowed) {
        // The formatted strings are compared as text. Their zero-padded fixed-width fields order
        // like time, so month "09" sorts before "10". With time, equality means the same minute.
        int order = start.getSelectedDate().compareTo(end.getSelectedDate());
        if (order > 0 || (order == 0 && !sameDayAllowed)) {
            // The message is read through the start picker's activity.
            return start.activity.getString(R.string.complete_select_end_time);
        }
        return "";
    }

    /**
     * The default allows equal dates.
     */
    public static String checkDateRange(DatePicker start, DatePicker end) {
        return checkDateRange(start, end, true);
    }

    private Type type() {
        return withTime ? Type.ALL : Type.YEAR_MONTH_DAY;
    }

    /**
     * Today plus dayOffset, set to 00:00:00.000 for a start picker or 23:59:00.000 for an end
     * picker. Seconds are zeroed, so the end default is 23:59:00 and not 23:59:59.
     */
    private long defaultMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, isStart ? 0 : 23);
        calendar.set(Calendar.MINUTE, isStart ? 0 : 59);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
