// State of the stand-in elevator controller that its commands read and change, one group of fields per area.
package standin.controller;

import java.util.ArrayDeque;
import java.util.ArrayList;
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

    // running statistics: the counters and the opaque block the app saves and writes back
    public final long[] statistics = new long[15];
    public String statisticsBlock = "";

    // fault codes (hex, upper case): control real-time, control history, management real-time
    public final List<String> controlFaults = new ArrayList<>();
    public final List<String> controlHistory = new ArrayList<>();
    public final List<String> managementFaults = new ArrayList<>();

    // memory bytes by "<segment>:<offset>" (4 hex digits each) and parameter bytes by offset
    public final Map<String, Integer> memory = new HashMap<>();
    public final Map<Integer, Integer> parameters = new HashMap<>();

    // commissioning: the frames of the test the controller runs (see Commissioning); it starts in normal operation
    public final Deque<String> debugRun = new ArrayDeque<>(Collections.singleton(Commissioning.IDLE));

    // floor preset table rows {sync floor, position, door}
    public final List<int[]> floors = new ArrayList<>();

    // ELE200 mode (3 = normal)
    public int ele200Mode = 3;

    // program information: software serial no. and modules {kind, name, time, version}
    public String programSerial = "LSH01";
    public final List<String[]> programs = new ArrayList<>();

    // flash files by module name, and the plate verification code last written
    public final Map<String, byte[]> flashFiles = new HashMap<>();
    public String plateCode = "";

    public long clockMillis() {
        return System.currentTimeMillis() + clockOffset;
    }

    public void setClock(long millis) {
        clockOffset = millis - System.currentTimeMillis();
    }
}
