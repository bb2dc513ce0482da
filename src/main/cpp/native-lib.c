/* native-lib: the project's own native library that SplashFragment loads (System.loadLibrary). */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_jalreren_tool_apps_weather_fetures_view_fragment_SplashFragment_stringFromJNI(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "Hello from C");
}
