/*
 * native-lib: the app's JNI side of JniBluetoothManager (com.minedex.art.ble). A screen's request (getData 1xxx) goes
 * to the area file that registered its code (native-lib.h), which sends the controller command lines
 * (sendJavaData 1001, written to ...ca102); the controller's reply lines come back in notification packets
 * (getData 1002), are put together up to CR LF and handed to that area, which answers the screen (sendJavaData 8xxx).
 * Command line: "<NAME>[,<arg>...]\n". Reply line: "@R,<length>,<NAME>,<status>[,<field>...]\r\n" (see README).
 */
#define _GNU_SOURCE
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "native-lib.h"

#define MAX_REQUESTS 64

static const struct nl_request *requests[MAX_REQUESTS];
static int request_count;
static const struct nl_request *current; /* the request started last */
static char command_name[16];            /* name of its last command: replies to others are dropped */
static char *received;                   /* reply bytes not yet ended by CR LF */
static size_t received_length;

static jclass manager_class;
static jmethodID send_java_data;
static JNIEnv *env; /* of the getData call under way: everything goes out from inside one */
static jobject manager;

void nl_register(const struct nl_request *request)
{
    if (request_count < MAX_REQUESTS) {
        requests[request_count++] = request;
    }
}

static void send_java(int code, const char *text)
{
    if ((*env)->ExceptionCheck(env)) {
        return; /* an earlier callback threw: it reaches the caller of getData */
    }
    jstring s = (*env)->NewStringUTF(env, text);
    (*env)->CallVoidMethod(env, manager, send_java_data, code, s);
    (*env)->DeleteLocalRef(env, s);
}

void nl_command(const char *format, ...)
{
    va_list args;
    char *line;
    va_start(args, format);
    int length = vasprintf(&line, format, args);
    va_end(args);
    if (length < 0) {
        return;
    }
    const char *name = strrchr(line, '\n'); /* a handshake line before the command is not its name */
    name = name == NULL ? line : name + 1;
    snprintf(command_name, sizeof command_name, "%.*s", (int) strcspn(name, ","), name);
    line = realloc(line, length + 2);
    strcpy(line + length, "\n");
    send_java(1001, line);
    free(line);
}

void nl_result(int code, const char *format, ...)
{
    va_list args;
    char *text;
    va_start(args, format);
    int length = vasprintf(&text, format, args);
    va_end(args);
    if (length >= 0) {
        send_java(code, text);
        free(text);
    }
}

char *nl_file_path(const char *name)
{
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jclass api = (*env)->FindClass(env, "com/dranerel/intelligent/elevator/connect/api/HttpApi");
    jfieldID field = api == NULL ? NULL : (*env)->GetStaticFieldID(env, api, "LuJing", "Ljava/lang/String;");
    jstring folder = field == NULL ? NULL : (*env)->GetStaticObjectField(env, api, field);
    char *path = NULL;
    if (folder != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, folder, NULL);
        if (asprintf(&path, "%s/%s", chars, name) < 0) {
            path = NULL;
        }
        (*env)->ReleaseStringUTFChars(env, folder, chars);
    }
    (*env)->ExceptionClear(env);
    return path;
}

/* "@R,<length>,<NAME>,<status>[,<fields>]" to the request awaiting NAME */
static void reply_line(const char *line)
{
    char name[16];
    unsigned int status;
    int end = 0;
    if (sscanf(line, "@R,%*4d,%15[^,],%4x%n", name, &status, &end) < 2 || end == 0
            || current == NULL || strcmp(name, command_name) != 0) {
        return;
    }
    const char *data = line + end;
    current->reply((int) status, *data == ',' ? data + 1 : data);
}

static void receive(jbyteArray bytes)
{
    jsize length = (*env)->GetArrayLength(env, bytes);
    received = realloc(received, received_length + length + 1);
    (*env)->GetByteArrayRegion(env, bytes, 0, length, (jbyte *) received + received_length);
    received_length += length;
    received[received_length] = '\0';
    char *end;
    while ((end = strstr(received, "\r\n")) != NULL) {
        char *line = strndup(received, end - received);
        received_length -= end + 2 - received;
        memmove(received, end + 2, received_length + 1);
        reply_line(line);
        free(line);
    }
}

static void start(int code, jstring s)
{
    for (int i = 0; i < request_count; i++) {
        if (requests[i]->code == code) {
            const char *arg = s == NULL ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
            current = requests[i];
            command_name[0] = '\0'; /* replies to commands of earlier requests are dropped, */
            received_length = 0;     /* so are their unfinished reply bytes */
            current->start(arg == NULL ? "" : arg);
            if (arg != NULL) {
                (*env)->ReleaseStringUTFChars(env, s, arg);
            }
            return;
        }
    }
}

JNIEXPORT void JNICALL
Java_com_minedex_art_ble_JniBluetoothManager_setClassName(JNIEnv *jni, jobject self, jstring name)
{
    const char *chars = (*jni)->GetStringUTFChars(jni, name, NULL);
    jclass found = (*jni)->FindClass(jni, chars);
    (*jni)->ReleaseStringUTFChars(jni, name, chars);
    if (found == NULL) {
        return;
    }
    manager_class = (*jni)->NewGlobalRef(jni, found);
    send_java_data = (*jni)->GetMethodID(jni, manager_class, "sendJavaData", "(ILjava/lang/String;)V");
}

JNIEXPORT void JNICALL
Java_com_minedex_art_ble_JniBluetoothManager_getData(JNIEnv *jni, jobject self, jint code, jstring s, jbyteArray bytes)
{
    JNIEnv *outer_env = env;
    jobject outer_manager = manager;
    env = jni;
    manager = self;
    if (code == 1002) {
        if (bytes != NULL) {
            receive(bytes);
        }
    } else {
        start(code, s);
    }
    env = outer_env;
    manager = outer_manager;
}
