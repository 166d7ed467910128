package com.umeng.commonsdk;

import android.content.Context;

/**
 * Plain stand-in for the Umeng analytics SDK's UMConfigure (an analytics service, not rebuilt).
 * The served jar com.umeng.umsdk:common fails bytecode verification once Robolectric has
 * instrumented it (UMConfigure.checkShareSdk: "Expecting a stackmap frame"), and it would report
 * to outside servers. init records nothing and sends nothing.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
