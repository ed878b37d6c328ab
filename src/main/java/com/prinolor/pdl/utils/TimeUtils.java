/*
 * Parses server timestamps and formats time values for display. formatDateString turns a timestamp
 * with milliseconds and a zone into epoch milliseconds, or -1 when parsing fails. formatTimeByNow
 * compares that with getNowMills and fills an f created on the given TextView either with the
 * remaining time split into hours, minutes and seconds or with 已结束. getFriendTimeByNow renders a
 * duration as hours and minutes, and formatTimeMills formats epoch milliseconds, reusing a
 * per-thread format. The static methods forward to the Companion.
 */
package com.prinolor.pdl.utils;

import android.graphics.Color;
import android.widget.TextView;

import g.e.a.b.f;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;

/**
 * 跟时间相关的工具类
 *
 */
public final class TimeUtils {
    public static final Companion Companion = new Companion();
    /**
     * One date format per thread, filled on first use, like the one blankj's TimeUtils keeps
     * privately for its millis-to-string.
     */
    private static final ThreadLocal<SimpleDateFormat> SDF_THREAD_LOCAL = new ThreadLocal<>();
    // Kotlin callers call the companion's members on the class itself.
    public static long formatDateString(String dateString) {
        return Companion.formatDateString(dateString);
    }

    public static long getNowMills() {
        return Companion.getNowMills();
    }

    public static final class Companion {
        private Companion() {
        }

        public final long formatDateString(String dateString) {
            // Created per call, so no instance is shared between threads; the trailing z needs a
            // zone name or offset, and a string that does not match lands in the catch and yields
            // -1.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz");
            try {
                return simpleDateFormat.parse(dateString).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return -1L;
            }
        }

        public final long getNowMills() {
            return System.currentTimeMillis();
        }

        /**
         * A null dateString yields an f with nothing added; an unparseable one gives -1, which is
         * never after now, so it takes the 已结束 branch.
         */
        public final f formatTimeByNow(String dateString, TextView textView) {
            if (dateString == null) {
                return new f(textView);
            }
            long time = formatDateString(dateString);
            long nowMills = getNowMills();
            f spanUtils = new f(textView);
            if (time > nowMills) {
                // Remaining time as HH:mm:ss, each part highlighted and separated by a transparent colon
                DateFormat format = new SimpleDateFormat("HH:mm:ss");
                // UTC keeps the device zone from shifting the difference; only the hour of day is
                // shown, so 25 hours remaining (90,000,000 ms) shows as 01:00:00.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                String formatString = format.format(new Date(time - nowMills));
                // Gives three parts, hours, minutes and seconds; limit 0 means no cap on the
                // number of parts.
                List<String> parts = StringsKt.split(formatString, new String[]{":"}, false, 0);
                for (int i = 0; i < parts.size(); i++) {
                    spanUtils.a(parts.get(i));
                    spanUtils.e = Color.parseColor("#FDF2EE");
                    if (i < parts.size() - 1) {
                        spanUtils.a(" : ");
                        spanUtils.e = Color.parseColor("#00000000");
                    }
                }
            } else {
                spanUtils.a("已结束");
            }
            return spanUtils;
        }

        /**
         * Negative input returns null and zero returns 现在; otherwise only whole hours and the
         * leftover whole minutes appear, so 5,430,000 ms gives 1小时30分钟, 90,000,000 ms gives 25小时,
         * and anything under a minute gives an empty string.
         */
        public final String getFriendTimeByNow(long mills) {
            if (mills < 0) {
                return null;
            }
            if (mills == 0) {
                return "现在";
            }
            StringBuilder sb = new StringBuilder();
            int[] unitLengths = {86400000, 3600000, 60000, 1000, 1};
            long hours = mills / unitLengths[1];
            if (hours > 0) {
                sb.append(hours);
                sb.append("小时");
            }
            long minutes = mills % unitLengths[1] / unitLengths[2];
            if (minutes > 0) {
                sb.append(minutes);
                sb.append("分钟");
            }
            return sb.toString();
        }

        /**
         * Each thread creates its own format with the default locale on first use and reapplies
         * the pattern on later calls; output is in the device's default time zone.
         */
        public final String formatTimeMills(long mills) {
            ThreadLocal<SimpleDateFormat> threadLocal = SDF_THREAD_LOCAL;
            SimpleDateFormat simpleDateFormat = threadLocal.get();
            if (simpleDateFormat == null) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                threadLocal.set(simpleDateFormat);
            } else {
                simpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
            }
            return simpleDateFormat.format(new Date(mills));
        }

        public final String formatTimeMills(long mills, SimpleDateFormat dateFormat) {
            // Uses the caller's format with its own zone and locale; a SimpleDateFormat shared
            // across threads must not be used by them at the same time.
            return dateFormat.format(new Date(mills));
        }
    }
}
