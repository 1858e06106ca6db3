/*
 * A self-drawn six-digit password pad, built entirely in code: a row of six boxes above a 4×3
 * keypad. Key clicks append to or trim one shared buffer, and refresh() redraws a dot in each box
 * that has a digit. The finish callback fires when the buffer reaches six digits. getPassword()
 * reads the same buffer, so it can also return a shorter, partial entry.
 */
package com.obvonor.elearnning.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 六位交易密码键盘：上面六个密码格（输入后显示圆点），下面 0~9 数字键和删除键；
 * 输满六位时回调 OnPasswordInputFinish，getPassword() 取得输入的密码
 */
public class PayView extends LinearLayout {

    /**
     * Sets both the number of boxes and the buffer cap. The two must stay equal for refresh() to
     * show one dot per digit.
     */
    private static final int LENGTH = 6;
    private static final String DELETE = "删除";

    public interface OnPasswordInputFinish {
        void inputFinish();
    }

    /**
     * Holds only digits from the keypad and never grows past LENGTH, because input() refuses
     * further digits once it is full.
     */
    private final StringBuilder password = new StringBuilder();
    /**
     * The boxes in left-to-right order. refresh() fills box i when i is less than the password
     * length.
     */
    private final List<TextView> boxes = new ArrayList<>();
    private OnPasswordInputFinish onFinishInput;

    public PayView(Context context) {
        this(context, null);
    }

    public PayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        initBoxes();
        initKeyboard();
    }

    private void initBoxes() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(dp(1), Color.parseColor("#CCCCCC"));
        row.setBackground(border);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // The first box relies on the row's outer border. Each later box draws its own lighter
            // stroke, which shows up as the dividers between boxes.
            if (i > 0) {
                GradientDrawable line = new GradientDrawable();
                line.setColor(Color.WHITE);
                line.setStroke(dp(1), Color.parseColor("#E5E5E5"));
                box.setBackground(line);
            }
            // A width of 0 with weight 1 splits the row into six equal boxes whatever the screen
            // width.
            row.addView(box, new LayoutParams(0, dp(46), 1));
            boxes.add(box);
        }
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(20), dp(16), dp(20), dp(20));
        addView(row, lp);
    }

    private void initKeyboard() {
        // The empty string marks a blank cell that keeps "0" centred on the bottom row.
        String[][] keys = {
                {"1", "2", "3"},
                {"4", "5", "6"},
                {"7", "8", "9"},
                {"", "0", DELETE}
        };
        LinearLayout keyboard = new LinearLayout(getContext());
        keyboard.setOrientation(VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#E5E5E5"));
        for (String[] rowKeys : keys) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (String key : rowKeys) {
                TextView keyView = new TextView(getContext());
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DELETE.equals(key) ? 16 : 22);
                LayoutParams lp = new LayoutParams(0, dp(52), 1);
                // 键与键之间留 1 像素的分隔线
                lp.setMargins(1, 1, 1, 1);
                row.addView(keyView, lp);
                // The blank cell takes the keyboard's background colour and gets no click
                // listener, so it looks like a gap and does nothing.
                if (key.isEmpty()) {
                    keyView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    continue;
                }
                keyView.setBackground(keyBackground());
                // Each listener captures its own key string. The delete key is told apart by
                // comparing its text with DELETE.
                keyView.setOnClickListener(v -> {
                    if (DELETE.equals(key)) {
                        delete();
                    } else {
                        input(key);
                    }
                });
            }
            keyboard.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(keyboard, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private StateListDrawable keyBackground() {
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(Color.parseColor("#D0D0D0"));
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);
        // A StateListDrawable picks the first state that matches, so the pressed state must be
        // added before the empty state array, which matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * Extra digits after six are ignored. The callback fires only on the digit that makes the
     * length exactly six. Deleting one digit and typing again fires it once more.
     */
    private void input(String digit) {
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        refresh();
        if (password.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish();
        }
    }

    /**
     * Does nothing on an empty buffer, so repeated deletes are harmless.
     */
    private void delete() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            refresh();
        }
    }

    /**
     * Shows only how many digits there are, never the digits themselves. With three digits typed,
     * the first three boxes show "●" and the rest are empty.
     */
    private void refresh() {
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setText(i < password.length() ? "●" : "");
        }
    }

    /**
     * 输满六位密码时回调
     */
    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /**
     * 已输入的密码
     */
    public String getPassword() {
        return password.toString();
    }

    /**
     * Converts dp to pixels and truncates the fraction. For example, 46 at a density of 2.0 gives
     * 92 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
