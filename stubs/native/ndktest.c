/* Stand-in for the app's native library ndktest: key() and urls() decode nothing and return "". */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_micr_shape_photoshap_SplashActivi_key(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_micr_shape_photoshap_SplashActivi_urls(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
