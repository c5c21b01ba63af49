/* native-lib: the app's JNI side of JniBluetoothManager (com.minedex.art.ble). */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static char *java_class_name;

JNIEXPORT void JNICALL
Java_com_minedex_art_ble_JniBluetoothManager_setClassName(JNIEnv *env, jobject self, jstring name)
{
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    free(java_class_name);
    java_class_name = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, name, chars);
}

JNIEXPORT void JNICALL
Java_com_minedex_art_ble_JniBluetoothManager_getData(JNIEnv *env, jobject self, jint code, jstring s, jbyteArray bytes)
{
}
