/* native-lib area: the controller clock (1101 -> 8101 "0,<yyyy-MM-dd HH:mm:ss>", 1102 "<date time>,<weekday>" -> 8102 "0"). */
#include "native-lib.h"

static void clock_read(const char *arg)
{
    nl_command("CLK");
}

/* CLK reply field: the controller's date and time */
static void clock_read_reply(int status, const char *data)
{
    if (status == 0) {
        nl_result(8101, "0,%s", data);
    } else {
        nl_result(8101, "1");
    }
}

static void clock_write(const char *arg)
{
    nl_command("CLKW,%s", arg);
}

static void clock_write_reply(int status, const char *data)
{
    nl_result(8102, status == 0 ? "0" : "1");
}

NL_REQUEST(1101, clock_read, clock_read_reply)
NL_REQUEST(1102, clock_write, clock_write_reply)
