/*
 * Wraps one Context and answers device and app identity questions on each call, by querying system
 * services, the package manager, build constants or values stored by UserLogin; nothing is cached
 * beyond the context.
 */
package com.pelleren.beerlao.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pelleren.beerlao.UserLogin;

import java.lang.reflect.Method;

public class DeviceHelper{
	
	private Context mContext = null;
	public DeviceHelper(Context pContext){
		mContext = pContext;
	}
	
	 /**
	  * Passes through whatever TelephonyManager.getLine1Number returns, which may be null or
	  * empty.
	  */
	 public final String getPhoneNumber(){
		 	String mPhoneNumber="";
	    	TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	    	mPhoneNumber = telManager.getLine1Number();
	    	return mPhoneNumber;
	    }

	    /**
	     * Reads the versionName of this app's own package; the result stays empty if the lookup
	     * throws NameNotFoundException.
	     */
	    public final String getAppVersionName(){
	    	String versionName = "";
	    	try {
	    	    PackageManager packageManager = mContext.getPackageManager();
	    	    PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
	    	    versionName = packageInfo.versionName;
	    	} catch (PackageManager.NameNotFoundException e) {
	    	}
	    	return versionName;
	    }
	    /**
	     * Tries UserLogin.GetDeviceID first and falls back to UserLogin.GetAndroidID when that is
	     * null or empty; if both are missing the result is an empty string, never null.
	     */
	    public  final String getDeviceId(){
	    	String deviceId = UserLogin.GetDeviceID(mContext);
	    	if(deviceId==null || deviceId.equals("")){
	    		deviceId = UserLogin.GetAndroidID(mContext);
	    		if(deviceId==null || deviceId.equals("")){
		          deviceId = "";
	    		}
	    	}
	         return deviceId;
	    }
	    /**
	     * Reads the ro.serialno system property through reflection on SystemProperties.get(key,
	     * default); any failure is swallowed and null is returned.
	     */
	    public final String getSerialNumber() {
	    	String serialnum = null;
	        try
	        {
	            Class<?> c =Class.forName("android.os.SystemProperties");
	            Method get =c.getMethod("get", String.class, String.class );
	            serialnum = (String)(get.invoke(c, "ro.serialno", null ));
	        }
	        catch(Exception ignored)
	        {
	            
	        }
	        return serialnum;
	    }
	    public final String getWifiAddress(){
	       WifiManager wm = (WifiManager) mContext.getSystemService( Context.WIFI_SERVICE );
	       String deviceMAC = wm.getConnectionInfo( ).getMacAddress();
	       return deviceMAC;
	    }
	    public final String getDeviceModel(){
	    	return Build.MODEL;
	    }
	    public final String getDeviceManufacturer(){
	    	return Build.MANUFACTURER;
	    }
	    /**
	     * Reads ANDROID_ID straight from secure settings, unlike getDeviceId, which goes through
	     * UserLogin.
	     */
	    public final String getAndroidID(){
	    	return Settings.Secure.getString(mContext.getContentResolver(),Settings.Secure.ANDROID_ID );
	    }

}
