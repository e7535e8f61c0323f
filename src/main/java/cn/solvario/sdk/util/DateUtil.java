/*
 * Static helpers for date differences, formatting, parsing and null-tolerant string checks.
 */
package cn.solvario.sdk.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil
{
    public static long timeDiff(Date date, Date date1, char ch)
    {
        long l;
        try
        {
            // Whole seconds of date minus date1; 'm' gives minutes, 'h' hours, any other char
            // seconds. Integer division truncates, so 150 s with 'm' gives 2.
            l = (date.getTime() - date1.getTime()) / 1000L;
            if('m' == ch)
                l /= 60L;
            else
            if('h' == ch)
                l /= 3600L;
        }
        catch(Exception exception)
        {
            // On any exception, such as a null date, the current epoch milliseconds are returned
            // instead of a difference.
            return System.currentTimeMillis();
        }
        return l;
    }

    public static String toSafeString(Object obj)
    {
        // Both null and the literal text "null" map to "".
        return obj == null ? "" : String.valueOf(obj).equals("null") ? "" : String.valueOf(obj);
    }

    public static String formatDate(Date date, String s)
    {
        if(date == null)
            date = new Date();
        if(s == null)
            s = "yyyy-MM-dd HH:mm:ss";
        // SimpleDateFormat is not synchronized, so a new instance per call avoids sharing one
        // across threads.
        SimpleDateFormat simpledateformat = new SimpleDateFormat(s);
        return simpledateformat.format(date);
    }

    public static Date parseDate(String s, String s1)
    {
        Date date;
        // A null string yields the current time; an unparsable one yields null after printing the
        // trace.
        if(s == null)
        {
            date = new Date();
        } else
        {
            if(s1 == null)
                s1 = "yyyy-MM-dd HH:mm:ss";
            DateFormat simpledateformat = new SimpleDateFormat(s1);
            date = null;
            try
            {
                date = simpledateformat.parse(s);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
        return date;
    }

    public static boolean isBlank(String s)
    {
        // Whitespace-only strings count as blank.
        return s == null || "".equals(s.trim());
    }
}
