// Commissioning tests of the stand-in elevator controller, as the app's debug page follows them.
// "DBG,<n>,<address>..." -> the memory byte at each of the n 32-bit addresses (hex). The controller keeps the fields of
// its debug frame (SET1SET0, LED1, LED2, LED3, RUNMODE, BLINK, DORSTA, MON0, MON1) at the addresses of FRAME; a test it
// runs is a queue of such frames, and each DBG read first takes the next one into memory (the last one stays).
package standin.controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Commissioning {
    static final String[] FRAME = {"20028027", "20028A04", "20028A05", "20028A06", "20028211", "20028A01", "20028001",
            "20004C2E", "20004C30"};
    /** Normal operation: no test chosen (SET1SET0 08), automatic run (2a), blank display, doors closed. */
    public static final String IDLE = "08,20,20,20,2a,00,01,00,00";

    private Commissioning() {
    }

    static String read(ControllerState state, String[] args) {
        String frame = state.debugRun.poll();
        if (frame != null) {
            String[] fields = frame.split(",");
            for (int i = 0; i < FRAME.length; i++) {
                state.memory.put(key(FRAME[i]), Integer.parseInt(fields[i], 16));
            }
        }
        List<String> bytes = new ArrayList<>();
        for (int i = 1; i <= Integer.parseInt(args[0]); i++) {
            bytes.add(String.format("%02X", state.memory.getOrDefault(key(args[i]), 0)));
        }
        return String.join(",", bytes);
    }

    /** "<segment>:<offset>" of a 32-bit address, as ControllerState.memory is keyed. */
    private static String key(String address) {
        return address.substring(0, 4).toUpperCase() + ":" + address.substring(4).toUpperCase();
    }

    /** The controller runs these frames (9 fields of 2-digit hex each, in frame order), one per read. */
    public static void run(ControllerState state, String... frames) {
        Collections.addAll(state.debugRun, frames);
    }

    /**
     * The static brake torque test: chosen in inspection mode (SET1SET0 01, RUNMODE 09), the last torque 150 shown,
     * a slow run up against the closed brake (BLINK 01), then the measured torque (three digits, e.g. "175"; more
     * than 160 passes) and back to normal operation.
     */
    public static void staticBrake(ControllerState state, String torque) {
        String shown = "3" + torque.charAt(0) + ",3" + torque.charAt(1) + ",3" + torque.charAt(2);
        String result = "01," + shown + ",09,00,01,00,00";
        run(state, "01,20,20,20,09,00,01,00,00", "01,31,35,30,09,00,01,00,00", "01,31,35,30,09,01,01,00,00",
                result, result, result, IDLE);
    }

    /** The ELD test: emergency landing (SET1SET0 08, RUNMODE 06) with the doors open, then closed; back to normal. */
    public static void eld(ControllerState state) {
        String open = "08,20,20,20,06,00,00,00,00";
        String closed = "08,20,20,20,06,00,01,00,00";
        run(state, open, open, closed, closed, IDLE);
    }
}
