/*
 * Static helpers that build and reshape date strings, mostly in yyyy-MM-dd or yyyy-MM-dd HH:mm
 * form, from the current clock or from a given string. Each method creates its own
 * SimpleDateFormat, so no formatter is shared between calls or threads. Several methods parse a
 * string, shift it with Calendar and format it again. getMonthDay2 and getTimeDifference turn
 * clock times and minute counts into a date or an hours-and-minutes text.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    //30分钟之后的时间，分钟向上取整到10的倍数
    public static String getLongTime() {
        // The formatted string is later taken apart by position: the hour sits between the space
        // and the colon, and the minute follows the colon.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar c = Calendar.getInstance();//获得对象
        c.add(Calendar.MINUTE, 30);//30分钟之后的时间
        String s = simpleDateFormat1.format(c.getTimeInMillis());

        int hour = Integer.parseInt(s.substring((s.indexOf(" ") + 1), s.indexOf(":")));
        int minute = Integer.parseInt(s.substring((s.indexOf(":") + 1), s.length()));
        // Rounds the minute up to the next multiple of ten; a minute already on a multiple of ten
        // is left as it is. Example: now 13:53 plus 30 is 14:23, which rounds to 14:30. From
        // 14:25, plus 30 gives 14:55, which climbs to 60 and becomes 15:00 in the next step.
        while (true) {
            if (minute % 10 != 0) {
                minute++;
            } else {
                break;
            }
        }
        if (minute == 60) {
            minute = 0;
            hour++;
        }
        // Rebuilds the result from the unchanged date prefix plus the zero-padded hour and minute.
        return s.substring(0, s.indexOf(" ") + 1) + formoratInt(hour, 2) + ":" + formoratInt(minute, 2);
    }
    //第二天
    public static String afterDay() {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar c = Calendar.getInstance();//获得对象
        // Moves one calendar day forward. The parsed hour and minute are then overwritten with
        // zero, so the result is always that next day at 00:00.
        c.add(Calendar.DATE,1);
        String s =simpleDateFormat1.format(c.getTime());
        int hour = Integer.parseInt(s.substring((s.indexOf(" ") + 1), s.indexOf(":")));
        int minute = Integer.parseInt(s.substring((s.indexOf(":") + 1), s.length()));
        hour=0;
        minute=0;
        return s.substring(0, s.indexOf(" ") + 1) + formoratInt(hour, 2) + ":" + formoratInt(minute, 2);
    }

    /**
     * 把整形按照格式字符转化为字符串
     *
     * @param num    整形数字
     * @param digits 字符串的位数，如果小于此位数，前面补零
     * @return 转换后的字符串
     */
    public static String formoratInt(int num, int digits) {//将时分都变成01,02的形式
        String time = "" + num;
        // Left-pads with zeros until the length reaches digits. 5 with 2 gives 05, while 123 with
        // 2 stays 123 because nothing is cut.
        while (time.length() < digits) {
            time = "0" + time;
        }
        return time;
    }

    /**
     * 返回当前时间，24小时制度(2017-04-01 19:20)
     */
    public static String nowDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /**
     * 返回当天(2015-02-23)
     */
    public static String today() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /**
     * 返回日期,格式为yyyy-MM-dd
     */
    public static String dateFormat(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date1 = null;
        try {
            // parse reads only as much of the input as the pattern needs. A string with a time
            // after the date is cut back to its date, and a single-digit month or day comes out
            // padded to two digits.
            date1 = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return simpleDateFormat.format(date1);
    }

    /**
     * 返回年月,(2017-04-01 --> 2017-04)
     */
    public static String dateFormat2(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Date date1 = null;
        try {
            // With pattern yyyy-MM, only the year and month are read and the rest of the input is
            // ignored. A full date string therefore comes back as year-month.
            date1 = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return simpleDateFormat.format(date1);
    }

    /**
     * 返回月和日,(2017-04-01 --> 04-01)
     */
    public static String formatTrainDate(String date) {
        // Slash-separated input is rewritten with dashes so the yyyy-MM-dd pattern can parse it.
        if (date.contains("/")) {
            date = date.replace("/", "-");
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date1 = null;
        try {
            date1 = simpleDateFormat.parse(date.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateString = simpleDateFormat.format(date1);
        // Index 5 skips the four-digit year and its dash, which leaves MM-dd.
        dateString = dateString.substring(5, dateString.length());
        return dateString;

    }

    /**
     * 判断当天日期(yyyy-MM-dd)是否以给定字符串结尾
     */
    public static boolean isToday(String d) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        // endsWith matches any suffix of today's yyyy-MM-dd. Passing just 01, for example, is true
        // whenever today's day of the month is 01, whatever the month.
        return simpleDateFormat.format(date).endsWith(d);
    }

    /**
     * 判断当天日期(yyyy-MM-dd)是否以给定字符串结尾
     */

    public static boolean isEndDay(String time) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        // Same test as isToday: true when today's yyyy-MM-dd text ends with the given string.
        return simpleDateFormat1.format(date).endsWith(time);
    }


    /**
     * 返回三天后的时间，24小时制度(yyyy-MM-dd HH:mm)
     */
    public static String endDate() {

        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar c = Calendar.getInstance();//获得对象
        // Adds three days to now and keeps the current hour and minute.
        c.add(Calendar.DATE, 3);
        return simpleDateFormat1.format(c.getTime());
    }

    //当前时间(yyyy-MM-dd HH:mm:ss)
    public static String appTime() {
        Date date = new Date(System.currentTimeMillis());
        // Unlike the other formatters here, this one uses the default locale and includes seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(date);
        return time;
    }

    //获取前一天
    public static String getBeforeDay(String time) {
        // 需要转换的日期字符串
        String dateStr = time;
        // 设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // 日期字符串转Date
        Date date = null;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Date转Calendar
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so stepping back from the first of a month
        // gives the last day of the previous month.
        calendar.setTime(date);
        // 日-1
        calendar.add(Calendar.DATE, -1);
        // Date转字符串
        String afterDateStr = df.format(calendar.getTime());
        return afterDateStr;
    }

    //获取后一天
    public static String getAfterDay(String time) {
        // 需要转换的日期字符串
        String dateStr = time;
        // 设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // 日期字符串转Date
        Date date = null;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Date转Calendar
        Calendar calendar = Calendar.getInstance();
        // Adding one day likewise carries into the next month or year when needed.
        calendar.setTime(date);
        // 日+1
        calendar.add(Calendar.DATE, 1);
        // Date转字符串
        String afterDateStr = df.format(calendar.getTime());
        return afterDateStr;
    }

    //获取这一天
    public static String getMonthDay1(String time) {
        // 需要转换的日期字符串
        String dateStr = time;
        // 设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // 日期字符串转Date
        Date date = null;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Date转Calendar
        Calendar calendar = Calendar.getInstance();
        // No shift is applied here, so this only normalises the input to yyyy-MM-dd through a
        // parse-and-format round trip.
        calendar.setTime(date);
        // Date转字符串
        String afterDateStr = df.format(calendar.getTime());
        return afterDateStr;
    }

    //从给定日期和时刻(time2)起，经过addTime分钟后的日期
    public static String getMonthDay2(String time,String time2,String addTime) {
        // 需要转换的日期字符串
        String dateStr = time;
        // 设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // 日期字符串转Date
        Date date = null;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Date转Calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // time2 is split into hour and minute text. Without a colon, it is taken as whole hours
        // with minute 00.
        String addT1= time2.contains(":")? time2.substring(0,time2.indexOf(":")):time2;
        String addT2= time2.contains(":")? time2.substring(time2.indexOf(":")+1,time2.length()):"00";
        //addTime以分为单位，拆成时和分
        String addHours=""+Math.floor(Double.parseDouble(addTime)/60);
        String addMinutes=""+Double.parseDouble(addTime)%60;
        Double  h1=Double.parseDouble(addT1)+Double.parseDouble(addHours);
        // If the minutes add up to sixty or more, one hour is carried before the day count is
        // taken.
        if(Double.parseDouble(addT2)+Double.parseDouble(addMinutes)>=60){
            h1++;
          }
        // Each full 24 hours of the summed hour moves the date one day. Example: time2 22:30 and
        // addTime 120 give hours 22+2=24 and minutes 30+0=30, so one day is added. With addTime 60
        // the sum is only 23 hours, and the date stays the same.
        calendar.add(Calendar.DATE,(int)Math.floor(h1/24));
        String afterDateStr = df.format(calendar.getTime());
        return afterDateStr;
    }

    /**
     * 获取两个时间差（返回类型是：X小时Y分）
     */
    public static String getTimeDifference(String time1, String time2) {
        // Both inputs must match yyyy-MM-dd HH:mm. On a parse failure the stack trace is printed
        // and the empty string is returned.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //总时长（时、分）
        String mesc="";
        try {
            //开始时间
            Date d1 = df.parse(time1);
            //结束时间
            Date d2 = df.parse(time2);
            // 获取两个时间的时间差，并将时间差转换为毫秒数
            long diff = d2.getTime() - d1.getTime();
            // 计算相差天数
            long days = diff / (1000 * 60 * 60 * 24);
            // 计算相差小时数
            long hours = diff / (1000 * 60 * 60) - (days * 24);
            // 计算相差分钟数
            long minutes = diff / (1000 * 60) - (days * 24 * 60) - (hours * 60);
            // 计算相差秒数
            long second = diff / 1000 - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
            // The day, hour, minute and second breakdown is only printed. The returned text uses
            // total hours instead, so a span longer than a day is not split into days.
            System.out.println(days + "天" + hours + "小时" + minutes + "分" + second + "秒");
            //全部时间以小时和分计算
             long totalHours=diff / (1000 * 60 * 60);
             mesc= totalHours+"";
             long totalMinutes=diff / (1000 * 60);
             // Example: 08:10 to 10:35 on the same day is 145 minutes, which is 2 total hours and
             // 145-120=25 minutes, giving 2小时25分.
             mesc =totalHours+"小时"+(totalMinutes-totalHours*60)+"分";

            System.out.println(days + "天" + hours + "小时" + minutes + "分" + second + "秒");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mesc;
    }
}
