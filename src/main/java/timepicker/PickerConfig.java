/*
 * A mutable option set for a date-time picker. Every field is public and has a preset value, so
 * callers change only what they need. minDate and maxDate start from timestamp 0. currentDate
 * takes the clock reading when the config is created, not when the picker is shown.
 */
package timepicker;

import app.date.DateFormatType;
import app.date.DateParts;
import picker.DatePickListener;

/**
 * 时间选择器的配置项，字段均带有默认值。
 */
public final class PickerConfig {

    public DateParts minDate = new DateParts(0L);

    public DateParts maxDate = new DateParts(0L);

    // 默认取当前时间
    public DateParts currentDate = new DateParts(System.currentTimeMillis());

    public DateFormatType type = DateFormatType.ALL;

    public int themeColor = -1703918;
    public String cancelText = "";
    public String confirmText = "";
    public String title = "TimePicker";
    public int normalTextColor = -6710887;
    public int selectedTextColor = -12566464;
    public int textSize = 12;

    public boolean cyclic = true;
    public int displayMode = 0;
    public boolean compactMode = false;

    public String yearLabel = "";
    public String monthLabel = "";

    public String dayLabel = "";
    public String hourLabel = "";

    public String minuteLabel = "";

    public String sureText = "";
    public String titleText = "";
    public String calendarLabel = "";
    public int textColor = -12566464;
    public int topbarColor = -1;
    /**
     * fixedHeight starts at 0 and useFixedHeight starts false.
     */
    public int fixedHeight;
    public boolean useFixedHeight;

    /**
     * Has no preset value and stays null until a DatePickListener is assigned.
     */
    public DatePickListener owner;
}
