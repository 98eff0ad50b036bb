/*
 * Declares thirteen constants with no fields or methods; ordinal() follows this declaration order.
 */
package com.pelleren.beerlao.model._enum;

public enum GCMEnum {
    BADGE, MARKET_DETAIL, MARKET_DETAIL_ADS, MESSAGE_DIALOG, CATEGORY, REQUEST_HELP, REPLY_REVIEW,
    WEB_VIEW_NOTIFICATION, MARKET_DETAIL_PROMOTION, NOTHING, STAMP_DETAIL, EWALLET_PAY, MARKET_PLACE
}
