/* native-lib area: the plate verification code. 1051 writes it (8051 "0" written, "2" refused by the controller);
 * 1052 aborts a write under way (8051 "4"). */
#include "native-lib.h"

static void plate_write(const char *arg)
{
    nl_command("PLW,%s", arg);
}

static void plate_written(int status, const char *data)
{
    nl_result(8051, "%s", status == 0 ? "0" : "2");
}

static void plate_abort(const char *arg)
{
    nl_command("PLA");
}

static void plate_aborted(int status, const char *data)
{
    nl_result(8051, "4");
}

NL_REQUEST(1051, plate_write, plate_written)
NL_REQUEST(1052, plate_abort, plate_aborted)
