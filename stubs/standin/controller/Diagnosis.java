// What the stand-in elevator controller reports about itself: "PRG" -> "<serial>,<kind>,<name>,<time>,<version>..."
// (kind 0 CC, 1 DR); "FLT" -> "<n>,<code>..." for control real-time, control history and management real-time
// faults; "ELE" -> the ELE200 mode byte in hex.
package standin.controller;

import java.util.List;

final class Diagnosis {
    private Diagnosis() {
    }

    static String programs(ControllerState state, String[] args) {
        StringBuilder fields = new StringBuilder(state.programSerial);
        for (String[] program : state.programs) {
            fields.append(',').append(String.join(",", program));
        }
        return fields.toString();
    }

    static String faults(ControllerState state, String[] args) {
        return count(state.controlFaults) + "," + count(state.controlHistory) + "," + count(state.managementFaults);
    }

    private static String count(List<String> codes) {
        return codes.isEmpty() ? "0" : codes.size() + "," + String.join(",", codes);
    }

    static String ele200(ControllerState state, String[] args) {
        return String.format("%02X", state.ele200Mode);
    }
}
