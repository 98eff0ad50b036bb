/*
 * Maps the locale value stored by UserLogin to a java.util.Locale. SetLanguage applies that locale
 * as the JVM default and to the given context's resources, while GetLocale only returns it. The
 * stored value "1033" selects en-US, and any other non-empty value selects Lao. With nothing
 * stored, SetLanguage follows the device language, whereas GetLocale returns Lao with country LO.
 */
package com.pelleren.beerlao.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.pelleren.beerlao.UserLogin;

import java.util.Locale;

public class LanguageSetting {

	
	private static String TAG = LanguageSetting.class.getName();
	
	public static void SetLanguage(Context pAppContext){
		
		
		String strLocale = UserLogin.GetLocale(pAppContext);
		
		Log.i(TAG, "SetLanguage|strLocale := " + strLocale);
		
		
		// With no stored choice, only a default locale whose display language reads exactly
		// "English" selects en-US; a French default, for example, gives Lao.
		if(strLocale ==null || strLocale.equals("")){

            String strLanguage = Locale.getDefault().getDisplayLanguage();
            Log.d("OAT", "Locale:= " + strLanguage);
            Locale locale = new Locale("lo");
            if(strLanguage!=null && strLanguage.equals("English")){
                locale = new Locale("en", "US");
            }

            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Pushes the locale into this context's resources, so later resource lookups through
            // it resolve in that language.
            pAppContext.getResources().updateConfiguration(config, null);
		
		}else{
            // The stored value is read again here instead of using strLocale; "1033" is the only
            // value that selects English.
            if(UserLogin.GetLocale(pAppContext).equals("1033")){
                Locale locale = new Locale("en", "US");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                pAppContext.getResources().updateConfiguration(config, null);
            }else{
                Locale locale = new Locale("lo");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                pAppContext.getResources().updateConfiguration(config, null);
            }

        }
	}

	public static Locale GetLocale(Context pAppContext){
		
		String strLocale = UserLogin.GetLocale(pAppContext);
		
		Log.i(TAG, "GetLocale|strLocale := " + strLocale);
		
		// With no stored value, Lao is returned without consulting the device language, unlike
		// SetLanguage.
		if(strLocale ==null || strLocale.equals("")){
		
			Locale locale = new Locale("lo", "LO");
			
			return locale;
		
		}else{
			
			if(UserLogin.GetLocale(pAppContext).equals("1033"))
			{
				Locale locale = new Locale("en", "US");
												
				return locale;
			}
			else
			{
				Locale locale = new Locale("lo", "LO");
				
				return locale;
			}
		}		
	}
}
