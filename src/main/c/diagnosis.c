/*
 * native-lib area: what the controller reports about itself. 1151 -> 8151 "0,<serial>,<kind>,<name>,<time>,<version>...",
 * 1251 -> 8251 "0,<n1>,<code>...,<n2>,<code>...,<n3>,<code>..." (control real-time, control history, management
 * real-time), 1351 (0x0547) -> 8351 "0,<ELE200 mode hex>".
 */
#include "native-lib.h"

/* each request answers the screen with its result code: "0,<reply fields>" when done, "1" when refused */
static int result_code;

static void diagnosis_reply(int status, const char *data)
{
    if (status == 0) {
        nl_result(result_code, "0,%s", data);
    } else {
        nl_result(result_code, "1");
    }
}

static void programs_read(const char *arg)
{
    result_code = 8151;
    nl_command("PRG");
}

static void faults_read(const char *arg)
{
    result_code = 8251;
    nl_command("FLT");
}

static void ele200_read(const char *arg)
{
    result_code = 8351;
    nl_command("ELE");
}

NL_REQUEST(1151, programs_read, diagnosis_reply)
NL_REQUEST(1251, faults_read, diagnosis_reply)
NL_REQUEST(1351, ele200_read, diagnosis_reply)
