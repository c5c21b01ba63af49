/* native-lib: what an area file (board.c, ...) uses to serve the request codes of its screens. */
#ifndef NATIVE_LIB_H
#define NATIVE_LIB_H

/*
 * One request code of the app's screens (1xxx). start gets the screen's string and sends the controller a command
 * (nl_command) or answers the screen at once (nl_result). reply gets each reply line of the controller to the last
 * command sent: its status (0 = done) and the fields after the status ("" if none).
 */
struct nl_request {
    int code;
    void (*start)(const char *arg);
    void (*reply)(int status, const char *data);
};

void nl_register(const struct nl_request *request);

/* The one line an area file adds per request code: NL_REQUEST(1100, board_start, board_reply) */
#define NL_REQUEST(code, start, reply) \
    static const struct nl_request nl_request_##code = {code, start, reply}; \
    __attribute__((constructor)) static void nl_register_##code(void) { nl_register(&nl_request_##code); }

/*
 * Sends the controller the command line "<format ...>\n", e.g. nl_command("INF"). A handshake line may come first,
 * "STU,B=<baud hex>,S=<stop>,P=<parity>\n<command>": JniBluetoothManager sets the adapter's serial port with it and
 * then sends the command (flash mode, where the connection made no handshake).
 */
void nl_command(const char *format, ...) __attribute__((format(printf, 1, 2)));

/* "<the app's file folder (HttpApi.LuJing)>/<name>", to be freed; NULL if the folder is not known. */
char *nl_file_path(const char *name);

/* Answers the screen: sendJavaData(code, "<format ...>"), e.g. nl_result(8100, "0,%s", data). */
void nl_result(int code, const char *format, ...) __attribute__((format(printf, 2, 3)));

#endif
