/*
 * Public static string fields, each holding a fixed lowercase name, plus TypeEvent, which begins
 * with an underscore.
 */
package com.pelleren.beerlao.util;

public class CacheNameUtil {

    public static String Dashboard = "dashboard";
    public static String Profile = "myprofile";
    public static String Outlet = "outlet";
    public static String MarketPlaceList = "marketplacelist";
    public static String MarketPlaceDetail = "marketplacetail";
    public static String TypeEvent = "_event";
    public static String ReviewList = "reviewlist";
}
