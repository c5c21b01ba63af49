// Stand-in for the elevator controller with its Bluetooth adapter, a simulated peripheral of the FastBle replacement.
// The adapter takes the serial handshake (...ca202) and a new name (...ca203); the controller answers native-lib's
// command lines on ...ca102 from its ControllerState.
package standin.controller;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BlePeripheral;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Command line "NAME[,arg...]\n"; reply "@R,<length>,NAME,<status>[,field...]\r\n" in notifications of at most 20
 * bytes, length = bytes from the comma after it up to CR (4 decimal digits), status 0000 done, 0001 refused.
 */
public class Controller implements BlePeripheral {
    static final String DATA_SERVICE = "65333333-a115-11e2-9e9a-0800200ca100";
    static final String DATA = "65333333-a115-11e2-9e9a-0800200ca102";
    static final String ADAPTER_SERVICE = "65333333-a115-11e2-9e9a-0800200ca200";
    static final String HANDSHAKE = "65333333-a115-11e2-9e9a-0800200ca202";
    static final String ADAPTER_NAME = "65333333-a115-11e2-9e9a-0800200ca203";

    /** One command: the reply fields for its arguments ("" for none); a RuntimeException refuses it. */
    public interface Command {
        String answer(ControllerState state, String[] args);
    }

    /** Command name -> handler: one line per command, the handlers in one class per area. */
    private static final Map<String, Command> COMMANDS = new HashMap<>();
    /** Commands that take the controller a while: carried out and answered this many ms later (main looper's clock). */
    private static final Map<String, Long> DURATIONS = new HashMap<>();
    /** Commands that drop the slow commands not yet carried out. */
    private static final Set<String> ABORTS = new HashSet<>();

    static {
        COMMANDS.put("INF", BoardInfo::read);
        COMMANDS.put("CLK", Clock::read);
        COMMANDS.put("CLKW", Clock::write);
        COMMANDS.put("PRG", Diagnosis::programs);
        COMMANDS.put("STA", Statistics::read);
        COMMANDS.put("STAW", Statistics::write);
        COMMANDS.put("STAC", Statistics::clear);
        COMMANDS.put("FLT", Diagnosis::faults);
        COMMANDS.put("ELE", Diagnosis::ele200);
        COMMANDS.put("REC", FaultRecords::read);
        COMMANDS.put("FLR", FloorTable::read);
        COMMANDS.put("FLW", FloorTable::write);
        COMMANDS.put("FRD", Flash::read);
        COMMANDS.put("FWS", Flash::begin);
        COMMANDS.put("FWD", Flash::block);
        COMMANDS.put("FWE", Flash::end);
        COMMANDS.put("PLW", PlateCode::write);
        DURATIONS.put("PLW", PlateCode.WRITE_MILLIS);
        COMMANDS.put("PLA", PlateCode::abort);
        ABORTS.add("PLA");
        COMMANDS.put("DBG", Commissioning::read);
        DURATIONS.put("DBG", 100L); // it samples its debug frame every 100 ms
        COMMANDS.put("MRD", Memory::read);
        COMMANDS.put("MWR", Memory::write);
        COMMANDS.put("PRD", Memory::readParameter);
        COMMANDS.put("PWR", Memory::writeParameter);
    }

    public final ControllerState state = new ControllerState();
    private final String mac;
    private String name;
    private boolean connected;
    /** The serial setting last taken by the adapter, e.g. "B=1C200,S=1,P=2". */
    private String serial;
    private final ByteArrayOutputStream handshakeLine = new ByteArrayOutputStream();
    private final ByteArrayOutputStream commandLine = new ByteArrayOutputStream();
    private final Handler work = new Handler(Looper.getMainLooper());

    public Controller(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMac() {
        return mac;
    }

    @Override
    public int getRssi() {
        return -60;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public void onConnect() {
        connected = true;
        handshakeLine.reset();
        commandLine.reset();
    }

    @Override
    public void onDisconnect() {
        connected = false;
    }

    @Override
    public void onWrite(String serviceUuid, String characteristicUuid, byte[] data) {
        if (characteristicUuid.equalsIgnoreCase(ADAPTER_NAME)) {
            name = new String(data, StandardCharsets.UTF_8);
        } else if (characteristicUuid.equalsIgnoreCase(HANDSHAKE)) {
            for (String line : lines(handshakeLine, data)) {
                if (line.startsWith("STU,")) {
                    serial = line.substring(4).trim();
                    send(ADAPTER_SERVICE, HANDSHAKE, "@R,0009,STU,0000\r\n");
                }
            }
        } else if (characteristicUuid.equalsIgnoreCase(DATA)) {
            for (String line : lines(commandLine, data)) {
                // a line passed on at another serial setting is noise to the controller: no reply
                if (state.serial.equals(serial)) {
                    String command = line.split(",", -1)[0];
                    if (ABORTS.contains(command)) {
                        work.removeCallbacksAndMessages(null);
                    }
                    Long duration = DURATIONS.get(command);
                    if (duration == null) {
                        answer(line);
                    } else {
                        work.postDelayed(() -> answer(line), duration);
                    }
                }
            }
        }
    }

    /** Adds a packet to the pending bytes and takes out every line ended by '\n' (UTF-8 text). */
    private static List<String> lines(ByteArrayOutputStream pending, byte[] data) {
        List<String> lines = new ArrayList<>();
        for (byte b : data) {
            if (b == '\n') {
                lines.add(new String(pending.toByteArray(), StandardCharsets.UTF_8));
                pending.reset();
            } else {
                pending.write(b);
            }
        }
        return lines;
    }

    private void answer(String line) {
        String[] parts = line.split(",", -1);
        String status = "0000";
        String fields = "";
        try { // an unknown command throws too
            fields = COMMANDS.get(parts[0]).answer(state, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (RuntimeException refused) {
            status = "0001";
        }
        String body = "," + parts[0] + "," + status + (fields.isEmpty() ? "" : "," + fields);
        String reply = String.format("@R,%04d%s\r\n", body.getBytes(StandardCharsets.UTF_8).length, body);
        // one looper hop, as a real reply takes a while: a screen that polls on each reply leaves the looper idle between
        new Handler(Looper.getMainLooper()).post(() -> send(DATA_SERVICE, DATA, reply));
    }

    private void send(String serviceUuid, String characteristicUuid, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i += 20) {
            BleManager.getInstance().peripheralNotify(this, serviceUuid, characteristicUuid,
                    Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 20)));
        }
    }
}
