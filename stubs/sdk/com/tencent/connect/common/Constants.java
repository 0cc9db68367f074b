/*
 * Stand-in for the QQ share SDK's constants.
 */

package com.tencent.connect.common;

import android.app.Activity;

public class Constants {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int ACTIVITY_OK = Activity.RESULT_OK;
}
