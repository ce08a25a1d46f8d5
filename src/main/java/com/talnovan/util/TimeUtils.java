/*
 * Formats durations and points in time as display strings. The duration formatters are plain
 * arithmetic on their argument, and each returns "0:00" for zero. The date formatters build a new
 * SimpleDateFormat on every call, taking most patterns from string resources through
 * AppEnvironment.getStringRes; two use a fixed "HH:mm". formatRelativeTime picks among these by
 * elapsed time and uses getDayOfYear to compare calendar days.
 */
package com.talnovan.util;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class TimeUtils {

	 public static Calendar calendar = Calendar.getInstance();
	 
	/**
	 * duration is in milliseconds. Minutes are not wrapped into hours: 125000 gives "2:05" and
	 * 3600000 gives "60:00".
	 */
	public static String formatDuration(int duration) {
		String s;

		if (duration != 0) {
			StringBuilder sb = new StringBuilder();

			sb.append(duration / 60000).append(":");

			int second = (duration % 60000) / 1000;

			if (second < 10) {
				sb.append("0" + second);
			} else {
				sb.append(second);
			}
			s = sb.toString();
		} else {
			s = "0:00";
		}
		return s;
	}
	
	public static String formatMinutesSeconds(long durationInMillis) {
		String s;
		if (durationInMillis != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append(durationInMillis / (60 * 1000)).append(":"); //format minutes
			// The remainder is under 60000, so the int cast cannot lose digits.
			int second = (int)(durationInMillis % (60 * 1000)) / 1000;
			if (second < 10) {
				sb.append("0" + second);
			} else {
				sb.append(second);
			}
			s = sb.toString();
		} else {
			s = "0:00";
		}
		return s;
	}
	
	/**
	 * Input is in seconds. The hour field appears only once a full hour has passed, while minutes
	 * are always two digits: 3725 gives "1:02:05" and 125 gives "02:05". Zero takes its own branch
	 * and gives "0:00", not "00:00".
	 */
	public static String formatHoursMinutesSeconds(long durationInSeconds) {
		String s;
		if (durationInSeconds != 0) {
			StringBuilder sb = new StringBuilder();
			if (durationInSeconds / 3600 > 0) {
				sb.append(durationInSeconds / 3600).append(":");
			}
			long minute = (durationInSeconds % 3600) / 60;
			if (minute < 10) {
				sb.append("0" + minute).append(":");
			} else {
				sb.append(minute).append(":");
			}
			long second = durationInSeconds % 60;
			if (second < 10) {
				sb.append("0" + second);
			} else {
				sb.append(second);
			}
			s = sb.toString();
		} else {
			s = "0:00";
		}
		return s;
	}
    
    public static String formatUnixSeconds(int unixSeconds) {
    	Date d = new Date();
    	// The 1000L makes the product a long; multiplying two ints would overflow for any time
    	// past about 2147483 seconds.
    	d.setTime(unixSeconds * 1000L);
    	SimpleDateFormat df = new SimpleDateFormat(AppEnvironment.getStringRes(R.string.common_yyyymmddhhss_datetime_format));
    	return df.format(d);
    }
	
	/**
	 * Uses a fresh Calendar in the default time zone; days are numbered from 1.
	 */
	public static int getDayOfYear(Date date) {
		 Calendar c = Calendar.getInstance();
		 c.setTime(date);
		 return c.get(Calendar.DAY_OF_YEAR);
	}
	
	/**
	 * Picks the wording by age: under a minute, under an hour, same day, one or two days earlier
	 * in the same year, same year, else the full date. A future time gives a negative diff and so
	 * shows as just now.
	 */
	public static String formatRelativeTime(long time) {
    	StringBuilder sb = new StringBuilder();    	
    	Date currentTime = new Date();
    	Date beforeTime = new Date(time);
    	long diff = currentTime.getTime() - time;    	
    	if (diff < 60 * 1000) { //less than 1 minute
    		sb.append(AppEnvironment.getStringRes(R.string.time_just_now));    
    	} else if (diff < 60 * 60 * 1000) { //less than 1 hour
    		// Shows whole minutes, rounded down: a diff of 150000 ms shows as 2.
    		sb.append(diff / 1000 / 60).append(AppEnvironment.getStringRes(R.string.time_minutes_before));
    	} else if (currentTime.getYear() == beforeTime.getYear() && TimeUtils.getDayOfYear(currentTime) == TimeUtils.getDayOfYear(beforeTime)) { //today
    		SimpleDateFormat df = new SimpleDateFormat(AppEnvironment.getStringRes(R.string.common_hhmm_datetime_format));
    		sb = new StringBuilder(df.format(beforeTime));
    	} else if (currentTime.getYear() == beforeTime.getYear() && TimeUtils.getDayOfYear(currentTime) - TimeUtils.getDayOfYear(beforeTime) == 1) { //yesterday
    		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
    		sb.append(AppEnvironment.getStringRes(R.string.time_yesterday)).append(df.format(beforeTime));
    	} else if (currentTime.getYear() == beforeTime.getYear() && TimeUtils.getDayOfYear(currentTime) - TimeUtils.getDayOfYear(beforeTime) == 2) { // the day before yesterday
    		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
    		sb.append(AppEnvironment.getStringRes(R.string.time_dby)).append(df.format(beforeTime));
    	} else if (currentTime.getYear() == beforeTime.getYear()){
    		SimpleDateFormat df = new SimpleDateFormat(AppEnvironment.getStringRes(R.string.common_mmddhhmm_datetime_format));
    		sb = new StringBuilder(df.format(beforeTime));
    	} else {
    		SimpleDateFormat df = new SimpleDateFormat(AppEnvironment.getStringRes(R.string.common_yyyymmddhhmm_datetime_format));
    		sb = new StringBuilder(df.format(beforeTime));
    	}
    	
    	return sb.toString();
    }
	
}
