/*
 * native-lib area: the floor preset table. Read: 1401 -> 8401 "0,<floor>,<position hex>,<door>,..." ("1" if refused).
 * Write: 1402 "<floor>,<position hex>,<door>,..." -> 8402 "0" ("1" if refused).
 */
#include "native-lib.h"

static void read_start(const char *arg)
{
    nl_command("FLR");
}

/* FLR reply fields: the table's rows "<floor>,<position hex>,<door>,..." ("" for none) */
static void read_reply(int status, const char *data)
{
    if (status == 0) {
        nl_result(8401, "0%s%s", *data == '\0' ? "" : ",", data);
    } else {
        nl_result(8401, "1");
    }
}

static void write_start(const char *arg)
{
    nl_command("FLW,%s", arg);
}

static void write_reply(int status, const char *data)
{
    nl_result(8402, "%d", status == 0 ? 0 : 1);
}

NL_REQUEST(1401, read_start, read_reply)
NL_REQUEST(1402, write_start, write_reply)
