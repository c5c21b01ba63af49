/*
 * native-lib area: the debug page (commissioning). 1310 (start of a collection, or the debug parameters) and 1309
 * (the next frame) "<n>,<address>..." (n 32-bit memory addresses, hex) -> 8310 / 8309 "0,<byte>,..." with each byte
 * in 2-digit lower-case hex. A refused command answers "1".
 */
#include <ctype.h>
#include <stdlib.h>
#include <string.h>

#include "native-lib.h"

static int result_code; /* the result the reply to the last command answers */

static void values_reply(int status, const char *data)
{
    if (status == 0) {
        nl_result(result_code, "0,%s", data);
    } else {
        nl_result(result_code, "1");
    }
}

static void frame_reply(int status, const char *data)
{
    char *bytes = strdup(data);
    for (char *c = bytes; *c != '\0'; c++) {
        *c = (char) tolower((unsigned char) *c);
    }
    values_reply(status, bytes);
    free(bytes);
}

static void frame_first(const char *arg)
{
    result_code = 8310;
    nl_command("DBG,%s", arg);
}

static void frame_next(const char *arg)
{
    result_code = 8309;
    nl_command("DBG,%s", arg);
}

NL_REQUEST(1310, frame_first, frame_reply)
NL_REQUEST(1309, frame_next, frame_reply)
