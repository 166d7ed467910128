/*
 * native-lib: the seed finder behind com.telnono.smart.seedcount.utils.CvUtil.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_telnono_smart_seedcount_utils_CvUtil_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "native-lib");
}
