/* Stand-in for the native library cocos2dcpp (the engine with the game's C++ code): each native
 * method of yoyo prints one line through Java's System.out, as printf would corrupt surefire's stream. */
#include <jni.h>
#include <stdio.h>

static void println(JNIEnv *env, const char *line)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out),
		"println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, method, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_jp_lannero_app_yoyo_yoyo_twitterSuccess(JNIEnv *env, jobject self, jint idx)
{
	char line[64];
	snprintf(line, sizeof line, "native twitterSuccess(%d)", (int)idx);
	println(env, line);
}

JNIEXPORT void JNICALL Java_jp_lannero_app_yoyo_yoyo_appFinish(JNIEnv *env, jobject self)
{
	println(env, "native appFinish()");
}
