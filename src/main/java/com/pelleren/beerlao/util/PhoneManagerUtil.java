/*
 * Reads the SIM operator code from TelephonyManager through the application context. IsSimAIS
 * compares that code with three fixed codes and returns true on a match. Both methods log and
 * swallow exceptions, returning their default (false or an empty string), which is also what they
 * return when the context is null.
 */
package com.pelleren.beerlao.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneManagerUtil {
	
	private static String TAG = PhoneManagerUtil.class.getName();
	
	/**
	 * Matched by exact string equality against getSimOperator().
	 */
	public static final String SimOperatorAIS1  = "52001";
	public static final String SimOperatorAIS2  = "52003";
	public static final String SimOperatorAIS3  = "52023"; 
	
	public static boolean IsSimAIS(Context appContext){
		
		boolean isSimAIS = false;
		 
		try{
			if(appContext!=null){

				TelephonyManager phoneManager   = null;
				phoneManager = (TelephonyManager)appContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);	        		    
				String strSimOperator = phoneManager.getSimOperator();
				
				Log.i(TAG, "strSimOperator := " + strSimOperator);
				 
				// A null or empty operator code leaves the result false.
				if(strSimOperator != null && !strSimOperator.equals("")){
					
					if(strSimOperator.equals(SimOperatorAIS1) || 
						strSimOperator.equals(SimOperatorAIS2) || 
						strSimOperator.equals(SimOperatorAIS3)){
						
						isSimAIS = true;
					
					}				
				}
			}
		
		}catch(Exception ex){
			Log.i(TAG, "PhoneManagerUtil|Exception := " + ex.toString());
		}
		
		return isSimAIS;
	}
	
	public static String GetSimOperator(Context appContext){
		
		String SimOperator = "";
		 
		try{
			if(appContext!=null){

				TelephonyManager phoneManager   = null;
				phoneManager = (TelephonyManager)appContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);	        		    
				
				// Returned as the platform reports it; the initial empty string remains only when
				// the context is null or an exception occurs.
				SimOperator = phoneManager.getSimOperator();
								
			}
		
		}catch(Exception ex){
			Log.i(TAG, "PhoneManagerUtil|GetSimOperator|Exception := " + ex.toString());
		}
		
		return SimOperator;
	}
}
