/* native-lib area: board information when the data channel is ready (1100 -> 8100 "0,<cpu code>,<software no>,<type>"). */
#include "native-lib.h"

static void board_start(const char *arg)
{
    nl_command("INF");
}

/* INF reply fields: "<cpu code hex>,<software no>,<elevator type flag>" */
static void board_reply(int status, const char *data)
{
    if (status == 0) {
        nl_result(8100, "0,%s", data);
    } else {
        nl_result(8100, "1");
    }
}

NL_REQUEST(1100, board_start, board_reply)
