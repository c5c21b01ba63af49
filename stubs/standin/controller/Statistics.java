// Running statistics of the stand-in elevator controller: "STA" -> the counters in hex, then the block (every counter
// as 8 hex digits); "STAW,<block>" writes the counters back from a block; "STAC" clears them.
package standin.controller;

import java.util.Arrays;

final class Statistics {
    private Statistics() {
    }

    /** A controller of type flag "2" keeps 12 counters, the others 15. */
    private static int count(ControllerState state) {
        return "2".equals(state.eleTypeFlag) ? 12 : 15;
    }

    static String read(ControllerState state, String[] args) {
        StringBuilder counters = new StringBuilder();
        StringBuilder block = new StringBuilder();
        for (int i = 0; i < count(state); i++) {
            counters.append(Long.toHexString(state.statistics[i]).toUpperCase()).append(',');
            block.append(String.format("%08X", state.statistics[i]));
        }
        return counters.append(block).toString();
    }

    static String write(ControllerState state, String[] args) {
        if (args[0].length() != count(state) * 8) {
            throw new IllegalArgumentException("block of " + args[0].length() + " digits");
        }
        long[] counters = new long[count(state)];
        for (int i = 0; i < counters.length; i++) {
            counters[i] = Long.parseLong(args[0].substring(i * 8, i * 8 + 8), 16);
        }
        System.arraycopy(counters, 0, state.statistics, 0, counters.length);
        return "";
    }

    static String clear(ControllerState state, String[] args) {
        Arrays.fill(state.statistics, 0);
        return "";
    }
}
