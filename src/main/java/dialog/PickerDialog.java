/*
 * Shows the platform date picker, preset from config.currentDate and limited by config.minDate and
 * config.maxDate. It then turns the picked day, plus the current date's hour and minute, into
 * epoch milliseconds for config.owner. DateParts months count from 1 and Calendar months from 0,
 * so each DateParts month is shifted down by one.
 */
package dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import app.date.DateParts;
import timepicker.PickerConfig;

/** The date picker dialog: shows {@link #config}'s date and hands the picked time to its owner. */
public final class PickerDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Both callbacks read this, so set its fields before the dialog is created.
     */
    public PickerConfig config = new PickerConfig();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DateParts current = config.currentDate;
        Calendar calendar = Calendar.getInstance();
        // When currentDate is unset, the calendar keeps the present time. Otherwise DateParts
        // month 3 becomes Calendar month 2 (March).
        if (!current.unset) {
            calendar.set(current.year, current.month - 1, current.day, current.hour, current.minute);
        }
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (!config.minDate.unset) {
            dialog.getDatePicker().setMinDate(millisOf(config.minDate));
        }
        if (!config.maxDate.unset) {
            dialog.getDatePicker().setMaxDate(millisOf(config.maxDate));
        }
        dialog.setTitle(config.titleText);
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        DateParts current = config.currentDate;
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the seconds and milliseconds, so the result falls on a whole minute.
        calendar.clear();
        // The DatePicker month is already 0-based, so there is no minus one here. The hour and
        // minute come from currentDate, or are midnight when it is unset.
        calendar.set(year, month, dayOfMonth, current.unset ? 0 : current.hour, current.unset ? 0 : current.minute);
        if (config.owner != null) {
            config.owner.onDatePicked(calendar.getTimeInMillis());
        }
    }

    /**
     * Converts a picker bound the same way: 1-based month, seconds and milliseconds cleared.
     */
    private static long millisOf(DateParts parts) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(parts.year, parts.month - 1, parts.day, parts.hour, parts.minute);
        return calendar.getTimeInMillis();
    }
}
