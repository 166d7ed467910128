package com.telnono.smart.common.utils;

import com.telnono.smart.common.http.PageApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PageUtils {

    /**
     * Limits the request to the month "yyyy-MM": from its first day 00:00:00 to its last day
     * 23:59:59. An unreadable month leaves the range as it was.
     */
    public static void formatTime(String month, PageApi api) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(month));
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        api.setStartTime(day.format(calendar.getTime()) + " 00:00:00");
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        api.setEndTime(day.format(calendar.getTime()) + " 23:59:59");
    }
}
