/*
 * Shared DecimalFormat patterns that group thousands with commas; formatter shows up to two
 * fraction digits, the 1Digit and 2Digit ones always print one or two, and the rest round to whole
 * numbers.
 */
package com.pelleren.beerlao.util.lib_utils;

import java.text.DecimalFormat;

public class FormatterUtils {
    public static DecimalFormat formatter = new DecimalFormat("#,###,###.##");
    public static DecimalFormat formatter0Digit = new DecimalFormat("#,###,###");
    public static DecimalFormat formatter1Digit = new DecimalFormat("#,###,###.0");
    public static DecimalFormat formatter2Digit = new DecimalFormat("#,###,###.00");
    public static DecimalFormat formatterPercent = new DecimalFormat("#,###,###");
}
