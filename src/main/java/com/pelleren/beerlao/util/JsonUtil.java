/*
 * Reads typed values from an org.json JSONObject, returning defaults instead of throwing. Every
 * getter first reads the field as a string. A missing key (JSONException), an empty string or the
 * text "null" gives the type's zero value: empty string, 0, false or BigDecimal zero. Only then is
 * the typed getter or a string parse used.
 */
package com.pelleren.beerlao.util;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * getString on a non-string value returns its text form, so a number comes back as, for
     * example, "12".
     */
    public static String getString(JSONObject jObject, String tag) {
        try {
            if (jObject.getString(tag).equals("") || jObject.getString(tag).equals("null"))
                return "";
            else
                return jObject.getString(tag);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * A value that getInt cannot convert also throws JSONException and yields 0.
     */
    public static int getInt(JSONObject jObject, String tag) {
        try {
            if (jObject.getString(tag).equals("") || jObject.getString(tag).equals("null"))
                return 0;
            else
                return jObject.getInt(tag);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static long getLong(JSONObject jObject, String tag) {
        try {
            if (jObject.getString(tag).equals("") || jObject.getString(tag).equals("null"))
                return 0;
            else
                return jObject.getLong(tag);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Only "true" or "1", in any letter case, give true, so "TRUE" is true while "yes", "0" and
     * "false" are false; the boxed result is never null here.
     */
    public static Boolean getBoolean(JSONObject jObject, String tag) {
        try {
            if (jObject.getString(tag).equals("") || jObject.getString(tag).equals("null"))
                return false;
            else {
                String temp = jObject.getString(tag);
                if (temp.toLowerCase().equals("true") || temp.toLowerCase().equals("1"))
                    return true;
                else
                    return false;
            }
        } catch (JSONException e) {
            return false;
        }
    }

    public static double getDouble(JSONObject jObject, String tag) {
        try {
            if (jObject.getString(tag).equals("") || jObject.getString(tag).equals("null"))
                return 0.00d;
            else
                return jObject.getDouble(tag);
        } catch (JSONException e) {
            return 0.00d;
        }
    }

    /**
     * Commas are stripped before parsing, so "1,234.50" becomes 1234.50; both zero defaults are
     * new BigDecimal(0), with scale 0.
     */
    public static BigDecimal getBigDecimal(JSONObject jObject, String tag) {
        try {
            if (jObject.getString(tag).equals("") || jObject.getString(tag).equals("null"))
                return new BigDecimal(0);
            else {
                String temp = jObject.getString(tag).replace(",", "");
                BigDecimal sPrice = new BigDecimal(temp);
                return sPrice;
            }
        } catch (JSONException e) {
            return new BigDecimal(0);
        }
    }
}
