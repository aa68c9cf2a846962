// Stand-in for the unserved library com.jzxiang.pickerview: a bottom dialog with wheels for the date and time columns of its Type, limited to a min and max; the sure button hands the chosen time in milliseconds to its OnDateSetListener.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Unlike the library, which draws its own wheel views, this dialog builds its wheels from the
 * platform's NumberPicker widgets in code, so the library's layouts and styling resources play no
 * part.
 */
public class TimePickerDialog extends DialogFragment {
    private Builder mConfig;
    private final Calendar mCurrent = Calendar.getInstance();
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;

    public TimePickerDialog() {
        mConfig = new Builder();
    }

    private static TimePickerDialog newInstance(Builder config) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mConfig = config;
        dialog.mCurrent.setTimeInMillis(config.currentMillis);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout toolbar = new FrameLayout(requireContext());
        toolbar.setBackgroundColor(mConfig.themeColor);
        TextView cancel = toolbarText(mConfig.cancelText, Gravity.START | Gravity.CENTER_VERTICAL);
        TextView title = toolbarText(mConfig.titleText, Gravity.CENTER);
        TextView sure = toolbarText(mConfig.sureText, Gravity.END | Gravity.CENTER_VERTICAL);
        toolbar.addView(cancel);
        toolbar.addView(title);
        toolbar.addView(sure);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureClicked();
            }
        });

        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(dp(8), dp(8), dp(8), dp(8));
        Type type = mConfig.type;
        if (type.year) {
            mYear = addWheel(wheels, mConfig.yearText);
        }
        if (type.month) {
            mMonth = addWheel(wheels, mConfig.monthText);
        }
        if (type.day) {
            mDay = addWheel(wheels, mConfig.dayText);
        }
        if (type.hour) {
            mHour = addWheel(wheels, mConfig.hourText);
        }
        if (type.minute) {
            mMinute = addWheel(wheels, mConfig.minuteText);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        clampCurrent();
        updateWheels();
        return root;
    }

    private TextView toolbarText(String text, int gravity) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private NumberPicker addWheel(LinearLayout parent, final String unit) {
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(mConfig.cyclic);
        // Wheel text colour and size are applied only from API 29, where NumberPicker first offers
        // setters for them; on older devices the wheels keep the platform's default look.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(mConfig.wheelSelectedColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mConfig.wheelTextSize, getResources().getDisplayMetrics()));
        }
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                String number = value < 10 ? "0" + value : String.valueOf(value);
                return unit == null ? number : number + unit;
            }
        });
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                readWheels();
                clampCurrent();
                updateWheels();
            }
        });
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Keeps the chosen time between the minimum and the maximum. */
    private void clampCurrent() {
        long millis = mCurrent.getTimeInMillis();
        if (mConfig.minMillis > 0 && millis < mConfig.minMillis) {
            mCurrent.setTimeInMillis(mConfig.minMillis);
        } else if (mConfig.maxMillis > 0 && millis > mConfig.maxMillis) {
            mCurrent.setTimeInMillis(mConfig.maxMillis);
        }
    }

    private void readWheels() {
        int year = mYear != null ? mYear.getValue() : mCurrent.get(Calendar.YEAR);
        int month = mMonth != null ? mMonth.getValue() - 1 : mCurrent.get(Calendar.MONTH);
        Calendar probe = Calendar.getInstance();
        probe.clear();
        probe.set(year, month, 1);
        int maxDay = probe.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(mDay != null ? mDay.getValue() : mCurrent.get(Calendar.DAY_OF_MONTH), maxDay);
        int hour = mHour != null ? mHour.getValue() : mCurrent.get(Calendar.HOUR_OF_DAY);
        int minute = mMinute != null ? mMinute.getValue() : mCurrent.get(Calendar.MINUTE);
        mCurrent.set(year, month, day, hour, minute, 0);
        mCurrent.set(Calendar.MILLISECOND, 0);
    }

    /** Sets each wheel's range (narrowed by min and max) and value from the chosen time. */
    private void updateWheels() {
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(mConfig.minMillis > 0 ? mConfig.minMillis : 0L);
        if (mConfig.minMillis <= 0) {
            min.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar max = Calendar.getInstance();
        if (mConfig.maxMillis > 0) {
            max.setTimeInMillis(mConfig.maxMillis);
        } else {
            max.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        int year = mCurrent.get(Calendar.YEAR);
        int month = mCurrent.get(Calendar.MONTH) + 1;
        int day = mCurrent.get(Calendar.DAY_OF_MONTH);
        int hour = mCurrent.get(Calendar.HOUR_OF_DAY);
        boolean atMinYear = year == min.get(Calendar.YEAR);
        boolean atMaxYear = year == max.get(Calendar.YEAR);
        boolean atMinMonth = atMinYear && month == min.get(Calendar.MONTH) + 1;
        boolean atMaxMonth = atMaxYear && month == max.get(Calendar.MONTH) + 1;
        boolean atMinDay = atMinMonth && day == min.get(Calendar.DAY_OF_MONTH);
        boolean atMaxDay = atMaxMonth && day == max.get(Calendar.DAY_OF_MONTH);
        boolean atMinHour = atMinDay && hour == min.get(Calendar.HOUR_OF_DAY);
        boolean atMaxHour = atMaxDay && hour == max.get(Calendar.HOUR_OF_DAY);
        setRange(mYear, min.get(Calendar.YEAR), max.get(Calendar.YEAR), year);
        setRange(mMonth, atMinYear ? min.get(Calendar.MONTH) + 1 : 1, atMaxYear ? max.get(Calendar.MONTH) + 1 : 12, month);
        setRange(mDay, atMinMonth ? min.get(Calendar.DAY_OF_MONTH) : 1,
                atMaxMonth ? max.get(Calendar.DAY_OF_MONTH) : mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(mHour, atMinDay ? min.get(Calendar.HOUR_OF_DAY) : 0, atMaxDay ? max.get(Calendar.HOUR_OF_DAY) : 23, hour);
        setRange(mMinute, atMinHour ? min.get(Calendar.MINUTE) : 0, atMaxHour ? max.get(Calendar.MINUTE) : 59, mCurrent.get(Calendar.MINUTE));
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        if (picker == null) {
            return;
        }
        if (max < min) {
            max = min;
        }
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(Math.max(max, picker.getMaxValue()));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    private void sureClicked() {
        if (mYear != null || mMonth != null || mDay != null || mHour != null || mMinute != null) {
            readWheels();
            clampCurrent();
        }
        if (mConfig.callBack != null) {
            mConfig.callBack.onDateSet(this, getCurrentMillSeconds());
        }
        dismiss();
    }

    /** The chosen time in milliseconds. */
    public long getCurrentMillSeconds() {
        return mCurrent.getTimeInMillis();
    }

    public static class Builder {
        OnDateSetListener callBack;
        String cancelText = "Cancel";
        String sureText = "Sure";
        String titleText = "";
        String yearText = "";
        String monthText = "";
        String dayText = "";
        String hourText = "";
        String minuteText = "";
        boolean cyclic = true;
        long minMillis;
        long maxMillis;
        long currentMillis = System.currentTimeMillis();
        int themeColor = Color.rgb(0x3f, 0x51, 0xb5);
        Type type = Type.ALL;
        /**
         * Stored but never read here: unselected wheel items take NumberPicker's own colour,
         * whereas in the library this colour is applied to items that are not selected.
         */
        int wheelNormalColor = Color.GRAY;
        int wheelSelectedColor = Color.BLACK;
        int wheelTextSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            sureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            titleText = text;
            return this;
        }

        public Builder setYearText(String text) {
            yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            minuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            minMillis = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            maxMillis = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            currentMillis = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            wheelNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            wheelSelectedColor = color;
            return this;
        }

        /** Size in sp. */
        public Builder setWheelItemTextSize(int size) {
            wheelTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            return newInstance(this);
        }
    }
}
