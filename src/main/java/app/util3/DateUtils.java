/*
 * Converts between millisecond timestamps and text using shared static SimpleDateFormat instances,
 * each picked by a DateFormatType value. It also computes boundary timestamps (four days ago,
 * yesterday, today, tomorrow, month start, a month offset). In each of these the hour is aligned
 * to the stored user's timeHour from UserSession.getCurrentUser, and the clock hour is kept when
 * no user is stored. createDatePicker and setupDatePicker fill a PickerConfig with resource labels
 * and colours, a selectable range from parseDefaultDate to now plus an offset, and a listener that
 * writes the picked value back into a TextView. setupDatePicker also shows the current value in
 * the view and makes a click on the view open the dialog.
 */
package app.util3;

import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.date.DateParts;
import dialog.PickerDialog;
import app.imageupload.ColorResolver;
import picker.DatePickListener;
import timepicker.PickerConfig;

/**
 * 时间日期工具类.
 */
public final class DateUtils {

    /**
     * Used for both ALL and YEAR_MONTH_DAY_HOUR_HIDDEN_MIN in parseDate and formatDate, and for
     * the fixed earliest date in parseDefaultDate. Locale.US keeps digits and names the same
     * whatever the device locale is.
     */
    public static final SimpleDateFormat fullFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);

    /**
     * Each remaining format is tied to exactly one DateFormatType in both parseDate and
     * formatDate, so changing a pattern changes parsing and formatting together.
     */
    public static final SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);

    public static final SimpleDateFormat hoursMinsFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);

    public static final SimpleDateFormat monthDayHourMinFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
    public static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);

    public static final SimpleDateFormat yearFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);

    public static final SimpleDateFormat yearMonthDayHourFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);

    /**
     * 四天前的时间，小时对齐到用户的起始小时，分钟清零.
     */
    public static long getStartOfRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear(); // 清除信息
        // 345600000 ms is 4 × 86,400,000, so the calendar starts at the current clock time four
        // days earlier. Only the hour and minute are then replaced. For example, with timeHour 6
        // the result is 06:00 four days ago.
        calendar.setTimeInMillis(System.currentTimeMillis() - 345600000);
        UserEntity user = UserSession.getCurrentUser();
        // With no stored user the hour stays the current clock hour, but the minute is still set
        // to 0 on the next line.
        if (user != null) calendar.set(Calendar.HOUR_OF_DAY, user.timeHour); //小时
        calendar.set(Calendar.MINUTE, 0); // 分
        return calendar.getTimeInMillis();
    }

    /**
     * Returns epoch milliseconds for text in the format chosen by format_event. A ParseException,
     * or a type that matches no branch, leaves the date null and returns 0. Callers therefore
     * cannot tell a failure from the epoch itself.
     */
    public static long parseDate(String data, DateFormatType format_event) {
        Date stringToDate = null;
        try {
            // ALL and YEAR_MONTH_DAY_HOUR_HIDDEN_MIN both go through fullFormat, so they accept
            // the same text.
            if (format_event == DateFormatType.ALL) stringToDate = fullFormat.parse(data);
            else if (format_event == DateFormatType.YEAR_MONTH_DAY) stringToDate = yearMonthDayFormat.parse(data);
            else if (format_event == DateFormatType.HOURS_MINS) stringToDate = hoursMinsFormat.parse(data);
            else if (format_event == DateFormatType.MONTH_DAY_HOUR_MIN) stringToDate = monthDayHourMinFormat.parse(data);
            else if (format_event == DateFormatType.YEAR_MONTH) stringToDate = yearMonthFormat.parse(data);
            else if (format_event == DateFormatType.YEAR) stringToDate = yearFormat.parse(data);
            else if (format_event == DateFormatType.YEAR_MONTH_DAY_HOUR) stringToDate = yearMonthDayHourFormat.parse(data);
            else if (format_event == DateFormatType.YEAR_MONTH_DAY_HOUR_HIDDEN_MIN) stringToDate = fullFormat.parse(data);
        } catch (ParseException e) {
            // 解析失败时按 0 处理
        }
        // Also reached when format_event is null, because no branch matches.
        if (null == stringToDate) {
            return 0;
        }
        return stringToDate.getTime();
    }

    /**
     * 日期格式化
     *
     * @param data         日期
     * @param format_event 日期格式类型
     * @return String 无值传空
     */
    public static String formatDate(long data, DateFormatType format_event) {
        // A value of 0 is formatted as the epoch date rather than as an empty string. Only an
        // unmatched type returns "", so callers wanting a blank field must check for 0 themselves,
        // as bindDatePicker does.
        Date time = new Date(data);
        if (format_event == DateFormatType.ALL) return fullFormat.format(time);
        else if (format_event == DateFormatType.YEAR_MONTH_DAY) return yearMonthDayFormat.format(time);
        else if (format_event == DateFormatType.HOURS_MINS) return hoursMinsFormat.format(time);
        else if (format_event == DateFormatType.MONTH_DAY_HOUR_MIN) return monthDayHourMinFormat.format(time);
        else if (format_event == DateFormatType.YEAR_MONTH) return yearMonthFormat.format(time);
        else if (format_event == DateFormatType.YEAR) return yearFormat.format(time);
        else if (format_event == DateFormatType.YEAR_MONTH_DAY_HOUR) return yearMonthDayHourFormat.format(time);
        else if (format_event == DateFormatType.YEAR_MONTH_DAY_HOUR_HIDDEN_MIN) return fullFormat.format(time);
        else return "";
    }

    /**
     * 本月一号，小时对齐到用户的起始小时，分钟清零.
     *
     * @return 本月开头的时间戳
     */
    public static long getMonthStart() {
        Calendar longTime = Calendar.getInstance();
        longTime.clear(); // 清除信息
        longTime.setTimeInMillis(System.currentTimeMillis());
        UserEntity user = UserSession.getCurrentUser();
        // Only the year, month and day fields are set, so the time of day still comes from now
        // until the hour and minute are replaced below. For example, on 17 March at 14:25 with
        // timeHour 8 the result is 1 March 08:00.
        longTime.set(longTime.get(Calendar.YEAR), longTime.get(Calendar.MONTH), 1);
        if (user != null) longTime.set(Calendar.HOUR_OF_DAY, user.timeHour); //开始小时
        longTime.set(Calendar.MINUTE, 0); // 分
        return longTime.getTimeInMillis();
    }

    /**
     * 选择器可选的最早日期，解析失败返回 null.
     */
    public static Date parseDefaultDate() {
        // The fixed text is parsed again with fullFormat on every call. On failure the stack trace
        // is printed and null is returned, and both picker builders dereference that result.
        Date maxDate = null;
        try {
            maxDate = fullFormat.parse(CipherUtil.decodeXorUtf8(new byte[]{}));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return maxDate;
    }

    /**
     * Shows the date as YEAR_MONTH_DAY text, or an empty field for 0, and returns a picker that
     * uses the same type for its wheels and its text. 31536000000 ms is 365 days, so the latest
     * selectable day is about a year ahead. No click listener is attached here, so the caller
     * decides when to show the dialog.
     */
    public static PickerDialog bindDatePicker(long date, TextView text, DatePickListener listener) { // 时间日期选择器绑定
        DateFormatType formatType = DateFormatType.YEAR_MONTH_DAY;

        // The 0 check keeps an unset date from appearing as the epoch date.
        String pitcherratio = (date == 0) ? "" : DateUtils.formatDate(date, formatType);

        text.setText(pitcherratio);
        return createDatePicker(date, text, formatType, formatType, listener, 31536000000L);
    }


    /*【创 建】时间日期选择器 */
    public static PickerDialog createDatePicker(
            long pickerDate,
            TextView inputTextView,
            DateFormatType pickerFormat,
            DateFormatType textFormat,
            DatePickListener listener,
            long maxYear
    ) {
        // This result must not be null, because minDate.getTime() is called when the range is set
        // below.
        Date minDate = parseDefaultDate();

        PickerConfig config = new PickerConfig();
        // The default listener formats the picked time with textFormat and writes it into the same
        // view. A caller-supplied listener replaces it, and then the view is only updated if that
        // listener does so.
        config.owner = (null == listener) ? new DatePickListener() {
            @Override
            public void onDatePicked(long date) {
                String time = DateUtils.formatDate(date, textFormat);
                inputTextView.setText(time);
            }
        } : listener;
        config.cancelText = AppUpdater.getContext().getResources().getString(R.string.picker_cancel);
        config.sureText = AppUpdater.getContext().getResources().getString(R.string.picker_select);
        // The view must have a hint: its trimmed text becomes the dialog title, and getHint()
        // returning null would throw here.
        config.titleText = inputTextView.getHint().toString().trim();// 标题取自输入框提示

        config.calendarLabel = AppUpdater.getContext().getResources().getString(R.string.P_calendar);
        config.yearLabel = AppUpdater.getContext().getResources().getString(R.string.P_year);
        config.monthLabel = AppUpdater.getContext().getResources().getString(R.string.P_month);
        config.dayLabel = AppUpdater.getContext().getResources().getString(R.string.P_day);//日
        config.hourLabel = AppUpdater.getContext().getResources().getString(R.string.P_hour);
        config.cyclic = false;

        // 可选范围：最早日期到当前时间加 maxYear
        DateParts startTimeDateParts = new DateParts(minDate.getTime());
        config.minDate = startTimeDateParts;
        // maxYear is a millisecond offset added to the current time; for example, 86400000 allows
        // choices up to one day ahead.
        DateParts endDateParts = new DateParts(System.currentTimeMillis() + maxYear);
        config.maxDate = endDateParts;

        // 0 means no value, so the wheels open at the current time instead of the epoch.
        long entTime = (pickerDate == 0) ? getCurrentTimeMillis() : pickerDate;
        DateParts dateParts = new DateParts(entTime);
        config.currentDate = dateParts;


        config.themeColor = ColorResolver.getColor(R.color.picker_background);
        config.type = pickerFormat;
        config.textColor = ThemeValues.textColor;
        config.topbarColor = ColorResolver.getColor(R.color.picker_topbar);
        config.textSize = 16;
        PickerDialog dialog = new PickerDialog();
        dialog.config = config;
        return dialog;
    }

    /**
     * Uses YEAR_MONTH_DAY_HOUR wheels, ALL-format text, the default PreviewCallback and a range
     * ending one day (86400000 ms) after now. The returned dialog is dropped; it opens when the
     * view is clicked.
     */
    public static void showDatePicker(long pickerDate, TextView inputTextView, FragmentManager manager, @Nullable String tag) {
        setupDatePicker(pickerDate, inputTextView, manager, tag, DateFormatType.YEAR_MONTH_DAY_HOUR, DateFormatType.ALL, null, 86400000L);
    }

    /**
     * Uses the same type for the wheels and for the text written back, with the range ending one
     * day after now.
     */
    public static void showDatePickerWithType(long pickerDate,
                                              TextView inputTextView,
                                              FragmentManager manager,
                                              @Nullable String tag,
                                              DateFormatType pickerFormat
    ) {
        setupDatePicker(pickerDate, inputTextView, manager, tag, pickerFormat, pickerFormat, null, 86400000L);
    }

    /**
     * A non-null listener replaces the PreviewCallback, so the view's text is no longer updated by
     * this class after a pick.
     */
    public static void showDatePickerWithListener(
            long pickerDate,
            TextView inputTextView,
            FragmentManager manager,
            @Nullable String tag,
            DateFormatType pickerFormat,
            DatePickListener listener
    ) {
        setupDatePicker(pickerDate, inputTextView, manager, tag, pickerFormat, pickerFormat, listener, 86400000L);
    }

    /**
     * 显示当前日期并绑定点击弹出选择器.
     */
    public static PickerDialog setupDatePicker(
            long pickerDate,
            TextView inputTextView,
            FragmentManager manager,
            @Nullable String tag,
            DateFormatType pickerFormat,
            DateFormatType textFormat,
            DatePickListener listener,
            long maxYear
    ) {
        // Unlike bindDatePicker, pickerDate is formatted as given, so 0 shows the epoch date
        // rather than an empty field.
        String unparseValue = formatDate(pickerDate, textFormat);
        inputTextView.setText(unparseValue);
        inputTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        Date minDate = parseDefaultDate();
        PickerDialog newer = null;
        {
            PickerConfig config = new PickerConfig();
            if (null == listener) {
                // PreviewCallback receives textFormat and the view, so picks are written back in
                // the same format as the initial text.
                listener = new PreviewCallback(textFormat, inputTextView);
            }
            config.owner = listener;
            config.cancelText = AppUpdater.getContext().getResources().getString(R.string.picker_cancel);
            config.sureText = AppUpdater.getContext().getResources().getString(R.string.picker_select);
            config.titleText = inputTextView.getHint().toString().trim();// 标题取自输入框提示

            config.calendarLabel = AppUpdater.getContext().getResources().getString(R.string.P_calendar);
            config.yearLabel = AppUpdater.getContext().getResources().getString(R.string.P_year);
            config.monthLabel = AppUpdater.getContext().getResources().getString(R.string.P_month);
            config.dayLabel = AppUpdater.getContext().getResources().getString(R.string.P_day);//日
            config.hourLabel = AppUpdater.getContext().getResources().getString(R.string.P_hour);
            config.cyclic = false;

            // 可选范围：最早日期到当前时间加 maxYear
            DateParts startTimeDateParts = new DateParts(minDate.getTime());
            config.minDate = startTimeDateParts;
            DateParts endDateParts = new DateParts(System.currentTimeMillis() + maxYear);
            config.maxDate = endDateParts;


            // The wheels open at pickerDate exactly as passed; 0 is not replaced by the current
            // time as it is in createDatePicker.
            DateParts dateParts = new DateParts(pickerDate);
            config.currentDate = dateParts;

            config.themeColor = ColorResolver.getColor(R.color.picker_background);
            config.type = pickerFormat;
            config.textColor = ThemeValues.textColor;
            config.topbarColor = ColorResolver.getColor(R.color.picker_topbar);
            config.textSize = 16;
            config.fixedHeight = 0xf8;
            config.useFixedHeight = true;
            newer = new PickerDialog();
            newer.config = config;
        }
        {
            // setOnClickListener replaces any earlier listener on the view, so calling this again
            // rebinds the view to the newly built dialog.
            DialogClickListener clickListener = new DialogClickListener(newer, manager, tag);
            inputTextView.setOnClickListener(clickListener);
        }
        return newer;

    }


    /**
     * Shifts a timestamp by a number of months (negative moves back), then sets the user's hour
     * and minute 0. The lenient Calendar rolls overflow forward. For example, 31 January plus 1
     * month becomes 3 March in a non-leap year, and month 11 plus 2 becomes February of the next
     * year.
     */
    public static long addMonths(int months, long attendTimeout) {
        Calendar longTime = Calendar.getInstance();
        longTime.clear(); // 清除信息
        longTime.setTimeInMillis(attendTimeout);
        UserEntity user = UserSession.getCurrentUser();
        if (user != null) longTime.set(Calendar.HOUR_OF_DAY, user.timeHour); //开始小时
        // get(MONTH) reads the month of attendTimeout; setting the hour first does not change it.
        longTime.set(Calendar.MONTH, longTime.get(Calendar.MONTH) + months);
        longTime.set(Calendar.MINUTE, 0); // 分
        return longTime.getTimeInMillis();
    }

    /**
     * 取昨天，小时对齐到用户的起始小时，分钟清零.
     */
    public static long getYesterdayStart() {
        Calendar longTime = Calendar.getInstance();
        longTime.clear(); // 清除信息
        // 86400000 ms is one day, so this is the current clock time yesterday, with the hour and
        // minute aligned as in getStartOfRange.
        longTime.setTimeInMillis(System.currentTimeMillis() - 86400000);
        UserEntity user = UserSession.getCurrentUser();
        if (user != null) longTime.set(Calendar.HOUR_OF_DAY, user.timeHour); //小时
        longTime.set(Calendar.MINUTE, 0); // 分
        return longTime.getTimeInMillis();
    }

    /**
     * The result equals System.currentTimeMillis() at the time of the call; the Calendar round
     * trip does not change it.
     */
    public static long getCurrentTimeMillis() {
        Calendar instance = Calendar.getInstance();
        instance.clear();
        instance.setTimeInMillis(System.currentTimeMillis());

        return instance.getTimeInMillis();
    }

    /**
     * 今天的起始时间再加一天.
     */
    public static long getNextDayStart() {
        // Adds 86,400,000 ms to today's aligned start, so timeHour 6 gives 06:00 tomorrow. Without
        // a user, the current hour is kept and only the minutes are zeroed.
        return DateUtils.getTodayStart(true) + 24 * 60 * 60 * 1000;
    }

    public static long getTomorrowStart() {
        Calendar longTime = Calendar.getInstance();
        longTime.clear(); // 清除信息
        // The current time plus one day, then aligned, so the result matches getNextDayStart
        // except for clock movement between the two calls.
        longTime.setTimeInMillis(System.currentTimeMillis() + 86400000);
        UserEntity user = UserSession.getCurrentUser();
        if (user != null) longTime.set(Calendar.HOUR_OF_DAY, user.timeHour); //小时
        longTime.set(Calendar.MINUTE, 0); // 分
        return longTime.getTimeInMillis();
    }

    /**
     * With isDay4 false, the current time is returned unchanged, minutes included. With true, the
     * minute is set to 0 and the hour becomes the user's timeHour when a user is stored.
     */
    public static long getTodayStart(boolean isDay4) {
        Calendar longTime = Calendar.getInstance();
        longTime.clear(); // 清除信息
        longTime.setTimeInMillis(System.currentTimeMillis());
        if (isDay4) {   // 对齐到用户的起始小时
            UserEntity user = UserSession.getCurrentUser();
            if (user != null) longTime.set(Calendar.HOUR_OF_DAY, user.timeHour); //开始小时
            longTime.set(Calendar.MINUTE, 0); // 分
        }
        return longTime.getTimeInMillis();
    }


}
