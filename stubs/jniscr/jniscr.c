/*
 * Stand-in for the screen-capture device behind libjniscr (the phone's capture service and its
 * encoder), which cannot run here. It answers the JNI calls that com.talnovan.recorder.ScrNative
 * makes: the service always exists, startScr creates the named file in AppEnvironment.videoDir
 * (the folder is read from Java) and marks the device recording, scrGetState reports it and
 * stopScr closes the file. No screen is captured: the file stays empty.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int handles = 0;
static FILE *recording = NULL;

JNIEXPORT jint JNICALL Java_com_talnovan_recorder_ScrNative_serviceIsExist(JNIEnv *env, jclass cls)
{
	return 1;
}

JNIEXPORT jint JNICALL Java_com_talnovan_recorder_ScrNative_nativeInit(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_talnovan_recorder_ScrNative_createScr(JNIEnv *env, jclass cls)
{
	pthread_mutex_lock(&lock);
	int handle = ++handles;
	pthread_mutex_unlock(&lock);
	return handle;
}

JNIEXPORT jint JNICALL Java_com_talnovan_recorder_ScrNative_scrDisplayChanged(JNIEnv *env, jclass cls,
		jint handle)
{
	return 0;
}

/* The folder the app keeps its videos in, AppEnvironment.videoDir; NULL if it can't be read. */
static jstring video_dir(JNIEnv *env)
{
	jclass type = (*env)->FindClass(env, "com/talnovan/config/AppEnvironment");
	if (type == NULL) {
		return NULL;
	}
	jfieldID field = (*env)->GetStaticFieldID(env, type, "videoDir", "Ljava/lang/String;");
	return field == NULL ? NULL : (jstring) (*env)->GetStaticObjectField(env, type, field);
}

JNIEXPORT jint JNICALL Java_com_talnovan_recorder_ScrNative_startScr(JNIEnv *env, jclass cls,
		jint handle, jstring filename, jint wr, jint hr, jint bps, jint fps, jint sound)
{
	jstring dir = video_dir(env);
	if (handle <= 0 || handle > handles || dir == NULL || filename == NULL) {
		return -1;
	}
	const char *folder = (*env)->GetStringUTFChars(env, dir, NULL);
	const char *name = (*env)->GetStringUTFChars(env, filename, NULL);
	char path[4096];
	int fits = snprintf(path, sizeof path, "%s/%s", folder, name) < (int) sizeof path;
	(*env)->ReleaseStringUTFChars(env, filename, name);
	(*env)->ReleaseStringUTFChars(env, dir, folder);

	int result = -1;
	pthread_mutex_lock(&lock);
	if (fits && recording == NULL) {
		recording = fopen(path, "wb");
		result = recording == NULL ? -1 : 0;
	}
	pthread_mutex_unlock(&lock);
	return result;
}

/* 1 while a recording is open, 0 when the device is idle. */
JNIEXPORT jint JNICALL Java_com_talnovan_recorder_ScrNative_scrGetState(JNIEnv *env, jclass cls,
		jint handle)
{
	pthread_mutex_lock(&lock);
	int state = recording != NULL ? 1 : 0;
	pthread_mutex_unlock(&lock);
	return state;
}

JNIEXPORT jint JNICALL Java_com_talnovan_recorder_ScrNative_stopScr(JNIEnv *env, jclass cls,
		jint handle)
{
	pthread_mutex_lock(&lock);
	int result = -1;
	if (recording != NULL) {
		result = fclose(recording) == 0 ? 0 : -1;
		recording = NULL;
	}
	pthread_mutex_unlock(&lock);
	return result;
}
