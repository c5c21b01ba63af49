/*
 * native-lib area: the controller's flash, reached in flash mode (the connection made no handshake: the first command
 * of a job carries one for the chosen baud rate). The screen's string is "<P1 model>,<baud>,<module>,<file>,".
 * Read (1001): 8001 "<percent>" per block, then 8002 "F2,<size>" with the data written to <app files>/<file>, or "F1"
 * (refused, or the file cannot be written). Write (1003) of <app files>/<file>: 8003 "<percent>" per block, then 8004
 * "F2" (the controller keeps it) or "F1". 1004 / 1005 cancel a read / write: the replies still under way are dropped.
 */
#define _GNU_SOURCE
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "native-lib.h"

#define BLOCK 128 /* data bytes per block */

static FILE *file;     /* the local file of the job under way */
static char *path;     /* where a read writes (removed if the read does not end) */
static char module[64];
static long size, done; /* bytes of the file, bytes moved */

static void stop(int keep)
{
    if (file != NULL) {
        fclose(file);
        if (path != NULL && !keep) {
            remove(path);
        }
        file = NULL;
    }
    free(path);
    path = NULL;
}

/* Takes module and file name from the screen's string; the baud rate (decimal) is returned, 0 if a field is missing. */
static long job(const char *arg, char *name)
{
    long baud;
    stop(0);
    done = 0;
    return sscanf(arg, "%*[^,],%ld,%63[^,],%255[^,]", &baud, module, name) == 3 ? baud : 0;
}

static void read_start(const char *arg)
{
    char name[256];
    long baud = job(arg, name);
    if (baud == 0 || (path = nl_file_path(name)) == NULL) {
        nl_result(8002, "F1");
        return;
    }
    nl_command("STU,B=%lX,S=1,P=2\nFRD,%s,0", baud, module);
}

/* FRD reply fields: "<size>,<block hex>" */
static void read_reply(int status, const char *data)
{
    char *hex;
    size = strtol(data, &hex, 10);
    if (status != 0 || *hex != ',' || (file == NULL && (file = fopen(path, "wb")) == NULL)) {
        stop(0);
        nl_result(8002, "F1");
        return;
    }
    unsigned int byte;
    for (hex++; sscanf(hex, "%2x", &byte) == 1; hex += 2) {
        fputc(byte, file);
        done++;
    }
    nl_result(8001, "%ld", size == 0 ? 100 : done * 100 / size);
    if (done < size) {
        nl_command("FRD,%s,%ld", module, done);
    } else {
        stop(1);
        nl_result(8002, "F2,%ld", size);
    }
}

static void write_start(const char *arg)
{
    char name[256];
    long baud = job(arg, name);
    char *local = baud == 0 ? NULL : nl_file_path(name);
    file = local == NULL ? NULL : fopen(local, "rb");
    free(local);
    if (file == NULL) {
        nl_result(8004, "F1");
        return;
    }
    fseek(file, 0, SEEK_END);
    size = ftell(file);
    rewind(file);
    nl_command("STU,B=%lX,S=1,P=2\nFWS,%s,%ld", baud, module, size);
}

/* Replies to FWS and FWD send the next block; once all are sent, FWE asks the controller to keep the file. */
static void write_reply(int status, const char *data)
{
    if (status != 0) {
        stop(0);
        nl_result(8004, "F1");
        return;
    }
    if (file == NULL) { /* FWE done */
        nl_result(8004, "F2");
        return;
    }
    if (done > 0) {
        nl_result(8003, "%ld", done * 100 / size);
    }
    unsigned char block[BLOCK];
    char hex[2 * BLOCK + 1];
    size_t length = fread(block, 1, BLOCK, file);
    if (length == 0) {
        stop(0);
        nl_command("FWE");
        return;
    }
    for (size_t i = 0; i < length; i++) {
        sprintf(hex + 2 * i, "%02X", block[i]);
    }
    nl_command("FWD,%ld,%s", done, hex);
    done += length;
}

static void cancel(const char *arg)
{
    stop(0);
}

static void no_reply(int status, const char *data)
{
}

NL_REQUEST(1001, read_start, read_reply)
NL_REQUEST(1003, write_start, write_reply)
NL_REQUEST(1004, cancel, no_reply)
NL_REQUEST(1005, cancel, no_reply)
