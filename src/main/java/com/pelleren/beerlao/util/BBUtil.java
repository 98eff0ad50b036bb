/*
 * Static helpers for an Android app. They cover lenient string-to-number parsing that falls back
 * to zero, date parsing, relative-time labels for server timestamps given in seconds,
 * touch-gesture checks, distance math, short number and file-size formatting, and GCM
 * registration. Each gesture method stores the ACTION_DOWN coordinates in static fields and
 * compares them on the matching ACTION_UP, so it must see both events of one gesture in that
 * order, and every view that calls the same method shares that state. The relative-time methods
 * turn seconds into milliseconds and sort the absolute gap from the device clock into second,
 * minute, hour or day buckets.
 */
package com.pelleren.beerlao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.google.android.gcm.GCMRegistrar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BBUtil {

	/**
	 * Both constants are computed in int arithmetic before widening; 86,400,000 and 60,000 fit in
	 * an int, so nothing overflows.
	 */
	public static final long DAY = 24 * 60 * 60 * 1000;
	public static final long MINUTES = 60 * 1000;

	/**
	 * These int millisecond units drive the bucket thresholds in the relative-time methods;
	 * DAY_MILLIS equals DAY.
	 */
	private static final int SECOND_MILLIS = 1000;
	private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
	private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
	private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

	/**
	 * Down position saved by IsSlideToLeft and IsSlideToLeftOLD. Both methods read and write it,
	 * so a gesture started through one is measured by the other.
	 */
	private static float slideLeftDownX=0;
	private static float slideLeftDownY=0;
	
	/**
	 * Down position saved by IsClick on ACTION_DOWN and read on the next ACTION_UP.
	 */
	private static float clickDownX=0;
	private static float clickDownY=0;
	private static float clickUpX;
	private static float clickUpY;
	
	/**
	 * Start and end positions for IsSlideToDown; only the Y values affect its result.
	 */
	private static float slideDownStartX = 0;
	private static float slideDownStartY = 0;
	private static float slideDownEndX;
	private static float slideDownEndY;
	
	/**
	 * Start position for IsSlideToUp. IsClick writes slideUpEndXX and slideUpEndY as its up
	 * position.
	 */
	private static float slideUpStartX = 0;
	private static float slideUpStartY = 0;
	private static float slideUpEndXX;
	private static float slideUpEndY;
	
	/**
	 * IsSlideToUp stores the up X in slideUpEndYY and the up Y in slideDownEndYY; its comparison
	 * reads only slideDownEndYY.
	 */
	private static float slideUpEndYY;
	private static float slideDownEndYY;

	/**
	 * Any parse failure returns 0.0, including text that is not a number and null (parseDouble
	 * throws NullPointerException, which is caught). Example: "3.5" gives 3.5 and "abc" gives 0.0.
	 */
	public static Double CTypeDouble(String v) {
		Double ReturnValue = 0.0;
		try {
			ReturnValue = Double.parseDouble(v);
		} catch (Exception ex) {
			ReturnValue = 0.0;
		}

		return ReturnValue;
	}

	/**
	 * Accepts only whole numbers within int range. "12.0", "" and "99999999999" all fall into the
	 * catch and return 0.
	 */
	public static Integer CTypeInteger(String v) {
		Integer ReturnValue = 0;
		try {
			ReturnValue = Integer.parseInt(v);
		} catch (Exception ex) {
			ReturnValue = 0;
		}
		return ReturnValue;
	}

	/**
	 * Behaves like CTypeInteger but with long range. Failed or null input gives 0L.
	 */
	public static Long CTypeLong(String v) {
		Long ReturnValue = 0L;
		try {
			ReturnValue = Long.parseLong(v);
		} catch (Exception ex) {
			ReturnValue = 0L;
		}
		return ReturnValue;
	}

	/**
	 * Returns the primitive 0 for unparsable or null text, unlike the boxed siblings above.
	 */
	public static float CTypeFloat(String v) {
		float ReturnValue = 0;
		try {
			ReturnValue = Float.parseFloat(v);
		} catch (Exception ex) {
			ReturnValue = 0;
		}

		return ReturnValue;
	}

	/**
	 * Boolean.parseBoolean does not throw. It returns true only for "true" in any letter case, so
	 * "1", "yes" and null all give false.
	 */
	public static boolean CtypeBoolean(String v) {
		boolean ReturnValue = false;
		try {
			ReturnValue = Boolean.parseBoolean(v);
		} catch (Exception ex) {
			ReturnValue = false;
		}
		return ReturnValue;
	}

	/**
	 * String.valueOf(Object) maps a null argument to the text "null", not to "".
	 */
	public static String CtypeString(Object v) {
		String ReturnValue = "";
		try {
			ReturnValue = String.valueOf(v);
		} catch (Exception ex) {
			ReturnValue = "";
		}
		return ReturnValue;
	}

	/**
	 * Instance method, unlike the other helpers. It first paints an opaque black rounded rectangle
	 * the size of the icon. SRC_IN then keeps the icon's pixels only where that shape already has
	 * alpha, so the corners outside the radius stay transparent. A larger pixels value gives
	 * rounder corners.
	 */
	public Bitmap createRoundedCornerBitmap(float pixels, Bitmap iconBitmap) {
		int w = iconBitmap.getWidth();
		int h = iconBitmap.getHeight();

		Bitmap roundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundBitmap);

		int color = 0xFF000000;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		RectF rectF = new RectF(0, 0, w, h);

		paint.setColor(color);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(iconBitmap, 0, 0, paint);

		paint.setXfermode(null);
		return roundBitmap;
	}

	public static String CtypeDateStringToString(String strDatePassIn, String parseFormatDate, String formatDate) {
		String ReturnValue = "";
		try {
			// An empty pattern argument is replaced by a default: input patterns default to ISO
			// date-time without zone, output patterns to day/month/year with hours and minutes.
			if ("".equals(parseFormatDate)) {
				parseFormatDate = "yyyy-MM-dd'T'HH:mm:ss";
			}

			if ("".equals(formatDate)) {
				formatDate = "dd/MM/yyyy HH:mm";
			}

			// A 10-character input is taken as date-only. Both patterns are then overridden, even
			// when the caller passed its own, and the output becomes day, abbreviated month, year.
			if (strDatePassIn.length() == 10) {
				parseFormatDate = "yyyy-MM-dd";
				formatDate = "dd MMM yyyy";
			}

			SimpleDateFormat formatterDateFormat = new SimpleDateFormat(parseFormatDate);
			DateFormat dateFormat = new SimpleDateFormat(formatDate);
			// SimpleDateFormat uses the default locale and time zone for both parse and format. A
			// parse error or null input leaves ReturnValue as "".
			ReturnValue = dateFormat.format(formatterDateFormat.parse(strDatePassIn));
		} catch (Exception ex) {

		}

		return ReturnValue;
	}

	public static String GetTimeCurrentString() {

		Date date = new Date();
		// Gives local wall-clock time as zero-padded 24-hour HH:mm:ss; %02d turns a minute of 5
		// into "05".
		return String.format("%02d", date.getHours()) + ":" + String.format("%02d", date.getMinutes()) + ":"
				+ String.format("%02d", date.getSeconds());
	}

	/**
	 * Uses the same length-10 rule as CtypeDateStringToString: date-only or ISO date-time. It
	 * returns null on any failure after logging the message.
	 */
	public static Date GetDateFromString(String strDatePassIn) {
		Date dtReturn = null;
		try {
			String strParseFormat = "yyyy-MM-dd'T'HH:mm:ss";
			if (strDatePassIn.length() == 10) {
				strParseFormat = "yyyy-MM-dd";
			}

			SimpleDateFormat formatterDateFormat = new SimpleDateFormat(strParseFormat);

			String strDate = strDatePassIn;
			dtReturn = formatterDateFormat.parse(strDate);
		} catch (Exception ex) {
			Log.e("MyLog", "ERROR=" + ex.getMessage());
		}
		return dtReturn;
	}

	public static int daysBetweenDates(Date d1, Date d2) {

		// Integer division truncates toward zero, so 36 hours gives 1 day and -36 hours gives -1.
		// The result is positive when d1 is later than d2.
		int days = (int) ((d1.getTime() - d2.getTime()) / DAY);
		return days;
	}

	public static int daysBetweenDates(String strDatePassIn1, String strDatePassIn2) {

		// Both strings must parse. A null from GetDateFromString makes the getTime call below
		// throw NullPointerException.
		Date d1 = GetDateFromString(strDatePassIn1);
		Date d2 = GetDateFromString(strDatePassIn2);

		int days = (int) ((d1.getTime() - d2.getTime()) / DAY);
		return days;
	}

	public static long diffMinutes(Date d1, Date d2) {

		// The Calendar round trip returns the same epoch millis as the Dates. Division by MINUTES
		// truncates, so a 90-second gap gives 1.
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(d1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(d2);

		long diff = (cal1.getTimeInMillis() - cal2.getTimeInMillis()) / MINUTES;

		return diff;
	}

	public static long diffMinutes(String strDatePassIn1, String strDatePassIn2) {

		// Same string rules as daysBetweenDates(String, String); both inputs must parse to
		// non-null Dates.
		Date d1 = GetDateFromString(strDatePassIn1);
		Date d2 = GetDateFromString(strDatePassIn2);

		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(d1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(d2);

		long diff = (cal1.getTimeInMillis() - cal2.getTimeInMillis()) / MINUTES;

		return diff;
	}
	

	// Begin region Set for onTouch
	public static boolean IsSlideToLeftOLD(View view, MotionEvent event) {

		 // The locals start from the saved down position so that an ACTION_UP call, which does not
		 // pass through the DOWN case, measures from it.
		 float x1 = slideLeftDownX;
		 float y1 = slideLeftDownY;

		String direction = "";

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN: {
			x1 = slideLeftDownX = event.getX();
			y1 = slideLeftDownY = event.getY();
			break;
		}

		case MotionEvent.ACTION_UP: {
			float x2 = event.getX();
			float y2 = event.getY();
			float dx = x2 - x1;
			float dy = y2 - y1;

			// Use dx and dy to determine the direction...
			if (Math.abs(dx) > Math.abs(dy)) {

				if (dx > 0)

					direction = "right";

				else

					direction = "left";

			} else {

				if (dy > 0)

					direction = "down";

				else

					direction = "up";

			}

			
			
			break;
		}

		}

		boolean confirm = false;

		if (direction.equals("left"))

			confirm = true;

		return confirm;

	}

	
	/**
	 * Returns true only on ACTION_UP. The horizontal movement must dominate and point left, and it
	 * must also exceed the vertical movement by more than AppSetting.gIntDifferenceInXMoreThanInY.
	 * Example: dx = -120 and dy = 30 give 90, which must be above that threshold. ACTION_MOVE and
	 * other actions return false and leave the saved position alone.
	 */
	public static boolean IsSlideToLeft(View v, MotionEvent event) {
	
		boolean confirm = false;
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN: {
				slideLeftDownX = event.getX();
				slideLeftDownY = event.getY();
				break;
			}
	
			case MotionEvent.ACTION_UP: {
				clickUpX = event.getX();
				clickUpY = event.getY();
				float differenceInX = clickUpX - slideLeftDownX;
				float differenceInY = clickUpY - slideLeftDownY;
	
				String direction = "";
				if (Math.abs(differenceInX) > Math.abs(differenceInY)) 
				{
					if (differenceInX > 0)
						direction = "right";
					else 
					{
						Log.i("BBUtil_IsSlideToLeft","(Math.abs(differenceInX) - Math.abs(differenceInY)) "  + (Math.abs(differenceInX) - Math.abs(differenceInY)));
						// A leftward move that fails this margin leaves direction empty, so
						// confirm stays false.
						if((Math.abs(differenceInX) - Math.abs(differenceInY)) > AppSetting.gIntDifferenceInXMoreThanInY)
						{
							direction = "left";
						}	
	
					}
				} 
				else 
				{
					if (differenceInY > 0)
						direction = "down";
					else
						direction = "up";
				}

				Log.i("BBUtil_MotionEvent", "direction_IsSlideToLeft " + direction);
				Log.i("BBUtil_MotionEvent", "direction_IsSlideToLeft_InX " + differenceInX);
				Log.i("BBUtil_MotionEvent", "direction_IsSlideToLeft_InY " + differenceInY);				
				
				if (direction.equals("left"))
					confirm = true;
				
				break;
			}
		}
	
		return confirm;
	}

	
	
	/**
	 * On ACTION_UP this returns true when vertical movement is at least as large as horizontal and
	 * dy is zero or negative. A tap with no movement (dx = 0, dy = 0) therefore counts as a click,
	 * and so does any mostly upward drag. Rightward, leftward and downward releases return false.
	 */
	public static boolean IsClick(View v, MotionEvent event) {
		
		boolean confirm = false;
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN: {
				clickDownX = event.getX();
				clickDownY = event.getY();
				break;
			}
	
			case MotionEvent.ACTION_UP: {
				slideUpEndXX = event.getX();
				slideUpEndY = event.getY();
				float differenceInX = slideUpEndXX - clickDownX;
				float differenceInY = slideUpEndY - clickDownY;
	
				String direction = "";
				if (Math.abs(differenceInX) > Math.abs(differenceInY)) 
				{
					if (differenceInX > 0)
						direction = "right";
					else 
					{
						direction = "left";
					}
				} 
				else 
				{
					if (differenceInY > 0)
						direction = "down";
					else
						direction = "up";
				}

				Log.i("BBUtil_MotionEvent", "direction_IsClick " + direction);
				if (direction.equals("up"))
					confirm = true;
				
				break;
			}
		}
	
		return confirm;
	}

	
	// Set Data to 2 point after (.) by use for Distance tag distance button
	public static double getKMFromM(float mDistance) {
		double KMFromM = 0;
		try {
			KMFromM = roundMyData(Double.parseDouble("0" + (mDistance / 1000)), 2);

		} catch (Exception e) {

		}
		return KMFromM;
	}

	// Set Data to 2 point after (.)
	public static double roundMyData(double Rval, int NumberOfDigitsAfterDecimal) {
		// p is 10^digits, so the value is scaled, floored and scaled back. This truncates toward
		// negative infinity instead of rounding: 2.349 gives 2.34 and -2.341 gives -2.35.
		double p = (float) Math.pow(10, NumberOfDigitsAfterDecimal);
		Rval = Rval * p;
		double tmp = Math.floor(Rval);
		return (double) tmp / p;
	}

	/**
	 * Haversine formula on a sphere with a radius given in miles. The arc in miles is multiplied
	 * by 1609 to get approximate metres, and the result is narrowed through float, which loses
	 * precision on long distances.
	 */
	public static double findDistFrom(double dstLatitude, double dstLongitude, double srcLatitude, double srcLongitude) {
		double earthRadius = 3958.75; // miles (or 6371.0 kilometers)
		double dLat = Math.toRadians(srcLatitude - dstLatitude);
		double dLng = Math.toRadians(srcLongitude - dstLongitude);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(dstLatitude)) * Math.cos(Math.toRadians(srcLatitude)) * Math.sin(dLng / 2)
						* Math.sin(dLng / 2);
		// c is the central angle in radians. a ranges from 0 for identical points to 1 for
		// antipodal points.
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double dist = earthRadius * c;

		int meterConversion = 1609;

		return new Float(dist * meterConversion).floatValue();
	}

	// distance in KM
	public static double distance(double gpsLatitude, double gpsLongitude, double venueLatitude,
			double venueLongitude) {

		// Spherical law of cosines. acos gives the central angle, which is turned into degrees and
		// multiplied by 60 for nautical miles, by 1.1515 for statute miles and by 1.609344 for
		// kilometres. Example: a gap of one degree of latitude gives 60 * 1.1515 = 69.09 miles,
		// which is about 111.2 km.
		double theta = gpsLongitude - venueLongitude;
		
		double dist = Math.sin(deg2rad(gpsLatitude)) * Math.sin(deg2rad(venueLatitude))
				+ Math.cos(deg2rad(gpsLatitude)) * Math.cos(deg2rad(venueLatitude)) * Math.cos(deg2rad(theta));

		// For identical points, rounding can push the cosine slightly above 1, and acos then
		// returns NaN.
		dist = Math.acos(dist);
		dist = rad2deg(dist);

		dist = dist * 60 * 1.1515;
		
		return (dist*1.609344);
		
	}

	private static double deg2rad(double deg) {

		return (deg * Math.PI / 180.0);

	}

	private static double rad2deg(double rad) {

		return (rad * 180.0 / Math.PI);

	}

	/**
	 * TimeInServer is in seconds. Because the gap is absolute, a future time is labelled "ago" as
	 * well. Boundaries are inclusive: exactly 60,000 ms gives "60 seconds ago", and 90 minutes
	 * gives 5,400,000 / 3,600,000 = 1, so "about an hour ago".
	 */
	public static String CDateToTimeOLD(long TimeInServer) {
		String tvTime = "";
		Date nTime = new Date((long) 1000 * TimeInServer);

		Calendar calendar = Calendar.getInstance();

		long current = calendar.getTimeInMillis();
		long update = nTime.getTime();
		long timeago = Math.abs(current - update);

		int time = 0;
		if (timeago <= MINUTE_MILLIS) {
			time = (int) (timeago / SECOND_MILLIS);
			if (time == 1)
				tvTime = "a second ago";
			else
				tvTime = Integer.toString(time) + " seconds ago";
		} else if ((timeago <= HOUR_MILLIS) && (timeago >= MINUTE_MILLIS)) {
			time = (int) (timeago / MINUTE_MILLIS);
			if (time == 1)
				tvTime = "about a minute ago";
			else
				tvTime = Integer.toString(time) + " minutes ago";
		} else if ((timeago <= DAY_MILLIS) && (timeago >= HOUR_MILLIS)) {
			time = (int) (timeago / HOUR_MILLIS);
			if (time == 1)
				tvTime = "about an hour ago";
			else
				tvTime = Integer.toString(time) + " hours ago";
		} else {
			time = (int) (timeago / DAY_MILLIS);
			if (time == 1)
				tvTime = "yesterday";
			else
				tvTime = Integer.toString(time) + " days ago";
		}

		return tvTime;
	}
	
	/**
	 * Values below 10^12 are taken as seconds and scaled to milliseconds, and larger values are
	 * used as milliseconds. A time in the future, or zero or negative, returns null, so callers
	 * must handle null.
	 */
	public static String getTimeAgo(long time) {
	    if (time < 1000000000000L) {
	        // if timestamp given in seconds, convert to millis
	        time *= 1000;
	    }

	    
	    Calendar calendar = Calendar.getInstance();
	    long now = calendar.getTimeInMillis();
	    
	    if (time > now || time <= 0) {
	        return null;
	    }

	    // TODO: localize
	    final long diff = now - time;
	    // Buckets use strict upper bounds: under 1 minute, under 2, under 50 minutes (counted in
	    // minutes), under 90 minutes, under 24 hours (in hours), under 48 hours, then whole days.
	    // Example: a 75-minute gap gives "an hour ago" and 3 hours 59 minutes gives "3 hours ago".
	    if (diff < MINUTE_MILLIS) {
	        return "just now";
	    } else if (diff < 2 * MINUTE_MILLIS) {
	        return "a minute ago";
	    } else if (diff < 50 * MINUTE_MILLIS) {
	        return diff / MINUTE_MILLIS + " minutes ago";
	    } else if (diff < 90 * MINUTE_MILLIS) {
	        return "an hour ago";
	    } else if (diff < 24 * HOUR_MILLIS) {
	        return diff / HOUR_MILLIS + " hours ago";
	    } else if (diff < 48 * HOUR_MILLIS) {
	        return "yesterday";
	    } else {
	        return diff / DAY_MILLIS + " days ago";
	    }
	}
	
	
	
	/**
	 * pTimeInServer must be decimal epoch seconds; Long.parseLong is not guarded, so other text
	 * throws NumberFormatException. pHourGMT shifts the device clock by whole hours before
	 * comparison, and the absolute gap is then bucketed into text from string resources.
	 */
	public static String setNotificationTime(Context context,String pTimeInServer, int pHourGMT) {
		String tvTime = "";		
		
		long TimeInServer= Long.parseLong(pTimeInServer);
		
		Date nTime = new Date((long) 1000 * TimeInServer);

		Calendar calendar = Calendar.getInstance(); // Based on mobile current time zone
		
		// Adding pHourGMT hours moves "now" forward. Example: with pHourGMT = 7, a server time
		// exactly 7 hours behind the device clock yields a gap of 14 hours.
		long current = calendar.getTimeInMillis() + HOUR_MILLIS* pHourGMT;
		long update = nTime.getTime();
		long timeago = Math.abs(current - update);

		int time = 0;
		if (timeago <= MINUTE_MILLIS) {
			time = (int) (timeago / SECOND_MILLIS);
			if (time == 1)
				tvTime = context.getString(R.string.notification_lable_time_1);
			else
				tvTime = Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_2);
		} else if ((timeago <= HOUR_MILLIS) && (timeago >= MINUTE_MILLIS)) {
			time = (int) (timeago / MINUTE_MILLIS);
			if (time == 1)
				tvTime = context.getString(R.string.notification_lable_time_3);
			else
				tvTime = Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_4);
		} else if ((timeago <= DAY_MILLIS) && (timeago >= HOUR_MILLIS)) {
			time = (int) (timeago / HOUR_MILLIS);
			if (time == 1)
				tvTime = context.getString(R.string.notification_lable_time_5);
			else
				tvTime = Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_6);
		} else {
			// On the day scale, 1 day uses label 7, 2 or 3 days print the count with label 8, and
			// 4 or more days print the server time as day/abbreviated month/year.
			time = (int) (timeago / DAY_MILLIS);
			if (time == 1) {
				tvTime = context.getString(R.string.notification_lable_time_7);
			}
		
			else if (time == 1 || time >= 4) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");
				tvTime = sdf.format(new Date( (long) 1000 * TimeInServer));

			} else {
				tvTime = Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_8);
			}
		}

		return tvTime;
	}
	
	
	
	/**
	 * Same bucketing as the three-argument overload, with the clock offset fixed at 7 hours.
	 */
	public static String setNotificationTime(Context context,String pTimeInServer) {
		String tvTime = "";		
		
		long TimeInServer= Long.parseLong(pTimeInServer);
		
		Date nTime = new Date((long) 1000 * TimeInServer);

		Calendar calendar = Calendar.getInstance(); // Based on mobile current time zone
		
		// This fixed offset matches calling the other overload with pHourGMT = 7.
		long current = calendar.getTimeInMillis() + (7*HOUR_MILLIS);
		long update = nTime.getTime();
		long timeago = Math.abs(current - update);

		int time = 0;
		if (timeago <= MINUTE_MILLIS) {
			time = (int) (timeago / SECOND_MILLIS);
			if (time == 1)
				tvTime = context.getString(R.string.notification_lable_time_1);
			else
				tvTime = Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_2);
		} else if ((timeago <= HOUR_MILLIS) && (timeago >= MINUTE_MILLIS)) {
			time = (int) (timeago / MINUTE_MILLIS);
			if (time == 1)
				tvTime = context.getString(R.string.notification_lable_time_3);
			else
				tvTime = Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_4);
		} else if ((timeago <= DAY_MILLIS) && (timeago >= HOUR_MILLIS)) {
			time = (int) (timeago / HOUR_MILLIS);
			if (time == 1)
				tvTime = context.getString(R.string.notification_lable_time_5);
			else
				tvTime = Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_6);
		} else {
			time = (int) (timeago / DAY_MILLIS);
			if (time == 1) {
				tvTime = context.getString(R.string.notification_lable_time_7);
			}
			
			else if (time == 1 || time >= 4) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");
				tvTime = sdf.format(new Date( (long) 1000 * TimeInServer));

			} else {
				tvTime = Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_8);
			}
		}

		return tvTime;
	}
	
	
	/**
	 * Chooses the format by whole days between now and the server time in seconds. Seven or more
	 * days give a full date and time, 2 to 6 days give the weekday in US English with the time, 1
	 * day gives a "yesterday at" form, and under a day gives a seconds, minutes or hours label
	 * from the facebook_lable_time resources.
	 */
	public static String CDateToTime(long TimeInServer, Context appContext) {
		String tvTime = "";
		String lc="";
		Date nTime = new Date((long) 1000 * TimeInServer);

		Calendar calendar = Calendar.getInstance();

		long current = calendar.getTimeInMillis();
		long update = nTime.getTime();
		long timeago = Math.abs(current - update);
	    

		int time = 0;
			
		// Integer division floors the absolute gap. Example: 47 hours is 1 day, so it takes the
		// yesterday branch, and 48 hours takes the weekday branch.
		int int_diff_days_now_and_parameter =  (int) ((timeago / (1000*60*60*24))); 
		
		if (int_diff_days_now_and_parameter >= 7)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			return sdf.format(new Date( (long) 1000 * TimeInServer));
		} else if ((int_diff_days_now_and_parameter  >= 2) && (int_diff_days_now_and_parameter  < 7))
		{
			String dateFormat = "EEEE 'at' HH:mm";
			String[] dateFormats = new String[] { dateFormat };
			    
			if (0 < dateFormats.length)
			{
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
				return sdf.format(new Date( (long) 1000 * TimeInServer));
			}
		} else if ((int_diff_days_now_and_parameter  >= 1) && (int_diff_days_now_and_parameter  < 2))
		{

			// When the stored locale is "1108", the pattern is two resource strings joined with a
			// space and followed by " HH:mm". Any other locale uses the quoted English literal,
			// which SimpleDateFormat prints as-is before the time.
			lc = UserLogin.GetLocale(appContext);

			if (lc.equals("1108"))
			{
				SimpleDateFormat sdf = new SimpleDateFormat(appContext.getString(R.string.notification_lable_time_7) + " " + appContext.getString(R.string.notification_lable_time_9) + " HH:mm");
				return sdf.format(new Date( (long) 1000 * TimeInServer));
			}else
			{
				String dateFormat = "'yesterday' 'at' HH:mm";
			  String[] dateFormats = new String[] { dateFormat };
			    
			  if (0 < dateFormats.length)
			  {
				  SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				  return sdf.format(new Date( (long) 1000 * TimeInServer));
			  }
			}
			
		} else
		{
			// Here the gap is under one day, and the three inclusive ranges cover it completely,
			// so tvTime is always set on this path.
			if (timeago <= MINUTE_MILLIS) {
				time = (int) (timeago / SECOND_MILLIS);
				if (time == 1)
					tvTime = appContext.getString(R.string.facebook_lable_time_1);
				else
					tvTime = Integer.toString(time) + " " + appContext.getString(R.string.facebook_lable_time_2);
			} else if ((timeago <= HOUR_MILLIS) && (timeago >= MINUTE_MILLIS)) {
				time = (int) (timeago / MINUTE_MILLIS);
				if (time == 1)
					tvTime = appContext.getString(R.string.facebook_lable_time_3);
				else
					tvTime = Integer.toString(time) + " " + appContext.getString(R.string.facebook_lable_time_4);
			} else if ((timeago <= DAY_MILLIS) && (timeago >= HOUR_MILLIS)) {
				time = (int) (timeago / HOUR_MILLIS);
				if (time == 1)
					tvTime = appContext.getString(R.string.facebook_lable_time_5);
				else
					tvTime = Integer.toString(time) + " " + appContext.getString(R.string.facebook_lable_time_6);
			}
		}
		return tvTime;
	}
	
	
	/**
	 * Returns -1 when there is no active network or the background-data setting is off. Otherwise
	 * it returns the active network's ConnectivityManager type constant.
	 */
	public static int CheckNetworkType(Context appContext) 
	{ 
	    int nType = -1; 
		ConnectivityManager mConnectivity = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	  NetworkInfo info = mConnectivity.getActiveNetworkInfo(); 
	  if (info == null || !mConnectivity.getBackgroundDataSetting()) { 
	    nType = -1; 
	  } else { 
	    nType = info.getType(); 
	  } 
	  return nType; 
	} 
	
	/**
	 * Shortens a count by cutting leading digits, with no rounding. 1234 gives "1.2k", 1034 gives
	 * "1k" (a zero tenths digit is dropped), 1999 gives "1.9k", 12345 gives "12k", and 2500000
	 * gives "2.5m". Values below 1000, negatives included, are returned unchanged.
	 */
	public static String formatK(int byteNumber) {
	    if(byteNumber < 1000) {
	        return String.valueOf(byteNumber);
	    } else if( byteNumber < 10000) { // 1 K to 9 K
	        String tmp = String.valueOf(byteNumber);
	        String tmp1 = tmp.substring(0, 1);
	        String tmp2 = tmp.substring(1, 2);
	        if(tmp2.equals("0"))
	            tmp =  tmp1 + "k";
	        else
	            tmp =  tmp1+"."+tmp2+"k";
	        return tmp;
	    } else if( byteNumber < 100000) { // 10 K to 99 K
	        String tmp = String.valueOf(byteNumber);
	        String tmp1 = tmp.substring(0, 2);
	        tmp = tmp1+"k";
	        return tmp;
	    } else if( byteNumber < 1000000) { // 100 K to 999 k
	        String tmp = String.valueOf(byteNumber);
	        String tmp1 = tmp.substring(0, 3);
	        tmp = tmp1+"k";
	        return tmp;
	    } else if( byteNumber < 10000000) { // 1M to 9M
	        String tmp = String.valueOf(byteNumber);
	        String tmp1 = tmp.substring(0, 1);
	        String tmp2 = tmp.substring(1, 2);
	        if(tmp2.equals("0"))
	            tmp =  tmp1 + "m";
	        else
	            tmp =  tmp1+"."+tmp2+"m";
	        return tmp;
	    } else if( byteNumber < 100000000) { // 10M to 99M
	        String tmp = String.valueOf(byteNumber);
	        String tmp1 = tmp.substring(0, 2);
	        tmp = tmp1+"m";
	        return tmp;
	    } else if( byteNumber < 1000000000) { // 100M to 999M
	        String tmp = String.valueOf(byteNumber);
	        String tmp1 = tmp.substring(0, 3);
	        tmp = tmp1+"m";
	        return tmp;
	    } else {
	        // From one billion up to int max, the full number is shown with grouping separators,
	        // for example 1,000,000,000.
	        NumberFormat formatterHasDigi = new DecimalFormat("###,###,###");
	        return formatterHasDigi.format(byteNumber);
	    }
	}
	
	
	
	/**
	 * Returns true on ACTION_UP when the finger ends at or below its start Y; horizontal movement
	 * is ignored. Zero movement also returns true, so a plain tap counts as a downward slide.
	 */
	public static boolean IsSlideToDown(View v, MotionEvent event) {
		
		boolean confirm = false;
		switch (event.getAction()) 
		{
			 case MotionEvent.ACTION_DOWN:

		        slideDownStartX = event.getX();
		        slideDownStartY = event.getY();

		        break;

		    case MotionEvent.ACTION_UP:

		        slideDownEndX = event.getX();
		        slideDownEndY = event.getY();

		        if ((slideDownEndY - slideDownStartY) >= 0) 
		        {
		        	confirm = true;
		        }

		        break;
		 
		}
	
		return confirm;
	}
	
	
	/**
	 * Returns true on ACTION_UP when the up Y is at or above the saved down Y. A tap with no
	 * movement satisfies both this and IsSlideToDown.
	 */
	public static boolean IsSlideToUp(View v, MotionEvent event) {
		
		boolean confirm = false;
		switch (event.getAction()) 
		{
			 case MotionEvent.ACTION_DOWN:

		        slideUpStartX = event.getX();
		        slideUpStartY = event.getY();

		        break;

		    case MotionEvent.ACTION_UP:

		        slideUpEndYY = event.getX();
		        slideDownEndYY = event.getY();

		        if ((slideUpStartY - slideDownEndYY) >= 0) 
		        {
		        	confirm = true;
		        }

		        break;
		 
		}
	
		return confirm;
	}
	
	
	/*
	 *  GCM Support
	 */
	
	public static void registerGCM(Context appContext) {
		// Make sure the device has the proper dependencies.
		Log.i("GCM", "Call registerGCM()");

		// The device and manifest are checked before any registration id is read.
		GCMRegistrar.checkDevice(appContext);

		// Get GCM registration id
		final String regId = GCMRegistrar.getRegistrationId(appContext);

		// Check if regid already presents

		if (regId.length() == 0) {
			// This only starts an asynchronous registration with AppSetting.NOTIFICATION_ID; no id
			// is stored on this path. Only an already-known id is saved and pushed to the server
			// through the else branch.
			GCMRegistrar.register(appContext, AppSetting.NOTIFICATION_ID);
		} else {
			Log.d("GCM", "Existing registration: " + regId);
			UserLogin.SetGCM_ID(appContext, regId);
			ResumeUtil.callUpdateDeviceNoti(appContext);
		}
	}

	public static void unRegisterGCM(Context appContext) {
		// Make sure the device has the proper dependencies.
		Log.i("GCM", "Call unRegisterGCM()");

		// The stored id is cleared and the server update is sent even when GCMRegistrar had no id,
		// so calling this twice resends the update.
		GCMRegistrar.checkDevice(appContext);

		// Get GCM registration id
		final String regId = GCMRegistrar.getRegistrationId(appContext);

		// Check if regid already presents

		if (regId.length() != 0) {
			Log.d("GCM", "UnRegister from: " + regId);
			GCMRegistrar.unregister(appContext);
		}
		UserLogin.SetGCM_ID(appContext, "");
		ResumeUtil.callUpdateDeviceNoti(appContext);
		
	}
	
	
// Convert Dp to Pixel
    public static int dp_to_px(double dp, Context appContext) {
    	DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
    	// Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example:
    	// density 2.0 and 10.3 dp give 20.6 + 0.5, which truncates to 21.
    	int px = (int) ((displayMetrics.density * dp) + 0.5);
        return px;
    }
 // Convert Pixel to Dp
    public static int px_to_dp(int pixel, Context appContext) {
    	DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
    	// density is a float, so the division is not integer division. Example: 25 px at density
    	// 1.5 gives 16.67 + 0.5, which becomes 17 dp.
    	int dp = (int) ((pixel/displayMetrics.density) + 0.5);
        return dp;
    }

	  // GEt Key from Url
    public static String GetKeyFromUrl(String Url)
	{
		// Takes the text after the last '/'. With no '/', lastIndexOf returns -1 and the whole
		// string is kept. Example: "a/b/photo.jpg?x=1" becomes "photo.jpg".
		String strKey = Url.substring(Url.lastIndexOf("/") + 1);		
		
		// The query is cut only when '?' is not the first character, so "?x=1" stays unchanged.
		if (strKey.indexOf("?") > 0)
		{
			strKey = strKey.substring(0, strKey.indexOf("?"));
		}
		
		return strKey;
	}
    

    public static void setImageResource(ImageView iv,int resource_id,Context appContext)
    {
    	// Older API levels decode the raw resource into a Bitmap by hand. The stream is closed in
    	// finally even if decoding throws, and close errors are ignored.
    	if (Build.VERSION.SDK_INT >= 14)
        {
    		iv.setImageResource(resource_id);
        }else
        {
        	InputStream is = appContext.getResources().openRawResource(resource_id);
        	Bitmap nav;
        	try {
        		nav = BitmapFactory.decodeStream(is);
        	} finally {
        		try { is.close(); } catch (IOException e) { }
        	}
            if (iv != null) iv.setImageBitmap(null);
            iv.setImageBitmap(nav);
            
            if (nav != null && nav.isRecycled()) nav.recycle();
        }
    }
    
    // BEGIN REGION CHECK MOBILE
    
    public static boolean IsSamsungMobile() {
    	
 	   boolean isCheckSamsung =  false;
 	   
 		   try {
 			   
 			   
 			   String MANUFACTURER = Build.MANUFACTURER;
 		       if (MANUFACTURER!=null)
 			   {
 		    	   if (MANUFACTURER.toLowerCase().equals("samsung"))
 				   {
 		    		   isCheckSamsung = true;
 				   }else
 				   {
 		    		   isCheckSamsung = false;
 				   }
 			   }else
 			   {
 				   String BRAND = Build.BRAND;
 				   
 				   if (BRAND!=null)
 				   {
 					   if (BRAND.toLowerCase().equals("samsung"))
 					   {
 						   isCheckSamsung = true;
 					   }else
 					   {
 						  isCheckSamsung = false;
 					   }
 				   }else 
 				   {
 					  isCheckSamsung = false;
 				   }
 			   }
 		   } catch (Exception e) {
 			   
 		   }
 	   
 	   return isCheckSamsung;
    }
    
    // END REGION CHECK MOBILE
    
    // BEGIN REGION GET SIZE AND UNIT SIZE FILE/FOLDER
    
    public static long getFolderSize(File dir) {
    	// Adds file lengths in bytes, recursing into subdirectories. A missing path gives 0, and
    	// directory entries add nothing themselves.
    	if (dir.exists()) {
	        long result = 0;
	        File[] fileList = dir.listFiles();
	        for(int i = 0; i < fileList.length; i++) {
	            // Recursive call if it's a directory
	            if(fileList[i].isDirectory()) {
	                result += getFolderSize(fileList[i]);
	            } else {
	                // Sum the file size in bytes
	                result += fileList[i].length();
	            }
	        }
	        return result; // return the file size
	    }
	    return 0;
	}
    
    /*
     * 
     *  EnumType
     *   
        1 - BYTES
        2 - Kilobytes
        3 - Megabytes
        4 - Gigabytes
        5 - Terabytes
        6 - Petabytes
        7 - Exabytes
        8 - Zettabytes
        9 - Yottabytes
     * 
     * 
     * */
    public static double getUnitFileSize(long pBytes,int pEnumType) {
    	
    	// The long is turned into a double through its decimal string. Each later unit divides the
    	// previous one by 1024. Example: 3,145,728 bytes with type 3 gives 3.0.
    	double bytes = BBUtil.CTypeDouble(BBUtil.CtypeString(pBytes));
    	double kilobytes = (bytes / 1024);
    	double megabytes = (kilobytes / 1024);
    	double gigabytes = (megabytes / 1024);
    	double terabytes = (gigabytes / 1024);
    	double petabytes = (terabytes / 1024);
    	double exabytes = (petabytes / 1024);
    	double zettabytes = (exabytes / 1024);
    	double yottabytes = (zettabytes / 1024);

    	double nReturn = 0;
    	// A pEnumType outside 1 to 9 matches no case and returns 0.
    	switch (pEnumType) 
    	{
			case 1: // Bytes
				nReturn = bytes;	
				break;
				
			case 2: // kilobytes
				nReturn = kilobytes;
				break;
			case 3: // megabytes
				nReturn = megabytes;
				break;
			case 4: // gigabytes
				nReturn = gigabytes;
				break;
			case 5: // terabytes
				nReturn = terabytes;
				break;
			case 6: // petabytes
				nReturn = petabytes;
				break;
			case 7: // exabytes
				nReturn = exabytes;
				break;
			case 8: // zettabytes
				nReturn = zettabytes;
				break;
				
			case 9: // yottabytes
				nReturn = yottabytes;
				break;
		}
    		
    	return nReturn;
    }
    
    
    // END REGION GET SIZE AND UNIT SIZE FILE/FOLDER
    
    
    private static class GetLogoutListener extends AsyncHttpResponseHandler {
		/**
		 * Response handler that only logs the logout reply.
		 */
		private Context gAppContext;

		public GetLogoutListener(Context appContext) {
			super();
			this.gAppContext = appContext;
		}

		@Override
		public void onSuccess(int iResponseCode, Header[] headers, byte[] responseBody) {
			String
				response = "";
			
			// A null body is logged as an empty string instead of failing.
			if (responseBody != null)
				response = new String(responseBody);
				
			String
				response_text = response;
			
			Log.d("gift.logout", "(GetResumeListener|onComplete)response={" + iResponseCode + "}:" + response_text);
			
		}

		
		@Override
		public void onFailure(int iResponseCode, Header[] headers, byte[] responseBody, Throwable error) {
			
			// Failures are passed to onSuccess, so a failed response is logged the same way with
			// its status code and body.
			this.onSuccess(iResponseCode, headers, responseBody);
	
		}
		
    }
    
}
