/*
 * Gate in front of the Logger library: each method forwards its message to the matching Logger
 * call only while AppSetting.SHOW_LOGGER is true, and does nothing otherwise.
 */
package com.pelleren.beerlao.util.lib_utils;

import com.pelleren.beerlao.AppSetting;
import com.orhanobut.logger.Logger;

public class Logg {
    public static void i(String message) {
        if (AppSetting.SHOW_LOGGER) {
            Logger.i(message);
        }
    }

    public static void d(String message) {
        if (AppSetting.SHOW_LOGGER) {
            Logger.d(message);
        }
    }

    public static void e(String message) {
        if (AppSetting.SHOW_LOGGER) {
            Logger.e(message);
        }
    }

    public static void t(String message) {
        if (AppSetting.SHOW_LOGGER) {
            Logger.t(message);
        }
    }

    public static void json(String message) {
        if (AppSetting.SHOW_LOGGER) {
            Logger.json(message);
        }
    }

    /**
     * Also gated, so with logging off this call never sets the Logger tag.
     */
    public static void init(String tag) {
        if (AppSetting.SHOW_LOGGER) {
            Logger.init(tag);
        }
    }
}
