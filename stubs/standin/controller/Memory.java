// Memory and parameters of the stand-in elevator controller, byte by byte (a byte never written reads 00).
// "MRD,<segment>,<offset>[,<offset>...]" -> the byte at each offset; "MWR,<segment>,<offset>,<value>" writes the value's
// bytes from the offset on; "PRD,<offset>,<size code>" -> the value of 2^size bytes; "PWR,<offset>,<size code>,<value>".
// Addresses and values are hex; multi-byte values are stored high byte first.
package standin.controller;

import java.util.ArrayList;
import java.util.List;

final class Memory {
    private Memory() {
    }

    static String read(ControllerState state, String[] args) {
        List<String> bytes = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            bytes.add(String.format("%02X", state.memory.getOrDefault(key(args[0], hex(args[i])), 0)));
        }
        if (bytes.isEmpty()) {
            throw new IllegalArgumentException("no offset");
        }
        return String.join(",", bytes);
    }

    static String write(ControllerState state, String[] args) {
        int offset = hex(args[1]);
        String value = args[2];
        for (int i = 0; i < value.length() / 2; i++) {
            state.memory.put(key(args[0], offset + i), hex(value.substring(2 * i, 2 * i + 2)));
        }
        return "";
    }

    static String readParameter(ControllerState state, String[] args) {
        int offset = hex(args[0]);
        int size = 1 << Integer.parseInt(args[1]);
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < size; i++) {
            value.append(String.format("%02X", state.parameters.getOrDefault(offset + i, 0)));
        }
        return value.toString();
    }

    static String writeParameter(ControllerState state, String[] args) {
        int offset = hex(args[0]);
        int size = 1 << Integer.parseInt(args[1]);
        long value = Long.parseLong(args[2], 16);
        for (int i = 0; i < size; i++) {
            state.parameters.put(offset + i, (int) (value >>> (8 * (size - 1 - i))) & 0xFF);
        }
        return "";
    }

    /** "<segment>:<offset>", 4 upper-case hex digits each, as ControllerState.memory is keyed. */
    private static String key(String segment, int offset) {
        return String.format("%04X:%04X", hex(segment), offset & 0xFFFF);
    }

    private static int hex(String text) {
        return Integer.parseInt(text, 16);
    }
}
