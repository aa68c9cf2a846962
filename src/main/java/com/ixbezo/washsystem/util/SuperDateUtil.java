/*
 * Computes epoch-millisecond timestamps relative to the current time, converts between date
 * strings and millis, and builds TimePickerDialog instances bound to a TextView. Many results are
 * pinned to the signed-in user's timeHour with minutes zeroed, and seconds and millis are kept
 * from the source time. Parsing and formatting use the same Type-to-pattern mapping, so the string
 * helpers turn a string into millis, shift it, and format it back in the same pattern. Both dialog
 * builders use getMinumumDate as the lower bound and now plus offset as the upper bound. Only the
 * FragmentManager overload also makes a click on the TextView show the dialog.
 */
package com.ixbezo.washsystem.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SuperDateUtil {
    /**
     * 86,400,000 ms. It fits in an int before it is widened, so no cast is needed here.
     */
    public static long oneDay = 1000 * 60 * 60 * 24;
    /**
     * The (long) cast applies to the first factor, so the product (157,680,000,000) is computed in
     * long and does not overflow int. Each year counts as 365 days, with no leap days.
     */
    public static long fiveYears = (long) 5 * 365 * 24 * 60 * 60 * 1000;
    public static long tenYears = (long) 10 * 365 * 24 * 60 * 60 * 1000;
    /**
     * Shared static formats selected by Type in both dateMillsecondsFromString and
     * dateStringFromMillseconds. Patterns without a year parse missing fields from the epoch, so
     * "05-20" in monthDayFormat gives 20 May 1970, 00:00, in local time.
     */
    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    /**
     * ":00" is literal text, so formatting always prints zero minutes, and parsing reads only the
     * day and the hour.
     */
    public static SimpleDateFormat dayHourFormat = new SimpleDateFormat("dd HH:00");
    public static SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM");
    public static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat dateHourFormat = new SimpleDateFormat("yyyy-MM-dd HH");

    /**
     * Six days back, so together with today the range spans seven calendar days. The hour becomes
     * the user's timeHour and the minute becomes 0; without a user, the current hour is kept.
     */
    public static long aWeekAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis() - oneDay * 6);
        UserEntity currentUser = SPUtil.getUserSafely();
        if (currentUser != null) calendar.set(Calendar.HOUR_OF_DAY, currentUser.timeHour);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Same as aWeekAgo but shifted back four days instead of six.
     */
    public static long aWeekAgoByTomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis() - oneDay * 4);
        UserEntity currentUser = SPUtil.getUserSafely();
        if (currentUser != null) calendar.set(Calendar.HOUR_OF_DAY, currentUser.timeHour);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    public static int currentYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Returns 0 when parsing fails or when the Type matches no branch, so callers cannot tell a
     * failure apart from the epoch itself. HOURS_MINS maps to "MM-dd" and MONTH_DAY_HOUR_MIN maps
     * to "dd HH:00", exactly as in the formatter below.
     */
    public static long dateMillsecondsFromString(String s, Type type) {
        Date date = null;
        try {
            if (type == Type.ALL) {
                date = minuteFormat.parse(s);
            } else if (type == Type.YEAR_MONTH_DAY) {
                date = dateFormat.parse(s);
            } else if (type == Type.HOURS_MINS) {
                date = monthDayFormat.parse(s);
            } else if (type == Type.MONTH_DAY_HOUR_MIN) {
                date = dayHourFormat.parse(s);
            } else if (type == Type.YEAR_MONTH) {
                date = yearMonthFormat.parse(s);
            } else if (type == Type.YEAR) {
                date = yearFormat.parse(s);
            } else if (type == Type.YEAR_MONTH_DAY_HOUR) {
                date = dateHourFormat.parse(s);
            } else if (type == Type.YEAR_MONTH_DAY_HOUR_HIDDEN_MIN) {
                date = minuteFormat.parse(s);
            }
        } catch (ParseException e) {
            //ignore
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * Mirrors the parse mapping branch for branch. An unmatched Type yields an empty string.
     */
    public static String dateStringFromMillseconds(long timeMillseconds, Type type) {
        Date date = new Date(timeMillseconds);
        String rs = "";
        if (type == Type.ALL) {
            rs = minuteFormat.format(date);
        } else if (type == Type.YEAR_MONTH_DAY) {
            rs = dateFormat.format(date);
        } else if (type == Type.HOURS_MINS) {
            rs = monthDayFormat.format(date);
        } else if (type == Type.MONTH_DAY_HOUR_MIN) {
            rs = dayHourFormat.format(date);
        } else if (type == Type.YEAR_MONTH) {
            rs = yearMonthFormat.format(date);
        } else if (type == Type.YEAR) {
            rs = yearFormat.format(date);
        } else if (type == Type.YEAR_MONTH_DAY_HOUR) {
            rs = dateHourFormat.format(date);
        } else if (type == Type.YEAR_MONTH_DAY_HOUR_HIDDEN_MIN) {
            rs = minuteFormat.format(date);
        }
        return rs;
    }

    /**
     * Offsets from yesterdayWithDefaultHour(), which is built from the current day at the user's
     * hour. So day(0) is today at that hour, and day(-2) is 48 hours earlier.
     */
    public static long day(int day) {
        return yesterdayWithDefaultHour() + day * oneDay;
    }

    /**
     * Adds exact 24-hour steps rather than calendar days, so across a daylight-saving change the
     * local hour moves by one.
     */
    public static long dayWithGap(int gap, long time) {
        return time + gap * oneDay;
    }

    /**
     * Example: "2020-03-01" with YEAR_MONTH_DAY and gap -1 parses to midnight on 1 March,
     * subtracts 24 h, and formats "2020-02-29". An unparseable input starts from 0.
     */
    public static String dayWithGapInStringFormat(int gap, String time, Type sourceFormat) {
        return dateStringFromMillseconds(dateMillsecondsFromString(time, sourceFormat) + gap * oneDay, sourceFormat);
    }

    /**
     * set(year, month, 1) changes only the date fields. The hour is then set to the user's
     * timeHour and the minute to 0, while seconds and millis stay those of now.
     */
    public static long firstDayOfThisMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis());
        UserEntity currentUser = SPUtil.getUserSafely();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        if (currentUser != null) calendar.set(Calendar.HOUR_OF_DAY, currentUser.timeHour);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Fixed lower bound, 2016-01-01 00:00 local time, used by both picker builders. It returns
     * null if parsing fails.
     */
    public static Date getMinumumDate() {
        Date minimunDate = null;
        try {
            minimunDate = minuteFormat.parse("2016-01-01 00:00");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return minimunDate;
    }

    /**
     * A time of 0 shows an empty field instead of a 1970 date. The dialog is only built, not shown
     * or attached to a click.
     */
    public static TimePickerDialog getRawTimePickerDialogWithType(long time, final TextView textView, final Type timePickerType, final Type timeDisplayTypeFormat, OnDateSetListener caller, long offset) {
        textView.setText(time == 0 ? "" : dateStringFromMillseconds(time, timeDisplayTypeFormat));
        return getRawTimePickerWithTypeWithoutSetText(time, textView, timePickerType, timeDisplayTypeFormat, caller, offset);
    }

    /**
     * The TextView must have a hint, because getHint() is dereferenced for the title. The upper
     * bound is now plus offset, so passing oneDay allows picking up to 24 hours ahead. A time of 0
     * opens the wheels at today().
     */
    public static TimePickerDialog getRawTimePickerWithTypeWithoutSetText(long time, final TextView textView, final Type timePickerType, final Type timeDisplayTypeFormat, OnDateSetListener caller, long offset) {
        Date minimunDate = getMinumumDate();

        // When no listener is given, the chosen millis are written into the TextView using the
        // display format.
        final OnDateSetListener mDateSetListener = caller == null ? new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                String text = dateStringFromMillseconds(millseconds, timeDisplayTypeFormat);
                textView.setText(text);
            }
        } : caller;

        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(mDateSetListener)
                .setCancelStringId(ContextKeeper.getContext().getResources().getString(R.string.cancel))
                .setSureStringId(ContextKeeper.getContext().getResources().getString(R.string.sure))
                .setTitleStringId(textView.getHint().toString().trim())
                .setYearText(ContextKeeper.getContext().getResources().getString(R.string.year))
                .setMonthText(ContextKeeper.getContext().getResources().getString(R.string.month))
                .setDayText(ContextKeeper.getContext().getResources().getString(R.string.day))
                .setHourText(ContextKeeper.getContext().getResources().getString(R.string.hour))
                .setMinuteText(ContextKeeper.getContext().getResources().getString(R.string.minute))
                .setCyclic(false)
                .setMinMillseconds(minimunDate.getTime())
                .setMaxMillseconds(System.currentTimeMillis() + offset)
                .setCurrentMillseconds(time == 0 ? today() : time)
                .setThemeColor(ContextKeeper.getContext().getResources().getColor(R.color.bg_blue))
                .setType(timePickerType)
                .setWheelItemTextNormalColor(AppColors.se_hei)
                .setWheelItemTextSelectorColor(ContextKeeper.getContext().getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(16)
                .build();
        return dialog;
    }

    public static TimePickerDialog getTimePickerDialogWithType(long time, final TextView textView, FragmentManager manager, @Nullable final String tag) {
        // Wheels down to the hour, display in "yyyy-MM-dd HH:mm", default text-writing listener,
        // and at most one day ahead.
        return getTimePickerDialogWithType(time, textView, manager, tag, Type.YEAR_MONTH_DAY_HOUR, Type.ALL, null, oneDay);
    }

    /**
     * Uses one Type for both wheels and display, and goes through the six-argument overload with
     * no listener.
     */
    public static TimePickerDialog getTimePickerDialogWithType(long time, final TextView textView, final FragmentManager manager, @Nullable final String tag, final Type type) {
        return getTimePickerDialogWithType(time, textView, manager, tag, type, null);
    }

    /**
     * Calendar.add clamps the day of the month, so 31 March with gap -1 gives 28 or 29 February.
     * The time of day is unchanged.
     */
    public static long lastMonthWithGap(int gap) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.MONTH, gap);
        return calendar.getTimeInMillis();
    }

    /**
     * Round trip through oneMonthAgo(long, int): "2021-05" as YEAR_MONTH parses to 1 May 2021 and
     * comes back as "2021-04". For patterns with an hour, that hour is replaced by the user's
     * timeHour.
     */
    public static String lastMouth(String time, Type t) {
        return dateStringFromMillseconds(oneMonthAgo(dateMillsecondsFromString(time, t), -1), t);
    }

    public static String nextMouth(String time, Type t) {
        return dateStringFromMillseconds(oneMonthAgo(dateMillsecondsFromString(time, t), 1), t);
    }

    /**
     * Calendar.set on MONTH with the default lenient calendar does not clamp: on 31 March 2021 it
     * yields "31 February", which normalizes to 3 March. In January, month -1 rolls back to
     * December of the previous year.
     */
    public static long oneMonthAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis());
        UserEntity currentUser = SPUtil.getUserSafely();
        if (currentUser != null) calendar.set(Calendar.HOUR_OF_DAY, currentUser.timeHour);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Now minus one 24-hour step, at the user's hour with minute 0.
     */
    public static long theDayBeforeYesterdayWithDefaultHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis() - oneDay);
        UserEntity currentUser = SPUtil.getUserSafely();
        if (currentUser != null) calendar.set(Calendar.HOUR_OF_DAY, currentUser.timeHour);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    public static long today() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.getTimeInMillis();
    }

    /**
     * One 24-hour step after yesterdayWithDefaultHour(), which is itself built from the current
     * day.
     */
    public static long todayWithDefaultHour() {
       return yesterdayWithDefaultHour() + oneDay;
    }

    /**
     * Now plus one 24-hour step, at the user's hour with minute 0.
     */
    public static long tomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis() + oneDay);
        UserEntity currentUser = SPUtil.getUserSafely();
        if (currentUser != null) calendar.set(Calendar.HOUR_OF_DAY, currentUser.timeHour);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    public static long yesterdayWithDefaultHour() {
        return yesterdayWithDefaultHour(true);
    }

    public interface TimeSyncListener {
        /**
         * when time changed, use this method to show the text of time as you want.
         *
         * @param time date format string
         */
        void syncTimeWhenChooseTime(String time);
    }

    public static TimePickerDialog getTimePickerDialogWithType(long time, final TextView textView, final FragmentManager manager, @Nullable final String tag, final Type type, OnDateSetListener caller) {
        // Same Type for wheels and display, with a one-day upper offset.
        return getTimePickerDialogWithType(time, textView, manager, tag, type, type, caller, oneDay);
    }

    /**
     * Unlike the raw variant, a time of 0 is formatted as the epoch instead of left empty, and it
     * is passed straight to the wheels. The TextView needs a hint for the title.
     */
    public static TimePickerDialog getTimePickerDialogWithType(long time, final TextView textView, final FragmentManager manager, @Nullable final String tag, final Type timePickerType, final Type timeDisplayTypeFormat, OnDateSetListener caller, long offset) {
        textView.setText(dateStringFromMillseconds(time, timeDisplayTypeFormat));
        textView.setGravity(Gravity.CENTER);
        Date minimunDate = getMinumumDate();

        final OnDateSetListener mDateSetListener = caller == null ? new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                String text = dateStringFromMillseconds(millseconds, timeDisplayTypeFormat);
                textView.setText(text);
            }
        } : caller;

        final TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(mDateSetListener)
                .setCancelStringId(ContextKeeper.getContext().getResources().getString(R.string.cancel))
                .setSureStringId(ContextKeeper.getContext().getResources().getString(R.string.sure))
                .setTitleStringId(textView.getHint().toString().trim())
                .setYearText(ContextKeeper.getContext().getResources().getString(R.string.year))
                .setMonthText(ContextKeeper.getContext().getResources().getString(R.string.month))
                .setDayText(ContextKeeper.getContext().getResources().getString(R.string.day))
                .setHourText(ContextKeeper.getContext().getResources().getString(R.string.hour))
                .setMinuteText(ContextKeeper.getContext().getResources().getString(R.string.minute))
                .setCyclic(false)
                .setMinMillseconds(minimunDate.getTime())
                .setMaxMillseconds(System.currentTimeMillis() + offset)
                .setCurrentMillseconds(time)
                .setThemeColor(ContextKeeper.getContext().getResources().getColor(R.color.bg_blue))
                .setType(timePickerType)
                .setWheelItemTextNormalColor(AppColors.se_hei)
                .setWheelItemTextSelectorColor(ContextKeeper.getContext().getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(16)
                .build();

        // This click binding is what opens the dialog; the caller only keeps the returned
        // instance.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show(manager, tag);
            }
        });
        return dialog;
    }

    /**
     * Shifts current by gap months using set, with the same lenient overflow as oneMonthAgo(). The
     * hour becomes the user's timeHour and the minute 0, while seconds and millis come from
     * current.
     */
    public static long oneMonthAgo(long current, int gap) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(current);
        UserEntity currentUser = SPUtil.getUserSafely();
        if (currentUser != null) calendar.set(Calendar.HOUR_OF_DAY, currentUser.timeHour);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + gap);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Reads the current time, not the previous day. With false, the current instant is returned
     * unchanged; with true, the hour and minute are pinned as in the other helpers.
     */
    public static long yesterdayWithDefaultHour(boolean needDefaultHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (needDefaultHour) {
            UserEntity currentUser = SPUtil.getUserSafely();
            if (currentUser != null) calendar.set(Calendar.HOUR_OF_DAY, currentUser.timeHour);
            calendar.set(Calendar.MINUTE, 0);
        }
        return calendar.getTimeInMillis();
    }

}
