package com.zenriro.pieparent.rest;

/**
 * The requests ApiCallback can send; the listener gets the same value back to tell the answers
 * apart.
 */
public enum CallType {
    /**
     * The listener tells the answers apart only by this value, so each request needs its own
     * constant.
     */
    GET_COUNTRY_CODE,
    GET_COUNTRY_LIST,
    GET_STATE_LIST,
    GET_PORTAL,
    GET_BOARDS,
    GET_CLASS_ACCORDING_TO_BOARD,
    IS_MBL_ALREADY_EXIST,
    GET_PLAN_PACKAGE,
    GET_PLAN_PACKAGE_DETAILS,
    GET_PROMO_CODE,
    FORGOT_PASSWORD,
    VERIFY_OTP_TO_RESET_PASSWORD,
    FORGOT_CHILD_PASSWORD,
    VERIFY_OTP_TO_RESET_CHILD_PIN
}
