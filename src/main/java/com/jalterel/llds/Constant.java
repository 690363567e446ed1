/*
 * Shared string keys and the calendar permission pair requested by AppActivity.
 */
package com.jalterel.llds;

import android.Manifest;

public class Constant {
    public static final String TOKEN_CACHE_TIME = "TOKEN_CACHE_TIME";

    /**
     * 任务中心时间
     */
    public static final String EXITE_TASKCENTER_TIME = "EXITE_TASKCENTER_TIME";

    /**
     * UserId
     */
    public static final String USERID = "USERID";


    public static final String SP_CHECKIN_REMINDER = "SP_CHECKIN_REMINDER";


    /**
     * Read comes first and write second; calendarPermission checks indices 0 and 1.
     */
    public static final String[] PERMISSIONS_CALENDAR = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};
}
