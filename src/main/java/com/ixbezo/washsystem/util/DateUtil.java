package com.ixbezo.washsystem.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title:DateUtil.java
 * </p>
 * 
 * <p>
 * Description:日期辅助工具类
 * </p>
 */
public class DateUtil {

	/** 线程内缓存的SimpleDateFormat */
	public static final ThreadLocal<SimpleDateFormat> formatHolder = new ThreadLocal<SimpleDateFormat>();
	/**
	 * This lock is held while a thread's format in formatHolder is first created.
	 */
	public static final Object formatLock = new Object();
	/**
	 * These formats are shared by all threads and SimpleDateFormat holds mutable state, so calls
	 * on them from different threads must not overlap.
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static SimpleDateFormat sdfYYYYMMddHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static SimpleDateFormat sdfYYYY = new SimpleDateFormat("yyyy");
	public static SimpleDateFormat sdfyyyyMMddHHmmssSSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
	public static SimpleDateFormat sdfMMddHHmm = new SimpleDateFormat("HH:mm");
	public static SimpleDateFormat sdf_yyyy_mm_dd = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat sdfyyyymmdd = new SimpleDateFormat("yyyyMMdd");
	public static SimpleDateFormat sdfyyyyDotmmDotdd = new SimpleDateFormat("yyyy.MM.dd");
	public static SimpleDateFormat sdfyyyy_mm = new SimpleDateFormat("yyyy-MM");

	/**
	 * 将日期类型转换成指定格式字符串
	 * @param date
	 *            被转换日期
	 * @param pattern
	 *            目标格式
	 * @return 日期字符串
	 */
	public static String DateToString(final Date date, final String pattern) {
		// A null date and any formatting error, including an invalid pattern, give null.
		if (date != null) {
			try {
				return getPatternFormat(pattern).format(date);
			}
			catch (final Exception e) {
			}
		}
		return null;
	}

	/**
	 * 将日期类型转换成指定格式字符串
	 * @param date
	 *            被转换日期
	 * @param style
	 *            格式化类型 {@link DateStyle}
	 * @return 日期字符串
	 */
	public static String DateToString(final Date date, final DateStyle style) {
		if (style != null) {
			return DateToString(date, style.getValue());
		}
		return null;
	}

	/**
	 * 将日期字符串按照默认转换规则转换成标准日期类型
	 * @param date
	 *            被转换日期字符串
	 * @return 日期
	 */
	public static Date StringToDate(final String date) {
		// Returns null when no DateStyle fully matches the string.
		return StringToDate(date, getDateStyle(date));
	}

	/**
	 * 将日期字符串按照指定格式转换成日期类型
	 * @param date
	 *            被转换日期字符串
	 * @param pattern
	 *            指定日期格式
	 * @return 日期
	 */
	public static Date StringToDate(final String date, final String pattern) {
		// A null string, a parse failure or an invalid pattern gives null.
		if (date != null) {
			try {
				return getPatternFormat(pattern).parse(date);
			}
			catch (final Exception e) {
			}
		}
		return null;
	}

	/**
	 * 将日期字符串按照指定格式转换成日期类型
	 * @param date
	 *            被转换日期字符串
	 * @param style
	 *            指定日期格式类型 {@link DateStyle}
	 * @return 日期
	 */
	public static Date StringToDate(final String date, final DateStyle style) {
		if (style != null) {
			return StringToDate(date, style.getValue());
		}
		return null;
	}

	/**
	 * 用指定的SimpleDateFormat解析日期字符串，失败返回null
	 * @param date
	 *            被转换日期字符串
	 * @param format
	 *            解析用的格式
	 * @return 日期
	 */
	public static Date dateStringToDate(String date, SimpleDateFormat format) {
		// Unlike StringToDate, the caller's format is used as given, including its leniency and
		// its current pattern.
		try {
			return format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 将日期类型转换成指定日期格式字符串
	 * @param date
	 *            被转换日期字符串
	 * @param dstPattern
	 *            目标日期格式
	 * @return 日期
	 */
	public static String StringToString(final String date, final String dstPattern) {
		// The source style is detected from the string itself; if none matches, the result is
		// null.
		return StringToString(date, getDateStyle(date), dstPattern);
	}

	/**
	 * 将日期类型转换成指定日期格式字符串
	 * @param date
	 *            被转换日期字符串
	 * @param dstStyle
	 *            目标日期格式类型 {@link DateStyle}
	 * @return 日期
	 */
	public static String StringToString(final String date, final DateStyle dstStyle) {
		return StringToString(date, getDateStyle(date), dstStyle);
	}

	/**
	 * 将日期类型转换成指定日期格式字符串
	 * @param date
	 *            被转换日期字符串
	 * @param srcPattern
	 *            原始日期格式
	 * @param dstPattern
	 *            目标日期格式
	 * @return 日期
	 */
	public static String StringToString(final String date, final String srcPattern, final String dstPattern) {
		return DateToString(StringToDate(date, srcPattern), dstPattern);
	}

	/**
	 * 将日期类型转换成指定日期格式字符串
	 * @param date
	 *            被转换日期字符串
	 * @param srcStyle
	 *            原始日期格式类型 {@link DateStyle}
	 * @param dstPattern
	 *            目标日期格式
	 * @return 日期
	 */
	public static String StringToString(final String date, final DateStyle srcStyle, final String dstPattern) {
		if (srcStyle != null) {
			return StringToString(date, srcStyle.getValue(), dstPattern);
		}
		return null;
	}

	/**
	 * 将日期类型转换成指定日期格式字符串
	 * @param date
	 *            被转换日期字符串
	 * @param srcPattern
	 *            原始日期格式
	 * @param dstStyle
	 *            目标日期格式类型 {@link DateStyle}
	 * @return 日期
	 */
	public static String StringToString(final String date, final String srcPattern, final DateStyle dstStyle) {
		if (dstStyle != null) {
			return StringToString(date, srcPattern, dstStyle.getValue());
		}
		return null;
	}

	/**
	 * 将日期类型转换成指定日期格式字符串
	 * @param date
	 *            被转换日期字符串
	 * @param srcStyle
	 *            原始日期格式类型 {@link DateStyle}
	 * @param dstStyle
	 *            目标日期格式类型 {@link DateStyle}
	 * @return 日期
	 */
	public static String StringToString(final String date, final DateStyle srcStyle, final DateStyle dstStyle) {
		// If either style is null the result is null, whatever the date.
		if (srcStyle != null && dstStyle != null) {
			return StringToString(date, srcStyle.getValue(), dstStyle.getValue());
		}
		return null;
	}

	/**
	 * 按照指定规则操作日期
	 * @param date
	 *            原始日期字符串
	 * @param field
	 *            待操作日期字段 (支持:年、月、日、时、分、秒) {@link Calendar}
	 * @param offset
	 *            偏移量，正数为向后偏移，负数为向前偏移
	 * @return 操作后的日期字符串
	 */
	public static String addToDateString(final String date, final int field, final int offset) {
		// The result is formatted in the detected input style, so the output keeps the input's
		// layout.
		final DateStyle style = getDateStyle(date);
		if (style != null) {
			return DateToString(addToDate(StringToDate(date, style), field, offset), style);
		}
		return null;
	}

	/**
	 * 按照指定规则操作日期
	 * @param date
	 *            被操作日期
	 * @param field
	 *            待操作日期字段 (支持:年、月、日、时、分、秒) {@link Calendar}
	 * @param offset
	 *            偏移量，正数为向后偏移，负数为向前偏移
	 * @return 操作后的日期
	 */
	public static Date addToDate(final Date date, final int field, final int offset) {
		if (date != null) {
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Calendar.add keeps smaller fields valid: adding one month to 31 January 2021 gives
			// 28 February 2021.
			calendar.add(field, offset);
			return calendar.getTime();
		}
		return null;
	}

	/** 日期字符串增加天数 */
	public static String addDay(final String date, final int dayAmount) {
		return addToDateString(date, Calendar.DATE, dayAmount);
	}

	/** 日期字符串增加小时 */
	public static String addHour(final String date, final int hourAmount) {
		return addToDateString(date, Calendar.HOUR_OF_DAY, hourAmount);
	}

	/** 日期字符串增加分钟 */
	public static String addMinute(final String date, final int minuteAmount) {
		return addToDateString(date, Calendar.MINUTE, minuteAmount);
	}

	/** 日期字符串增加月份 */
	public static String addMonth(final String date, final int monthAmount) {
		return addToDateString(date, Calendar.MONTH, monthAmount);
	}

	/** 日期字符串增加秒 */
	public static String addSecond(final String date, final int secondAmount) {
		return addToDateString(date, Calendar.SECOND, secondAmount);
	}

	/** 日期字符串增加年份 */
	public static String addYear(final String date, final int yearAmount) {
		return addToDateString(date, Calendar.YEAR, yearAmount);
	}

	/** 日期增加天数 */
	public static Date addDay(final Date date, final int dayAmount) {
		return addToDate(date, Calendar.DATE, dayAmount);
	}

	/** 日期增加小时 */
	public static Date addHour(final Date date, final int hourAmount) {
		return addToDate(date, Calendar.HOUR_OF_DAY, hourAmount);
	}

	/** 日期增加分钟 */
	public static Date addMinute(final Date date, final int minuteAmount) {
		return addToDate(date, Calendar.MINUTE, minuteAmount);
	}

	/** 日期增加月份 */
	public static Date addMonth(final Date date, final int monthAmount) {
		return addToDate(date, Calendar.MONTH, monthAmount);
	}

	/** 日期增加秒 */
	public static Date addSecond(final Date date, final int secondAmount) {
		return addToDate(date, Calendar.SECOND, secondAmount);
	}

	/** 日期增加年份 */
	public static Date addYear(final Date date, final int yearAmount) {
		return addToDate(date, Calendar.YEAR, yearAmount);
	}

	//找出时间戳中距离最近的时间
	public static Date findClosestTime(List<Long> timeArrays){
		// Pairs are keyed by their distance, so among pairs with equal distance only the last one
		// found is kept.
		Map<Long,long[]> resMap = new HashMap<>();
		List<Long> timeMinusArray = new ArrayList<>();
		long result = 0;
		if(timeArrays!=null&&timeArrays.size()>0)
		{
			int timeSize = timeArrays.size();
			// A single timestamp is returned as it is.
			if(timeSize<=1)
				result = timeArrays.get(0);
			else
			{
				for(int i=0;i<timeSize;i++)
				{
					int nextI = i + 1;
					for(int j=nextI;j<timeSize;j++)
					{
						long timeMinus = Math.abs(timeArrays.get(i)-timeArrays.get(j));
						timeMinusArray.add(timeMinus);
						long[] tmpArr ={timeArrays.get(i),timeArrays.get(j)};
						resMap.put(timeMinus,tmpArr);
					}
				}

				long minNum = -1;
				if(!timeMinusArray.isEmpty())
				{
					minNum = timeMinusArray.get(0);
					for(int k =1;k<timeMinusArray.size();k++)
					{
						if(minNum>timeMinusArray.get(k))
							minNum =timeMinusArray.get(k);
					}
				}
				if(minNum!=-1)
				{
					// From the closest pair, the element with the larger absolute value wins. For
					// 1000, 1500 and 5000 the distances are 500, 4000 and 3500, so 1500 is
					// returned.
					long[] tmpArr = resMap.get(minNum);
					result =tmpArr[0];
					if(timeMinusArray.size()>0)
					{
						if(Math.abs(tmpArr[0])<=Math.abs(tmpArr[1]))
						{
							result = tmpArr[1];
						}
					}
					else
					{
						result = 0;
					}

				}
			}
		}

		// A result of 0 means no result, so a timestamp of exactly the epoch also gives null.
		if(result!=0)
		{
			return new Date(result);
		}
		else
		{
			return null;
		}
	}

	/**
	 * 获取指定日期是星期几
	 * @param date
	 * @return
	 */
	public static Week getWeek(final Date date) {
		// The date must not be null, because Calendar.setTime reads it directly.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 maps it onto 0 to 6.
		final int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		switch (week) {
			case 0:
				return Week.SUNDAY;
			case 1:
				return Week.MONDAY;
			case 2:
				return Week.TUESDAY;
			case 3:
				return Week.WEDNESDAY;
			case 4:
				return Week.THURSDAY;
			case 5:
				return Week.FRIDAY;
			case 6:
				return Week.SATURDAY;
			default:
				break;
		}
		return null;
	}

	/**
	 * 获取指定日期是星期几，无法识别日期风格时返回null
	 * @param date
	 * @return
	 */
	public static Week getWeek(final String date) {
		Week week = null;
		final DateStyle style = getDateStyle(date);
		if (style != null) {
			final Date myDate = StringToDate(date, style);
			week = getWeek(myDate);
		}
		return week;
	}

	/**
	 * 获取日期中的某数值。如获取月份
	 * @param date
	 *            日期
	 * @param dateType
	 *            Calendar字段
	 * @return 数值
	 */
	public static int getCalendarField(final Date date, final int dateType) {
		// A null date gives 0, so getMonth returns 1 for a null or unparsable date.
		int num = 0;
		final Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
			num = calendar.get(dateType);
		}
		return num;
	}

	/**
	 * 获取日期中的月份
	 * @param date
	 *            日期
	 * @return 月份
	 */
	public static int getMonth(final Date date) {
		// Calendar.MONTH is zero-based; adding 1 gives 1 to 12.
		return getCalendarField(date, Calendar.MONTH) + 1;
	}

	/**
	 * 获取日期中的月份
	 * @param date
	 *            日期字符串
	 * @return 月份
	 */
	public static int getMonth(final String date) {
		return getMonth(StringToDate(date));
	}

	/**
	 * 获取日期中的天
	 * @param date
	 *            日期
	 * @return 天
	 */
	public static int getDay(final Date date) {
		return getCalendarField(date, Calendar.DATE);
	}

	/**
	 * 获取日期中的天
	 * @param date
	 *            日期字符串
	 * @return 天
	 */
	public static int getDay(final String date) {
		return getDay(StringToDate(date));
	}

	/**
	 * 获取日期中的小时
	 * @param date
	 *            日期
	 * @return 小时
	 */
	public static int getHour(final Date date) {
		return getCalendarField(date, Calendar.HOUR_OF_DAY);
	}

	/**
	 * 获取日期中的小时
	 * @param date
	 *            日期字符串
	 * @return 小时
	 */
	public static int getHour(final String date) {
		return getHour(StringToDate(date));
	}

	/**
	 * 获取日期中的分钟
	 * @param date
	 *            日期
	 * @return 分钟
	 */
	public static int getMinute(final Date date) {
		return getCalendarField(date, Calendar.MINUTE);
	}

	/**
	 * 获取日期中的分钟
	 * @param date
	 *            日期字符串
	 * @return 分钟
	 */
	public static int getMinute(final String date) {
		return getMinute(StringToDate(date));
	}

	/**
	 * 获取日期中的秒
	 * @param date
	 *            日期
	 * @return 秒
	 */
	public static int getSecond(final Date date) {
		return getCalendarField(date, Calendar.SECOND);
	}

	/**
	 * 获取日期中的秒
	 * @param date
	 *            日期字符串
	 * @return 秒
	 */
	public static int getSecond(final String date) {
		return getSecond(StringToDate(date));
	}

	/**
	 * 获取日期中的年份
	 * @param date
	 *            日期
	 * @return 年份
	 */
	public static int getYear(final Date date) {
		return getCalendarField(date, Calendar.YEAR);
	}

	/**
	 * 获取日期中的年份
	 * @param date
	 *            日期字符串
	 * @return 年份
	 */
	public static int getYear(final String date) {
		return getYear(StringToDate(date));
	}

	/**
	 * 获取两个日期之间的天数<br>
	 * 参数为字符串类型
	 * @param before
	 * @param after
	 * @return 两个日期之间的天数
	 */
	public static int getIntervalDays(final String before, final String after) {
		final Date beforeDate = StringToDate(before);
		final Date afterDate = StringToDate(after);
		return getIntervalDays(beforeDate, afterDate);
	}

	/**
	 * 获取两个日期之间的天数
	 * @param before
	 * @param after
	 * @return 两个日期之间的天数，无法转换时返回-1
	 */
	public static int getIntervalDays(Date before, Date after) {
		// Both dates are cut to their day first, so the time of day is ignored: 23:59 on one day
		// and 00:01 on the next are 1 day apart.
		before = StringToDate(DateUtil.getDate(before), DateStyle.YYYY_MM_DD);
		after = StringToDate(DateUtil.getDate(after), DateStyle.YYYY_MM_DD);
		if (before == null || after == null) {
			return -1;
		}
		// The difference is absolute, so argument order does not matter; 86,400,000 ms make one
		// day.
		return (int) ((Math.abs(before.getTime() - after.getTime())) / (1000 * 60 * 60 * 24));
	}

	/**
	 * 获取某个日期的年月日
	 * @param date
	 *            日期
	 * @return 日期的年月日
	 */
	public static String getDate(final Date date) {
		return DateToString(date,DateStyle.YYYY_MM_DD);
	}

	/**
	 * 获取某个日期的年月日
	 * @param date
	 *            日期字符串
	 * @return 日期的年月日
	 */
	public static String getDate(final String date) {
		// Unparsable input gives null rather than an empty string.
		return StringToString(date, DateStyle.YYYY_MM_DD);
	}

	/**
	 * 返回当前时间日期字符串
	 * @return "yyyy-mm-dd"
	 */
	public static String getCurrentTimeStringYYYYMMDD() {
		// Uses the shared static format, unlike DateToString, which uses the per-thread instance.
		Date date = new Date();
		try {
			synchronized (sdf_yyyy_mm_dd) {
				return sdf_yyyy_mm_dd.format(date);
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 返回当前时间日期字符串
	 * @return ""yyyy-MM-dd HH:mm:ss"
	 */
	public static String getCurrentTimeStringYYYYMMDDHHMMSS() {
		Date date = new Date();
		try {
			return sdf.format(date);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 返回当前时间日期字符串
	 * @return "yyyy-MM-dd HH:mm:ss:SSS"
	 */
	public static String getCurrentTimeStringYYYYMMDDHHMMSSS() {
		Date date = new Date();
		try {
			return sdfyyyyMMddHHmmssSSS.format(date);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 获取某个日期的年月日时分秒
	 * @param date
	 *            日期
	 * @return 日期时分秒
	 */
	public static String getDateTime(Date date) {
		return DateToString(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
	}

	/**
	 * 获取某个日期的年月日时分秒<br>
	 * 参数为字符串类型
	 * @param date
	 *            日期
	 * @return 日期时分秒
	 */
	public static String getDateTime(String date) {
		return StringToString(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
	}

	/**
	 * 获取某个日期的时分秒
	 * @param date
	 *            日期
	 * @return 日期时分秒
	 */
	public static String getTime(Date date) {
		return DateToString(date, DateStyle.HH_MM_SS);
	}

	/**
	 * 获取某个日期的时分秒<br>
	 * 参数为字符串类型
	 * @param date
	 *            日期
	 * @return 日期时分秒
	 */
	public static String getTime(final String date) {
		return StringToString(date, DateStyle.HH_MM_SS);
	}

	/**
	 * 按指定格式返回当前日期
	 * @param sdf
	 * @return
	 */
	public static String getFormattedDate(final SimpleDateFormat sdf) {
		// The caller's format is used as given, with its own pattern and time zone.
		final Date date = new Date();
		return sdf.format(date);
	}

	/**
	 * 得到当前日期yyyy.MM.dd 格式
	 * @return
	 */
	public static String getDateyyyDotmmDotdd() {

		return sdfyyyyDotmmDotdd.format(new Date());
	}

	/**
	 * 得到当前日期yyyyMMdd格式
	 * @return
	 */
	public static String getDateyyymmdd() {

		return sdfyyyymmdd.format(new Date());
	}

	/**
	 * 得到当前日期yyyy-MM-dd HH:mm:ss:SSS 格式
	 * @return
	 */
	public static String getDateyyymmddhhmm() {

		return sdfyyyyMMddHHmmssSSS.format(new Date());
	}

	/**
	 * 得到当前日期yyyy-MM-dd HH:mm:ss 格式
	 * @return
	 */
	public static String getDateyyymmddhhmmss() {
		final String str = sdf.format(new Date());
		// The formatted string is also passed to Logger.w under the tag "date" before it is
		// returned.
		Logger.w("date", str);
		return str;

	}

	/**
	 * 判断是否为日期字符串
	 * @param date
	 *            日期字符串
	 * @return true or false
	 */
	public static boolean isDate(final String date) {
		return (date != null && getDateStyle(date) != null);
	}

	/**
	 * 判断日期字符串是否晚于当前时间，解析失败返回false
	 * @param date
	 *            日期字符串
	 * @return true or false
	 */
	public static boolean isTimeGreaterThanNow(final String date) {
		try {
			// The string is read as midnight at the start of that day, so today's date already
			// returns false.
			synchronized (sdf_yyyy_mm_dd) {
				return sdf_yyyy_mm_dd.parse(date).getTime()>new Date().getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取日期字符串的日期风格。失敗返回null。
	 * @param date
	 *            日期字符串
	 * @return 日期风格
	 */
	public static DateStyle getDateStyle(String date) {
		DateStyle dateStyle = null;
		// Parse results are keyed by their time in milliseconds, so when two styles yield the same
		// instant only the later one in DateStyle order is kept.
		Map<Long, DateStyle> map = new HashMap<Long, DateStyle>();
		List<Long> dateStyleList = new ArrayList<Long>();
		for (DateStyle style : DateStyle.values()) {
			if (style.isShowOnly()) {
				continue;
			}
			Date dateTmp = null;
			if (date != null) {
				try {
					ParsePosition pos = new ParsePosition(0);
					dateTmp = getPatternFormat(style.getValue()).parse(date, pos);
					// A style only counts when it consumes the whole string; otherwise a shorter
					// pattern would match the prefix of a longer date-time string.
					if (pos.getIndex() != date.length()) {
						dateTmp = null;
					}
				}
				catch (Exception e) {
				}
			}
			if (dateTmp != null) {
				dateStyleList.add(dateTmp.getTime());
				map.put(dateTmp.getTime(), style);
			}
		}
		//多个风格都能完整解析时，从解析结果中选出一种日期风格
		Date date1 = findClosestTime(dateStyleList);
		if(date1!=null)
		{
			dateStyle = map.get(date1.getTime());
		}

		return dateStyle;
	}

	/**
	 * 毫秒转化时分秒
	 * @param ms
	 * @return
	 */
	public static String millisecondToHourMinuteSecond(int ms)
	{
		// Sub-second parts are dropped here. 3,725,000 ms gives 3725 s and 62 min, so "01:02:05".
		// Only non-positive input gets the millisecond suffix.
		if (ms <= 0) {
			return "00:00:00.000";
		}
		int second = ms / 1000;
		int minute = second / 60;
		if (second < 60) {
			return "00:00:" + unitFormat(second);
		}
		else {
			if (minute < 60) {
				return "00:" + unitFormat(minute) + ":" + unitFormat(second % 60);
			}
			else {
				int hour = minute / 60;
				int remainMinute = minute % 60;
				return unitFormat(hour) + ":" + unitFormat(remainMinute) + ":" + unitFormat(second - hour * 3600 - remainMinute * 60);
			}
		}
	}

	/**
	 * 毫秒转化时分秒毫秒
	 * @param ms
	 * @return
	 */
	public static String millisecondToHourMinuteSecondMilliSecond(int ms)
	{
		int second = 0;
		int minute = 0;
		int hour = 0;
		int milliSecond = 0;
		second = ms / 1000;
		minute = (second / 60);
		hour = (minute / 60);
		milliSecond = ms % 1000;

		// Example: 61,005 ms gives "00:01:01.005".
		if (ms <= 0) {
			return "00:00:00.000";
		}
		else {
			if (hour < 1) {
				if (minute < 1)
					return "00:00:" + unitFormat(second) + "." + unitFormat2(milliSecond);
				else
					return "00:" + unitFormat(minute) + ":" + unitFormat(second % 60) + "." + unitFormat2(milliSecond);
			}
			else {
				int remainMinute = minute % 60;
				return unitFormat(hour) + ":" + unitFormat(remainMinute) + ":" + unitFormat(second - hour * 3600 - remainMinute * 60) + "." + unitFormat2(milliSecond);
			}
		}
	}


	/**
	 * Pads 0 to 9 to two digits. Negative and larger values are left as they are, so 100 hours
	 * print as "100".
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}


	/**
	 * Pads milliseconds to three digits: 5 becomes "005" and 42 becomes "042".
	 */
	public static String unitFormat2(int i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "00" + Integer.toString(i);
		else if (i >= 10 && i < 100)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	/**
	 * 尝试从缓存中获取SimpleDateFormat
	 * @param pattern
	 * @return
	 */
	public static SimpleDateFormat getPatternFormat(String pattern) throws RuntimeException{
		// Each thread keeps one non-lenient SimpleDateFormat, and the pattern is reapplied on
		// every call. A returned instance therefore changes pattern at the thread's next call and
		// must not be kept.
		SimpleDateFormat sdf = formatHolder.get();
		if (sdf == null) {
			synchronized (formatLock) {
				if (sdf == null) {
					sdf = new SimpleDateFormat(pattern);
					// Non-lenient parsing rejects out-of-range fields such as month 13 instead of
					// rolling them over.
					sdf.setLenient(false);
					formatHolder.set(sdf);
				}
			}
		}
		sdf.applyPattern(pattern);
		return sdf;
	}

	/**
	 * 判断给定时间距今是否超过24小时
	 * @param date
	 * @return
	 */
	public static boolean isDateGapLargerThan24Hours(Date date) {
		// The comparison is strict: exactly 24 hours, or a date in the future, returns false.
		return System.currentTimeMillis() - date.getTime() > 1000 * 60 * 60 * 24;
	}

	/**
	 * 将时间戳LONG类型，转成指定格式
	 * @param time
	 * @return
	 */
	public static String stampToDateString(long time, SimpleDateFormat simpleDateFormat){
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 将时间戳LONG类型，转成yyyy-MM-dd HH:mm格式
	 * @param time
	 * @return
	 */
	public static String stampToDateYYMMDDHHmm(long time){
		String YYMMDDHHmm = "yyyy-MM-dd HH:mm";
		// A new format is built on each call, so no format state is shared between callers.
		return new SimpleDateFormat(YYMMDDHHmm).format(new Date(time));
	}

	/**
	 * From one day on, a fourth field is added: 90,061 s gives "01:01:01:01" as day, hour, minute
	 * and second.
	 */
	public static String secondToDayHourMinuteSecond(int s)
	{
		int minute = s / 60;
		int hour = minute / 60;
		int day = hour / 24;
		if (s <= 0) {
			return "00:00:00.000";
		}
		else {
			if (minute < 1) {
				return "00:00:" + unitFormat(s);
			}
			else {
				if (minute < 60) {
					return "00:" + unitFormat(minute) + ":" + unitFormat((s % 60));
				}
				else {
					if (day < 1) {
						return unitFormat(hour) + ":" + unitFormat(minute % 60) + ":" + unitFormat(s - ((hour * 3600) + (60 * (minute % 60))));

					}
					else {
						return unitFormat(day) + ":" + unitFormat(hour % 24) + ":" + unitFormat(minute - ((day * 1440) + (60 * (hour % 24)))) + ":" + unitFormat(s - ((day * 86400) + (3600 * (hour % 24)) + (60 * (minute - ((day * 1440) + (60 * (hour % 24)))))));
					}
				}
			}
		}
	}
	/**
	 * Minutes are not folded into hours: 125 s gives "02:05".
	 */
	public static String secondsToMMSS(int seconds) {
		String minuteStr;
		String secondStr;
		int second = seconds % 60;
		int minute = seconds / 60;
		if (second >= 10) {
			secondStr = "" + second;
		} else {
			secondStr = "0" + second;
		}
		minuteStr = minute >= 10 ? "" + minute : "0" + minute;
		return minuteStr + ":" + secondStr;
	}

}
