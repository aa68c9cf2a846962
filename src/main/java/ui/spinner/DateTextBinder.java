/*
 * Binds one target to two callbacks: a picked date is written as year-month-day text into a
 * TextView target, and a dismissal invokes a Function0 target. Only the method that matches the
 * target's type can run; the other throws ClassCastException.
 */
package ui.spinner;

import app.date.DateFormatType;
import app.util3.DateUtils;
import picker.DatePickListener;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class DateTextBinder implements DismissListener, DatePickListener {
    public final Object target;

    public DateTextBinder(Object target) {
        this.target = target;
    }

    @Override
    public void onDatePicked(long date) {
        String yyyyMMdd = DateUtils.formatDate(date, DateFormatType.YEAR_MONTH_DAY);
        ((TextView) (View) target).setText(yyyyMMdd);

    }


    @Override
    public void onDismiss() {
        ((Function0) target).invoke();
    }
}
