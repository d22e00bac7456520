/*
 * Stand-in for the native library str-data, which holds the SDK's key names and endpoints and is
 * not part of this code. Each StringFetcher accessor answers its own name; the three URL accessors
 * answer the stand-in server's address, $EI_SERVER (default http://127.0.0.1:8321), plus "/" and
 * their name.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#define NAME(name) JNIEXPORT jstring JNICALL Java_ai_solneza_ei_1sdk_StringFetcher_##name(JNIEnv *env, jclass cls) \
    { return (*env)->NewStringUTF(env, #name); }
#define URL(name) JNIEXPORT jstring JNICALL Java_ai_solneza_ei_1sdk_StringFetcher_##name(JNIEnv *env, jclass cls) \
    { return url(env, #name); }

static jstring url(JNIEnv *env, const char *name) {
    const char *server = getenv("EI_SERVER");
    char buffer[1024];
    snprintf(buffer, sizeof buffer, "%s/%s", server ? server : "http://127.0.0.1:8321", name);
    return (*env)->NewStringUTF(env, buffer);
}

NAME(getAdId) NAME(getDId) NAME(getAVersion) NAME(getAndVersion) NAME(getGoogleReferrer)
NAME(getMetaReferrer) NAME(getEvent) NAME(getDDetails) NAME(getStrApiVersion) NAME(getEventType)
NAME(getApiVersion) NAME(getMFIName) NAME(getAppId) NAME(getFirebaseId)
NAME(getFirebaseAnalyticsId) NAME(getAppOpenUrlKey) NAME(getCookieKey)
URL(getTestDataEndpoint) URL(getDataEndpoint) URL(getDeeplinkDataUrl)
