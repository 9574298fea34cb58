/* Stand-in for the game's cocos2d-x native library (libcocos2dcpp.so):
 * implements com.util.JniUtil's natives by logging each call through android.util.Log (tag "GameNative"). */
#include <jni.h>
#include <stdio.h>

static void logi(JNIEnv *env, const char *msg)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i;
	if (log == NULL)
		return;
	i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	if (i != NULL)
		(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "GameNative"), (*env)->NewStringUTF(env, msg));
	(*env)->DeleteLocalRef(env, log);
}

JNIEXPORT void JNICALL Java_com_util_JniUtil_callGameInit(JNIEnv *env, jclass cls, jstring packageName, jstring channel)
{
	char msg[512];
	const char *p = (*env)->GetStringUTFChars(env, packageName, NULL);
	const char *c = (*env)->GetStringUTFChars(env, channel, NULL);
	snprintf(msg, sizeof msg, "callGameInit(%s, %s)", p, c);
	(*env)->ReleaseStringUTFChars(env, packageName, p);
	(*env)->ReleaseStringUTFChars(env, channel, c);
	logi(env, msg);
}

JNIEXPORT void JNICALL Java_com_util_JniUtil_callGameStart(JNIEnv *env, jclass cls)
{
	logi(env, "callGameStart()");
}

JNIEXPORT void JNICALL Java_com_util_JniUtil_callActState(JNIEnv *env, jclass cls, jint state)
{
	char msg[64];
	snprintf(msg, sizeof msg, "callActState(%d)", (int) state);
	logi(env, msg);
}

JNIEXPORT void JNICALL Java_com_util_JniUtil_callC(JNIEnv *env, jclass cls, jint c)
{
	char msg[64];
	snprintf(msg, sizeof msg, "callC(%d)", (int) c);
	logi(env, msg);
}

JNIEXPORT void JNICALL Java_com_util_JniUtil_callCJson(JNIEnv *env, jclass cls, jint c, jint cValue)
{
	char msg[64];
	snprintf(msg, sizeof msg, "callCJson(%d, %d)", (int) c, (int) cValue);
	logi(env, msg);
}
