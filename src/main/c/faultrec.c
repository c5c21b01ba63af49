/*
 * native-lib area: the controller's fault records, one request per kind (FaultRecordActivity):
 * 1361 fault (diagnosis), 1362 alert, 1363 management, 1364 maintenance -> 8361..8364
 * "0,<n>,<n records, their columns one after the other>", "1" when the controller refuses.
 */
#include "native-lib.h"

/* REC reply fields: "<n>[,<columns of record 1>,...]" */
static void records_reply(int code, int status, const char *data)
{
    if (status == 0) {
        nl_result(code, "0,%s", data);
    } else {
        nl_result(code, "1");
    }
}

#define RECORDS(kind) \
    static void records_start_##kind(const char *arg) { nl_command("REC,%d", kind); } \
    static void records_reply_##kind(int status, const char *data) { records_reply(8360 + kind, status, data); } \
    NL_REQUEST(136##kind, records_start_##kind, records_reply_##kind)

RECORDS(1)
RECORDS(2)
RECORDS(3)
RECORDS(4)
