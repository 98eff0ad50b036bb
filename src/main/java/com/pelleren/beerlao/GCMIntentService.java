/*
 * Defines the Intent extra keys for push-message data, such as KEY_MESSAGE, which BlankActivity
 * reads to show the message text.
 */
package com.pelleren.beerlao;

public class GCMIntentService {

    public static final String KEY_ENUM_TYPE = "GCMIntent@Enum";
    public static final String KEY_ID = "GCMIntent@Id";
    public static final String KEY_MESSAGE = "GCMIntent@Message";
    public static final String KEY_NOTI = "GCMIntent@Noti";
    public static final String KEY_URL = "GCMIntent@Url";
    public static final String KEY_BUZZ_KEY = "GCMIntent@BuzzKey";
    public static final String KEY_ADS = "GCMIntent@Ads";
    private static long gLastTimePlaySound = -1;

}
