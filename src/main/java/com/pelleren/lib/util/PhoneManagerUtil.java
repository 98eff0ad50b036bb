/*
 * Reads the SIM operator code from TelephonyManager and checks it against three fixed codes. Both
 * methods catch exceptions and fall back to false or an empty string, as they also do for a null
 * context.
 */
package com.pelleren.lib.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneManagerUtil {
	
	private static String TAG = PhoneManagerUtil.class.getName();
	
	final public static String SimOperatorAIS1 = "52001";
	final public static String SimOperatorAIS2 = "52003";
	final public static String SimOperatorAIS3 = "52023";
	
	public static boolean IsSimAIS(Context context) {
		boolean response = false;
		
		if (context!=null) {

			try {
				
				TelephonyManager tManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
				String strSimOperator = tManager.getSimOperator();
				
				LogUtil.LogI(TAG,"strSimOperator := " + strSimOperator);
				
				// Only an exact match with one of the three constants gives true. Null, an empty
				// string or any other code leaves the result false.
				if (strSimOperator != null && !strSimOperator.equals("") && ((strSimOperator.equals(SimOperatorAIS1)) || (strSimOperator.equals(SimOperatorAIS2) || strSimOperator.equals(SimOperatorAIS3)))) {
					response = true;
					
				}
				
			} catch (Exception ex) {
				LogUtil.LogI(TAG, "PhoneManagerUtil|Exception := " + ex.toString());
			}
		}

		return response;
	}
	
	public static String GetSimOperator(Context context) {
		String response = "";
		
		try {
			
			if (context!=null) {
				
				TelephonyManager tManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
				// The value is returned as TelephonyManager gives it, with no null or empty check
				// here.
				response = tManager.getSimOperator();
				
			}
			
		} catch (Exception ex) {
			LogUtil.LogI(TAG, "PhoneManagerUtil|GetSimOperator|Exception := " + ex.toString());
			response = "";
			
		}

		return response;
	}

}
