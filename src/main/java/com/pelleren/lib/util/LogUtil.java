/*
 * Offers five static logging calls, named by level, that each take a tag and a message. As shown,
 * each body is empty, so a call has no effect.
 */
package com.pelleren.lib.util;

public class LogUtil {
	public static void LogI(String tag, String msg) {
	}
	public static void LogD(String tag, String msg) {
	}
	
	public static void LogW(String tag, String msg) {
	}
	
	public static void LogE(String tag, String msg) {
	}
	public static void LogV(String tag, String msg) {
	}
}
