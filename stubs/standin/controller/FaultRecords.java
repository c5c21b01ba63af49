// Fault records of the stand-in elevator controller: "REC,<kind>" -> "<n>,<columns of the n records>"; kinds 1 fault
// [time, diagnosis code hex], 2 alert [time, status, fault code], 3 management (22 columns), 4 maintenance (47 columns).
package standin.controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FaultRecords {
    private FaultRecords() {
    }

    /** An unknown kind is refused. */
    static String read(ControllerState state, String[] args) {
        List<String> records = state.records.get(Integer.parseInt(args[0]));
        return records.size() + (records.isEmpty() ? "" : "," + String.join(",", records));
    }

    /** A few records of each kind, oldest first, with codes of the server stand-in's fault-code table for CPU C1. */
    static Map<Integer, List<String>> initial() {
        Map<Integer, List<String>> records = new HashMap<>();
        records.put(1, list("2024-05-06 08:15:02,01", "2024-05-06 09:40:11,0D", "2024-05-07 14:02:45,02"));
        records.put(2, list("2024-05-06 08:15:02,1,E01", "2024-05-06 08:16:30,0,E01", "2024-05-07 14:02:45,1,E02"));
        records.put(3, list(
                "2024-05-06 09:40:11,E13,AUTO,RUN,3,0,5,0,1,ZONE,45,UP,2,OK,CLOSE,CLOSE,0,0,3,0,100,0",
                "2024-05-07 14:02:45,E02,AUTO,STOP,0,0,2,0,1,FLOOR,0,NONE,7,DOOR,OPEN,CLOSE,1,0,7,0,100,0"));
        // version, main code, time, 10 x (code, interval), 12 states, front/rear door modes, 10 run figures
        records.put(4, list(
                "V2,0x0D,2024-05-06 09:40:11,0x0D,0,0x01,35,0x02,120" + ",0x00,0".repeat(7)
                        + ",0,1,2,1,0,1,UP,1.00,0.98,AUTO,100,0.3,3,0,5,2,8,1.2,3.5,12.6,14,0,1,0",
                "V2,0x01,2024-05-07 16:30:52,0x01,0,0x02,8" + ",0x00,0".repeat(8)
                        + ",0,1,2,0,0,0,NONE,0.00,0.00,STOP,0,0.0,0,0,1,1,1,0.0,0.0,0.0,3,0,0,0"));
        return records;
    }

    private static List<String> list(String... records) {
        return new ArrayList<>(Arrays.asList(records));
    }
}
