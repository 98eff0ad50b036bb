/*
 * Groups code constants: login-mode strings, integer screen and media mode codes, and an ordinal
 * scale for byte size units.
 */
package com.pelleren.lib;

public class LibEnum {
	// MOde login
	public static final String ENUM_MODE_LOGIN_FACEBOOK      = "1";
	/**
	 * Login modes are strings; "1" is also the default that GetModeLogin returns when no mode is
	 * saved.
	 */
	public static final String ENUM_MODE_LOGIN_DEVICE        = "2";

	/**
	 * Each mode code has its own value, so any two can be compared or switched on without
	 * clashing.
	 */
	public static final int ENUM_MODE_PLACES_FROM_MARKET_DETAIL = 80;
	public static final int ENUM_MODE_PAGE_POST_FROM_WALL        = 21;
	public static final int ENUM_MODE_PAGE_POST_FROM_PLACE_CHECK_IN  = 22;
	public static final int ENUM_MODE_PAGE_POST_FROM_PLACE_REVIEW    = 23;
	public static final int ENUM_MODE_PAGE_POST_FROM_MARKET_REVIEW    = 24;
	public static final int ENUM_MODE_PAGE_SHARE_POST_FROM_WALL = 25;
	public static final int ENUM_MODE_MEDIA_TAKE_PHOTO = 11;
	public static final int ENUM_MODE_MEDIA_CHOOSSE_FROM_GALLERY =  12;
	// Mode Login.


	// CONFIG.
	public static final int ENUM_BYTES     = 0x00000001;
	/**
	 * These are plain ordinals counting up by one from bytes, not byte multipliers.
	 */
	public static final int ENUM_KILOBYTES = 0x00000002;
	public static final int ENUM_MEGABYTES = 0x00000003;
	public static final int ENUM_GIGABYTES = 0x00000004;
	public static final int ENUM_TERABYTES = 0x00000005;
	public static final int ENUM_PETABYTES = 0x00000006;
	public static final int ENUM_EXABYTES  = 0x00000007;
	public static final int ENUM_ZETTABYTES = 0x00000008;
	public static final int ENUM_YOTTABYTES = 0x00000009;

	// CONFIG.

}
