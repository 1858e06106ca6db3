/*
 * A bottom-sheet dialog with three NumberPicker columns for day, hour and minute, limited to a
 * start–end window. The constructor snaps both bounds to 10-minute steps and collects the
 * selectable days: those 0 to 2 days after today. Hour and minute columns are rebuilt whenever the
 * day or hour changes, so each column only offers times inside the window. minHour and minMinute
 * record what index 0 of each rebuilt column means. The chosen result is passed to the handler as
 * a relative day name plus an optional "HH:mm".
 */
package com.obvonor.elearnning.widgets.time;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obvonor.elearnning.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 预约用车的时间选择：底部弹出 "日期 / 时 / 分" 三列，可选时间在 startDate 与 endDate（"yyyy-MM-dd HH:mm"）之间，
 * 分钟以 10 分钟为一档；日期按离今天的天数显示为 今天 / 明天 / 后天（只提供能这样称呼的日子）。
 * 选定后把 "今天 09:30" 这样的文字交给 ResultHandler
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Indexed by a day's offset from today, so only offsets 0 to 2 can be offered.
     */
    private static final String[] DAY_NAMES = {"今天", "明天", "后天"};
    private static final int MINUTE_STEP = 10;

    private final ResultHandler handler;
    private final Dialog dialog;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final Calendar start;
    private final Calendar end;
    /** 可选的日子（当天 0 点），及其离今天的天数 */
    private final List<Calendar> days = new ArrayList<>();
    private final List<Integer> dayOffsets = new ArrayList<>();
    private boolean isLoop = true;
    private boolean showTime = false;

    private int minHour, minMinute;//当前 hourPicker / minutePicker 第 0 项对应的值

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        // Rounds the start up to the next 10 minutes. For example, 09:23 becomes 09:30, while
        // 09:30 stays. Calendar.add carries into the next hour or day when needed.
        start = parse(startDate);
        //开始时间向上取整到 10 分钟
        int mod = start.get(Calendar.MINUTE) % MINUTE_STEP;
        if (mod != 0) {
            start.add(Calendar.MINUTE, MINUTE_STEP - mod);
        }
        end = parse(endDate);
        // Rounds the end down instead. For example, 18:47 becomes 18:40, so the last offered time
        // never passes the end.
        end.add(Calendar.MINUTE, -(end.get(Calendar.MINUTE) % MINUTE_STEP));

        Calendar today = dayOf(Calendar.getInstance());
        Calendar day = dayOf(start);
        while (!day.after(end)) {
            // Rounding absorbs days that are not exactly 86,400,000 ms long. A day starting
            // tomorrow gets offset 1.
            int offset = (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
            // Stops at the first day beyond "后天", since it has no name. Past days, with negative
            // offsets, are skipped, but the loop keeps going.
            if (offset >= DAY_NAMES.length) {
                break;
            }
            if (offset >= 0) {
                days.add((Calendar) day.clone());
                dayOffsets.add(offset);
            }
            day.add(Calendar.DATE, 1);
        }

        dialog = new Dialog(context, R.style.TransDialog);
        dialog.setContentView(R.layout.custom_date_picker_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.anim_menu_bottombar);
        }
        dayPicker = dialog.findViewById(R.id.day_np);
        hourPicker = dialog.findViewById(R.id.hour_np);
        minutePicker = dialog.findViewById(R.id.minute_np);
        // Blocking descendant focus keeps the pickers' inner text fields from taking focus and
        // opening the soft keyboard.
        dayPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView select = dialog.findViewById(R.id.tv_select);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selectable days there is nothing to report, so the dialog just closes.
                if (days.isEmpty()) {
                    dialog.dismiss();
                    return;
                }
                handler.handle(getSelectedText());
                dialog.dismiss();
            }
        });
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reads the current hour and minute while minHour and minMinute still describe the
                // old columns. updateHours then has to run before updateMinutes, because the
                // minute range depends on the new hour column.
                int hour = minHour + hourPicker.getValue();
                int minute = (minMinute + minutePicker.getValue()) * MINUTE_STEP;
                updateHours(hour);
                updateMinutes(minute);
            }
        });
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new hour can change the minute bounds only on the first or last day. The
                // minute column is rebuilt anyway, keeping the current minute where it is still
                // allowed.
                updateMinutes((minMinute + minutePicker.getValue()) * MINUTE_STEP);
            }
        });
        // The dialog starts in day-only mode until the caller turns the time columns on.
        showSpecificTime(false);
    }

    /**
     * 是否显示时、分两列；不显示时只选日期
     */
    public void showSpecificTime(boolean show) {
        showTime = show;
        hourPicker.setVisibility(show ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 各列滚到头后是否循环
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        // Also stored, because setValues applies the flag again each time a column is rebuilt.
        dayPicker.setWrapSelectorWheel(isLoop);
        hourPicker.setWrapSelectorWheel(isLoop);
        minutePicker.setWrapSelectorWheel(isLoop);
    }

    /**
     * 弹出选择框，先选中 time（"yyyy-MM-dd HH:mm"），超出可选范围时选中最近的可选时间
     */
    public void show(String time) {
        // If no day was collected, the dialog is never shown.
        if (days.isEmpty()) {
            return;
        }
        Calendar selected = parse(time);
        // Clamps the requested time into the window before any column is built.
        if (selected.before(start)) {
            selected = (Calendar) start.clone();
        }
        if (selected.after(end)) {
            selected = (Calendar) end.clone();
        }
        // Picks the last day whose midnight is not after the selected time, which is that time's
        // own day.
        int dayIndex = 0;
        for (int i = 0; i < days.size(); i++) {
            if (!days.get(i).after(selected)) {
                dayIndex = i;
            }
        }
        setValues(dayPicker, dayNames(), dayIndex);
        // Hours first, then minutes, because updateMinutes reads the hour column that updateHours
        // just rebuilt.
        updateHours(selected.get(Calendar.HOUR_OF_DAY));
        updateMinutes(selected.get(Calendar.MINUTE));
        dialog.show();
    }

    private String getSelectedText() {
        // The day column's value indexes dayOffsets, which turns it back into the right name.
        String dayName = DAY_NAMES[dayOffsets.get(dayPicker.getValue())];
        if (!showTime) {
            return dayName;
        }
        int hour = minHour + hourPicker.getValue();
        int minute = (minMinute + minutePicker.getValue()) * MINUTE_STEP;
        return dayName + " " + two(hour) + ":" + two(minute);
    }

    /** 按所选日期刷新小时列，尽量保留 hour */
    private void updateHours(int hour) {
        // Hours run from the start's hour on the start day and up to the end's hour on the end
        // day, and 0 to 23 otherwise. With a 09:30 start and an 18:40 end on the same day, the
        // column runs from "09时" to "18时".
        Calendar day = days.get(dayPicker.getValue());
        minHour = sameDay(day, start) ? start.get(Calendar.HOUR_OF_DAY) : 0;
        int maxHour = sameDay(day, end) ? end.get(Calendar.HOUR_OF_DAY) : 23;
        String[] values = new String[maxHour - minHour + 1];
        for (int h = minHour; h <= maxHour; h++) {
            values[h - minHour] = two(h) + "时";
        }
        // Keeps the requested hour if it is allowed and otherwise clamps it. Asking for 20 in the
        // example above gives index 18 − 9 = 9, which is "18时".
        setValues(hourPicker, values, Math.max(0, Math.min(hour, maxHour) - minHour));
    }

    /** 按所选日期和小时刷新分钟列，尽量保留 minute */
    private void updateMinutes(int minute) {
        Calendar day = days.get(dayPicker.getValue());
        int hour = minHour + hourPicker.getValue();
        // Bounds are in 10-minute units. A 09:30 start at hour 9 gives minMinute 3, so that hour
        // offers only 30, 40 and 50 minutes.
        minMinute = sameDay(day, start) && hour == start.get(Calendar.HOUR_OF_DAY)
                ? start.get(Calendar.MINUTE) / MINUTE_STEP : 0;
        int maxMinute = sameDay(day, end) && hour == end.get(Calendar.HOUR_OF_DAY)
                ? end.get(Calendar.MINUTE) / MINUTE_STEP : 60 / MINUTE_STEP - 1;
        String[] values = new String[maxMinute - minMinute + 1];
        for (int m = minMinute; m <= maxMinute; m++) {
            values[m - minMinute] = two(m * MINUTE_STEP) + "分";
        }
        setValues(minutePicker, values, Math.max(0, Math.min(minute / MINUTE_STEP, maxMinute) - minMinute));
    }

    private void setValues(NumberPicker picker, String[] values, int index) {
        // Displayed values are cleared before the range changes, because a NumberPicker rejects a
        // displayed-values array shorter than its range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Guards against an index past the end of the new list.
        picker.setValue(Math.min(index, values.length - 1));
        picker.setWrapSelectorWheel(isLoop);
    }

    private String[] dayNames() {
        String[] names = new String[days.size()];
        // Each label combines the relative day name with the month and day number.
        SimpleDateFormat format = new SimpleDateFormat("M月d日", Locale.CHINA);
        for (int i = 0; i < days.size(); i++) {
            names[i] = DAY_NAMES[dayOffsets.get(i)] + " " + format.format(days.get(i).getTime());
        }
        return names;
    }

    /**
     * If the text cannot be parsed or is null, the calendar keeps the current time instead of
     * failing.
     */
    private static Calendar parse(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        try {
            Date date = format.parse(time.trim());
            c.setTime(date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Seconds are zeroed so comparisons with start and end are not thrown off by leftover
        // seconds.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar dayOf(Calendar c) {
        Calendar day = (Calendar) c.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * Compares the calendar year and the day of the year, ignoring the time of day.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Pads single digits to two places, for example 5 becomes "05".
     */
    private static String two(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
