// Plate verification code of the stand-in elevator controller: "PLW,<code>" writes it (the write takes WRITE_MILLIS),
// "PLA" aborts a write under way.
package standin.controller;

final class PlateCode {
    /** How long the controller takes to write the code. */
    static final long WRITE_MILLIS = 3000;

    private PlateCode() {
    }

    static String write(ControllerState state, String[] args) {
        state.plateCode = args[0];
        return "";
    }

    static String abort(ControllerState state, String[] args) {
        return "";
    }
}
