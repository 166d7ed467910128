/*
 * Gathers shared constants in nested interfaces: request codes, key strings, crop names with their
 * numeric types, action strings, preference keys, the photo size cap and storage paths. Interface
 * fields are implicitly public static final, so any class can read them without implementing
 * Constants.
 */
package com.telnono.smart.common.common;

import android.os.Environment;

import java.io.File;

public interface Constants {

    interface RequestCode {
        int REQUEST_CODE_IMAGE_TAKE = 10000;
        int REQUEST_CODE_IMAGE_CAPTURE = 11000;
        int REQUEST_CODE_INSTALL_PERMISSION = 13000;
    }

    interface Key {
        String KEY_USER = "KEY_USER";
        String KEY_FILE_PATH = "KEY_FILE_PATH";
        String KEY_VALUE = "KEY_VALUE";
        String KEY_SELECT_TYPE = "KEY_SELECT_TYPE";
        String KEY_USER_ID = "user_id";
        String KEY_TOKEN = "token";
        String KEY_EDIT_RESULT = "KEY_EDIT_RESULT";
        String KEY_EDIT = "KEY_EDIT";
        String KEY_RESULT_DATA = "KEY_RESULT_DATA";
        String KEY_RESULT_DATA_FROM = "KEY_RESULT_DATA_FROM";
        String KEY_CURRENT_USER_ID = "currentUserId";
        String KEY_CROP_NAME = "crop_name";

        String KEY_CROP_TYPE = "crop_type";
    }

    interface Crop {
        String CORN_NAME = "玉米";
        String PADDY_NAME = "水稻";
        String WHEAT_NAME = "小麦";
        /**
         * Each type number pairs with the name above it: 1 with 玉米, 2 with 水稻 and 3 with 小麦.
         * Changing only one side breaks the pairing.
         */
        int CORN_CROP_TYPE = 1; //作物类型
        int PADDY_CROP_TYPE = 2; //作物类型
        int WHEAT_CROP_TYPE = 3; //作物类型
    }

    interface Action {
        String ACTION_DELETE_BREED = "ACTION_DELETE_BREED";
        String ACTION_ADD_CROP = "com.telnono.seedcount.add.crop";//添加作物
        String ACTION_ADD_CROP_BREED = "com.telnono.seedcount.add.crop.breed";//添加作物品种
        String ACTION_MODIFY_LEAF_NUM = "ACTION_MODIFY_LEAF_NUM";
        String ACTION_LOGGING_OUT = "ACTION_LOGGING_OUT"; // 退出登录
    }

    interface SPKey {
        String KEY_ACCOUNT = "KEY_ACCOUNT";
        String KEY_PSWD = "KEY_PSWD";
        String KEY_DIST = "KEY_DIST";
        String KEY_USER = "KEY_USER";
        String KEY_SEND_CODE_TIME = "KEY_SEND_CODE_TIME";
        String KEY_SERIAL = "key_serial";
    }


    /** 照片的最大分辨率 */
    int PHOTO_MAX_WIDTH = 1080;
    int PHOTO_MAX_HEIGHT = 1080;

    interface Path {
        /**
         * This is not a compile-time constant: the path is looked up when Path is first
         * initialized, and ROOT and EXCEL are built from it at that point.
         */
        String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
        String ROOT = SDCARD + File.separator + "种业智能";
        String EXCEL = ROOT + "/excel";
    }
}
