// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): a bottom dialog
// with a wheel for each shown field of year, month and day, 取消 and 确定. 确定 hands the chosen
// date, kept within the range, to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Unlike the library's TimePickerView, this stub is a plain Dialog. It reads only type's year,
 * month and day flags, keeping the other fields from date. It fixes the day wheel at 1 to 31 and
 * clamps the day on 确定. It always hands the listener a null view, where the library passes the
 * view given to show.
 */
public class TimePickerView extends Dialog {
    private final LinearLayout wheels;

    public TimePickerView(Context context, OnTimeSelectListener listener, View.OnClickListener cancelListener,
                          boolean[] type, Calendar start, Calendar end, Calendar date) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView ok = button(context, "确定");
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(wheels);
        NumberPicker year = wheel(start != null ? start.get(Calendar.YEAR) : 1900,
                end != null ? end.get(Calendar.YEAR) : 2100, date.get(Calendar.YEAR), type[0]);
        NumberPicker month = wheel(1, 12, date.get(Calendar.MONTH) + 1, type[1]);
        NumberPicker day = wheel(1, 31, date.get(Calendar.DAY_OF_MONTH), type[2]);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        ok.setOnClickListener(v -> {
            Calendar chosen = (Calendar) date.clone();
            chosen.set(year.getValue(), month.getValue() - 1, 1);
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (start != null && chosen.before(start)) {
                chosen = start;
            } else if (end != null && chosen.after(end)) {
                chosen = end;
            }
            dismiss();
            listener.onTimeSelect(chosen.getTime(), null);
        });
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private NumberPicker wheel(int min, int max, int value, boolean shown) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        wheels.addView(wheel);
        return wheel;
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        return button;
    }
}
