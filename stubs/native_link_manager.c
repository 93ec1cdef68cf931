/*
 * Stand-in for the game's C++ library (libcocos2dcpp), which is not here: the native side of
 * com.gardedex.manager.NativeLinkManager. Each function logs what it received through
 * android.util.Log, tag NativeLinkManager, e.g. "showRVOutro lobby".
 */
#include <jni.h>
#include <stdio.h>

static void log_heard(JNIEnv *env, const char *msg) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "NativeLinkManager"),
                                (*env)->NewStringUTF(env, msg));
}

static void log_strings(JNIEnv *env, const char *name, jstring a, jstring b) {
    char msg[1024];
    const char *sa = (*env)->GetStringUTFChars(env, a, NULL);
    const char *sb = b ? (*env)->GetStringUTFChars(env, b, NULL) : NULL;
    snprintf(msg, sizeof msg, sb ? "%s %s %s" : "%s %s", name, sa, sb);
    log_heard(env, msg);
    (*env)->ReleaseStringUTFChars(env, a, sa);
    if (sb)
        (*env)->ReleaseStringUTFChars(env, b, sb);
}

JNIEXPORT void JNICALL Java_com_gardedex_manager_NativeLinkManager_initForAndroid(JNIEnv *env, jclass cls, jobject context) {
    log_heard(env, "initForAndroid");
}

JNIEXPORT void JNICALL Java_com_gardedex_manager_NativeLinkManager_setFBID(JNIEnv *env, jclass cls, jstring id, jstring token) {
    log_strings(env, "setFBID", id, token);
}

JNIEXPORT void JNICALL Java_com_gardedex_manager_NativeLinkManager_setFBLoginSuccess(JNIEnv *env, jclass cls) {
    log_heard(env, "setFBLoginSuccess");
}

JNIEXPORT void JNICALL Java_com_gardedex_manager_NativeLinkManager_failedFBLogin(JNIEnv *env, jclass cls) {
    log_heard(env, "failedFBLogin");
}

JNIEXPORT void JNICALL Java_com_gardedex_manager_NativeLinkManager_showRVOutro(JNIEnv *env, jclass cls, jstring location) {
    log_strings(env, "showRVOutro", location, NULL);
}

JNIEXPORT void JNICALL Java_com_gardedex_manager_NativeLinkManager_completeUnZip(JNIEnv *env, jclass cls, jint index) {
    char msg[64];
    snprintf(msg, sizeof msg, "completeUnZip %d", (int) index);
    log_heard(env, msg);
}
