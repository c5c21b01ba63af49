/*
 * native-lib area: running statistics. 1201 -> 8201 "0,<counter hex>...,<block>", 1202 "<block>" -> 8202 "0",
 * 1203 -> 8203 "0" (the block: every counter as 8 hex digits, what the screen saves and writes back).
 */
#include "native-lib.h"

static void statistics_read(const char *arg)
{
    nl_command("STA");
}

/* STA reply fields: the counters in hex (12 or 15, by the controller's type), then the block */
static void statistics_read_reply(int status, const char *data)
{
    if (status == 0) {
        nl_result(8201, "0,%s", data);
    } else {
        nl_result(8201, "1");
    }
}

static void statistics_write(const char *arg)
{
    nl_command("STAW,%s", arg);
}

static void statistics_write_reply(int status, const char *data)
{
    nl_result(8202, status == 0 ? "0" : "1");
}

static void statistics_clear(const char *arg)
{
    nl_command("STAC");
}

static void statistics_clear_reply(int status, const char *data)
{
    nl_result(8203, status == 0 ? "0" : "1");
}

NL_REQUEST(1201, statistics_read, statistics_read_reply)
NL_REQUEST(1202, statistics_write, statistics_write_reply)
NL_REQUEST(1203, statistics_clear, statistics_clear_reply)
