/*
 * native-lib area: the controller's memory and parameters.
 * Memory: 1301 "<segment>,<offset>,..." -> 8301 "0,<byte>,..." (one per offset); the same addresses are read again by
 * each 1302 -> 8302 until 1303 ends the continuous read; 1342 "<segment>,<offset>" -> 8342 "0,<byte>";
 * 1322 "<segment>,<offset>,<value>" -> 8322 "0". Parameters: 1341 "<offset>,<size code>" -> 8341 "0,<value>";
 * 1321 "<offset>,<size code>,<value>" -> 8321 "0". A refused command answers "1".
 */
#include <stdlib.h>
#include <string.h>

#include "native-lib.h"

static char *reading; /* the addresses of the continuous read, from 1301 until 1303 */

static void read_start(const char *arg)
{
    free(reading);
    reading = strdup(arg);
    nl_command("MRD,%s", arg);
}

static void read_again(const char *arg)
{
    if (reading != NULL) {
        nl_command("MRD,%s", reading);
    }
}

static void read_stop(const char *arg)
{
    free(reading);
    reading = NULL;
}

static void memory_read(const char *arg)
{
    nl_command("MRD,%s", arg);
}

static void memory_write(const char *arg)
{
    nl_command("MWR,%s", arg);
}

static void parameter_read(const char *arg)
{
    nl_command("PRD,%s", arg);
}

static void parameter_write(const char *arg)
{
    nl_command("PWR,%s", arg);
}

/* replies with values: "0,<values>", else "1" */
static void values(int code, int status, const char *data)
{
    if (status == 0) {
        nl_result(code, "0,%s", data);
    } else {
        nl_result(code, "1");
    }
}

static void read_reply(int status, const char *data)
{
    values(8301, status, data);
}

static void read_again_reply(int status, const char *data)
{
    values(8302, status, data);
}

static void memory_read_reply(int status, const char *data)
{
    values(8342, status, data);
}

static void parameter_read_reply(int status, const char *data)
{
    values(8341, status, data);
}

static void memory_write_reply(int status, const char *data)
{
    nl_result(8322, "%d", status == 0 ? 0 : 1);
}

static void parameter_write_reply(int status, const char *data)
{
    nl_result(8321, "%d", status == 0 ? 0 : 1);
}

NL_REQUEST(1301, read_start, read_reply)
NL_REQUEST(1302, read_again, read_again_reply)
NL_REQUEST(1303, read_stop, NULL) /* sends nothing, so no reply comes */
NL_REQUEST(1342, memory_read, memory_read_reply)
NL_REQUEST(1322, memory_write, memory_write_reply)
NL_REQUEST(1341, parameter_read, parameter_read_reply)
NL_REQUEST(1321, parameter_write, parameter_write_reply)
