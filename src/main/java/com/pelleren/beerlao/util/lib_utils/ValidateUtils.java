/*
 * Static helpers for checking user input (email, phone, 13-digit ID check digit, lengths),
 * building point labels, and turning possibly null or blank values into display strings. Most
 * string helpers funnel into the four-argument value, which trims, falls back to a caller-given
 * default for null or blank input, and can keep or comma-format positive numbers. Several
 * Deprecated members just delegate to value. isJSONValid and encode probe or rebuild strings with
 * org.json and java.net without throwing.
 */
package com.pelleren.beerlao.util.lib_utils;

import android.content.Context;

import com.pelleren.beerlao.R;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidateUtils {

    public static boolean validateEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Uses the plural whenever point is above zero, so 1 yields "1 Points" and 0 or negatives
     * yield "Point"; the non-English label has one form.
     */
    public static String getPointLabel(boolean isEN, int point) {
        String textLang = "";
        if (isEN) {
            if (point > 0) {
                textLang = " Points";
            } else {
                textLang = " Point";
            }
        } else {
            textLang = " คะแนน";
        }
        return point + textLang;
    }

    public static String getPointLabel(boolean isEN, float point, Formatter formatter) {
        String textLang = "";
        if (isEN) {
            if (point > 0) {
                textLang = "Points";
            } else {
                textLang = "Point";
            }
        } else {
            textLang = "คะแนน";
        }
        String textPoint = "";
        // For 1500f, NoDigit gives "1,500 Points" and TwoDigit "1,500.00 Points", while NoFormat
        // prints the raw float as "1500.0 Points".
        switch (formatter) {
            case NoDigit:
                textPoint = FormatterUtils.formatter0Digit.format(point) + " " + textLang;
                break;
            case SingleDigit:
                textPoint = FormatterUtils.formatter1Digit.format(point) + " " + textLang;
                break;
            case TwoDigit:
                textPoint = FormatterUtils.formatter2Digit.format(point) + " " + textLang;
                break;
            case NoFormat:
                textPoint = point + " " + textLang;
                break;
        }
        return textPoint;
    }

    public static boolean validatePhone(String msgCheck) {
        String msgTempt = msgCheck.trim();
        // The trimmed text must be one or more prefix characters from the class, which holds 0 and
        // +, followed by exactly nine digits: "0812345678" passes, "812345678" does not. A null
        // argument throws.
        return hasText(msgCheck) && Pattern.matches("([0\\\\+]+[0-9]{9})", msgTempt);
    }

    public static boolean hasText(String msgCheck) {
        String msgTempt = msgCheck.trim();
        return msgTempt.length() != 0;
    }

    /**
     * Needs exactly 13 characters, otherwise false; a non-digit character makes Float.parseFloat
     * throw NumberFormatException.
     */
    public static boolean checkIdentityCard(String id) {
        boolean rs = false;
        if (id.length() == 13) {
            // Digits 0 to 11 get weights 13 down to 2; the last digit must equal (11 - sum % 11) %
            // 10, so a remainder of 0 needs check digit 1 and a remainder of 1 needs 0.
            int sum = 0;

            // Step 1 and 2
            for (int i = 0; i < 12; i++)
                sum += Float.parseFloat(String.valueOf(id.charAt(i))) * (13 - i);

            // Step 3
            if ((11 - sum % 11) % 10 == Float.parseFloat(String.valueOf(id.charAt(12))))
                rs = true;
        }
        return rs;
    }

    public enum JSON_TYPE {
        Object,
        Array,
        Invalid
    }

    /**
     * Each 'x' in pattern takes the next character of number, and other pattern characters are
     * copied. Example: "0812345678" with "xxx-xxx-xxxx" gives "081-234-5678"; "0812" gives
     * "081-2xx-xxxx", and extra characters of number are dropped.
     */
    public static String formatPhone(String number, String pattern) {
        StringBuilder result = new StringBuilder();
        int index = 0;

        for (int i = 0; i < pattern.length(); i++) {
            char s = pattern.charAt(i);
            if (s == 'x') {
                if (index < number.length()) {
                    char n = number.charAt(index);
                    result.append(n);
                    index++;
                } else {
                    result.append(s);
                }
            } else {
                result.append(s);
            }
        }

        return result.toString();
    }

    public static boolean validatePhone(String phone, String regEx) {
        // String.matches requires the whole string to match regEx.
        return phone.matches(regEx);
    }

    @Deprecated
    public static String autoValueNull(Object o) {
        return autoValueNull(o, "");
    }

    @Deprecated
    public static String autoValueNull(Object o, String checkObj) {
        // Returns the trimmed text of o, or checkObj when o is null or only whitespace.
        checkObj = o != null && !o.toString().trim().isEmpty() ? o.toString().trim() : checkObj;
        return checkObj;
    }

    @Deprecated
    public static boolean isNull(Object data) {
        boolean result = false;
        if (data == null) result = true;
        return result;
    }

    @Deprecated
    public static boolean isNotNull(Object data) {
        boolean result = false;
        if (data != null) result = true;
        return result;
    }

    public static boolean Null(Object data) {
        boolean result = false;
        if (data == null) result = true;
        return result;
    }

    public static boolean notNull(Object data) {
        boolean result = false;
        if (data != null) result = true;
        return result;
    }

    public static boolean empty(Object data) {
        boolean result = false;
        // Judges by toString, so whitespace-only values count as empty, as does null.
        if (data == null || data.toString().trim().length() == 0) result = true;
        return result;
    }

    public static boolean notEmpty(Object data) {
        boolean result = false;
        if (data != null && data.toString().trim().length() != 0) result = true;
        return result;
    }

    public static String castResponse(byte[] response) {
        return response != null ? new String(response) : "";
    }

    @Deprecated
    public static String autoValueInt(int num) {
        // An int never falls back to the empty default: 0 becomes "0".
        return value(num);
    }

    @Deprecated
    public static String autoValueFloat(float num) {
        // Without conversion the float's own text is kept, so 0f gives "0.0", not "0".
        return value(num, "0");
    }

    @Deprecated
    public static String autoValueNull(String message) {
        return message == null ? "" : message.trim();
    }

    @Deprecated
    public static String autoValueImage(String msg) {
        // Appends "image" even to null or blank input, which yields just "image".
        return value(msg) + "image";
    }

    @Deprecated
    public static String isValueEmpty(String msg) {
        return msg == null ? "" : msg.trim();
    }

    public static boolean validateEqualLength(String data, int length) {
        // value trims and maps null or blank to "", so null has length 0 and "  ab " has length 2.
        return value(data).length() == length;
    }

    public static boolean validateMoreLength(String data, int length) {
        return value(data).length() > length;
    }

    public static boolean validateLessLength(String data, int length) {
        return value(data).trim().length() < length;
    }

    @Deprecated
    public static String autoValue(Object o, String formatNumber) {
        return value(o, formatNumber);
    }

    @Deprecated
    public static String autoValue(Object o) {
        return value(o);
    }

    @Deprecated
    public static String autoValue(Object o, String checkObj, boolean isConvert) {
        if (o != null) {
            if (isNumeric(o.toString().trim()) && isConvert) {
                checkObj = String.valueOf(FormatterUtils.formatter.format(Float.parseFloat(o.toString().trim())));
            } else if (!o.toString().isEmpty()) {
                checkObj = o.toString().trim();
            }
        }
        return checkObj;
    }

    public static String value(Object checkObj, String formatNumber) {
        return value(checkObj, formatNumber, false);
    }

    public static String value(Object checkObj) {
        return value(checkObj, "");
    }

    public static String value(Object checkObj, String formatNumber, boolean isConvert) {
        return value(checkObj, formatNumber, isConvert, false);
    }

    /**
     * Text that is not numeric, or numeric with isConvert false, comes back trimmed; only null or
     * blank input keeps formatNumber. Example: ("1234.5","0",true,true) gives "1,234.5",
     * ("1234.5","0",true,false) gives "1234.5", ("-3","0",true) gives "0" and ("abc","0",true)
     * gives "abc".
     */
    public static String value(Object checkObj, String formatNumber, boolean isConvert, boolean isSeparator) {
        if (checkObj != null) {
            if (isNumeric(checkObj.toString().trim()) && isConvert) {
                // Non-positive numbers fall back to the default value
                if (Float.parseFloat(checkObj.toString().trim()) > 0) {
                    if (isSeparator) {
                        formatNumber = String.valueOf(FormatterUtils.formatter.format(Double.parseDouble(checkObj.toString().trim())));
                    } else {
                        formatNumber = String.valueOf(checkObj.toString().trim());
                    }
                }
            } else if (!checkObj.toString().trim().isEmpty()) {
                formatNumber = checkObj.toString().trim();
            }
        }
        return formatNumber;
    }

    @Deprecated
    public static String byteToString(byte[] body) {
        return body == null ? "" : new String(body);
    }

    public static double convertDoubleFromString(String value) {
        // value keeps positive numbers and maps null, blank or non-positive numbers to "0"; the
        // int cast then drops the fraction, so "12.9" gives 12.0 and "-3" gives 0.0. Non-numeric
        // text reaches parseDouble and throws NumberFormatException.
        return Double.parseDouble(String.valueOf((int) Double.parseDouble(value(value, "0", true, false))));
    }

    private static boolean isNumeric(String str) {
        // Accepts an optional minus, digits and an optional fraction; "+5", ".5", "1e3" and "1."
        // are not numeric.
        return str.matches("-?\\d+(\\.\\d+)?");
    }

    public static String getTextPoint(Context mContext, String pointStr) {
        int point = 0;

        String tempPoint = "";
        try {
            // The point is floored and put through value, so anything up to 1 (including 1.9, 0
            // and negatives) picks the singular string; a null or unparsable pointStr is caught
            // and gets the plural.
            point = (int) Math.floor(Double.parseDouble(pointStr));
            if (Integer.parseInt(value(point, "0", true)) <= 1) {
                tempPoint = mContext.getString(R.string.txt_point);
            } else {
                tempPoint = mContext.getString(R.string.txt_points);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tempPoint = mContext.getString(R.string.txt_points);
        }
        return tempPoint;
    }

    public static String encode(String url) {

        String result = url;

        try {
            URL u = new URL(url);
            URI uri = new URI(
                    u.getProtocol(),
                    u.getUserInfo(),
                    u.getHost(),
                    u.getPort(),
                    u.getPath(),
                    u.getQuery(),
                    u.getRef());
            u = uri.toURL();
            result = String.valueOf(u);

        } catch (MalformedURLException | URISyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null list counts as size 0.
     */
    public static int sizeOf(ArrayList<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static JSON_TYPE isJSONValid(String resp) {
        JSON_TYPE result = JSON_TYPE.Invalid;
        if (notNull(resp)) {
            try {
                // Tries an object first, then an array; null, or text that parses as neither,
                // stays Invalid.
                new JSONObject(resp);
                result = JSON_TYPE.Object;
            } catch (JSONException ex) {
                try {
                    new JSONArray(resp);
                    result = JSON_TYPE.Array;
                } catch (JSONException ex1) {
                    result = JSON_TYPE.Invalid;
                }
            }
        }
        return result;
    }

    /**
     * Selects the DecimalFormat used by the float getPointLabel overload.
     */
    public enum Formatter {
        NoDigit,
        SingleDigit,
        TwoDigit,
        NoFormat
    }
}
