// State of the stand-in elevator controller that its commands read and change, one group of fields per area.
package standin.controller;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControllerState {
    // serial port: lines reach the controller only when the adapter's handshake set the same B=<baud hex>,S=,P=
    public String serial = "B=1C200,S=1,P=2";

    // board information (INF); cpuCode in hex: C1 lets every function tile show
    public String cpuCode = "C1";
    public String softwareNo = "SW0001";
    public String eleTypeFlag = "0";

    // clock: runs on from the time last set
    private long clockOffset;

    // running statistics: 15 counters (a controller of type flag "2" keeps the first 12)
    public final long[] statistics = {15230, 3120, 482000, 45210, 45190, 3650, 8760, 2980, 14800, 3050, 15100, 98200, 12, 5210, 30110};

    // fault codes (hex, upper case): control real-time, control history, management real-time
    public final List<String> controlFaults = new ArrayList<>(Arrays.asList("E01", "E13"));
    public final List<String> controlHistory = new ArrayList<>(Arrays.asList("E02", "E01", "E13"));
    public final List<String> managementFaults = new ArrayList<>(Arrays.asList("E02"));

    // memory bytes by "<segment>:<offset>" (4 hex digits each) and parameter bytes by offset
    public final Map<String, Integer> memory = new HashMap<>();
    public final Map<Integer, Integer> parameters = new HashMap<>();

    // commissioning: the frames of the test the controller runs (see Commissioning); it starts in normal operation
    public final Deque<String> debugRun = new ArrayDeque<>(Collections.singleton(Commissioning.IDLE));

    // floor preset table rows {sync floor, position, door}
    public final List<int[]> floors = new ArrayList<>(Arrays.asList(
            new int[]{1, 500, 1}, new int[]{2, 3500, 1}, new int[]{3, 6500, 1}, new int[]{4, 9500, 3}));

    // ELE200 mode (3 = normal)
    public int ele200Mode = 3;

    // program information: software serial no. and modules {kind, name, time, version}
    public String programSerial = "LSH01";
    public final List<String[]> programs = new ArrayList<>(Arrays.asList(
            new String[]{"0", "参数", "2024-03-01 10:20:00", "V1.02"}, new String[]{"0", "控制", "2024-03-01 10:21:00", "V3.10"},
            new String[]{"0", "管理", "2024-02-18 09:00:00", "V2.05"}, new String[]{"1", "驱动", "2023-12-05 16:40:00", "V1.30"}));

    // flash files by module name, and the plate verification code last written
    public final Map<String, byte[]> flashFiles = new HashMap<>(Collections.singletonMap("CC-全部", Flash.sample()));
    public String plateCode = "";
    // a flash write under way (FWS, FWD): its module, its size and the bytes received so far
    String flashModule;
    int flashSize;
    ByteArrayOutputStream flashReceived;

    // fault records (REC) by kind: 1 fault, 2 alert, 3 management, 4 maintenance; one line of columns per record
    public final Map<Integer, List<String>> records = FaultRecords.initial();

    public long clockMillis() {
        return System.currentTimeMillis() + clockOffset;
    }

    public void setClock(long millis) {
        clockOffset = millis - System.currentTimeMillis();
    }
}
