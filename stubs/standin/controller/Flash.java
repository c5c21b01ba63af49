// Flash memory of the stand-in elevator controller, one file per module (e.g. "CC-全部"), moved in blocks of at most
// 128 bytes: "FRD,<module>,<offset>" -> "<size>,<block hex>" (refused for a module with no file); a write is
// "FWS,<module>,<size>", then "FWD,<offset>,<block hex>" in order, then "FWE", which keeps the file only if it is a
// whole, valid Intel HEX image (refused otherwise; the module's earlier file stays).
package standin.controller;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;

final class Flash {
    private static final int BLOCK = 128;
    private static final HexFormat HEX = HexFormat.of().withUpperCase();

    private Flash() {
    }

    static String read(ControllerState state, String[] args) {
        byte[] file = state.flashFiles.get(args[0]);
        int offset = Integer.parseInt(args[1]);
        return file.length + "," + HEX.formatHex(Arrays.copyOfRange(file, offset, Math.min(file.length, offset + BLOCK)));
    }

    static String begin(ControllerState state, String[] args) {
        state.flashModule = args[0];
        state.flashSize = Integer.parseInt(args[1]);
        state.flashReceived = new ByteArrayOutputStream();
        return "";
    }

    static String block(ControllerState state, String[] args) {
        byte[] block = HEX.parseHex(args[1]);
        if (Integer.parseInt(args[0]) != state.flashReceived.size() || block.length > BLOCK) {
            throw new IllegalArgumentException("block out of order");
        }
        state.flashReceived.write(block, 0, block.length);
        return String.valueOf(state.flashReceived.size());
    }

    static String end(ControllerState state, String[] args) {
        byte[] file = state.flashReceived.toByteArray();
        state.flashReceived = null;
        if (file.length != state.flashSize || !intelHex(new String(file, StandardCharsets.US_ASCII))) {
            throw new IllegalArgumentException("not a whole Intel HEX image");
        }
        state.flashFiles.put(state.flashModule, file);
        return "";
    }

    /**
     * Records ":LLAAAATT<LL data bytes>CC", one per line, whose bytes sum to 0 (mod 256); the end record (type 01)
     * is the last one and only there.
     */
    static boolean intelHex(String text) {
        String[] lines = text.trim().split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            if (!lines[i].matches(":([0-9A-Fa-f]{2}){5,}")) {
                return false;
            }
            byte[] record = HEX.parseHex(lines[i].substring(1));
            int sum = 0;
            for (byte b : record) {
                sum += b;
            }
            if (record.length != (record[0] & 0xFF) + 5 || (sum & 0xFF) != 0 || (record[3] == 1) != (i == lines.length - 1)) {
                return false;
            }
        }
        return true;
    }

    /** The image a controller starts with: 64 bytes of program at 0x08000000. */
    static byte[] sample() {
        StringBuilder text = new StringBuilder(":020000040800F2\r\n");
        for (int address = 0; address < 64; address += 16) {
            byte[] record = new byte[21];
            record[0] = 16;
            record[2] = (byte) address;
            int sum = 16 + address;
            for (int i = 0; i < 16; i++) {
                record[4 + i] = (byte) (address * 7 + i * 13);
                sum += record[4 + i];
            }
            record[20] = (byte) -sum;
            text.append(':').append(HEX.formatHex(record)).append("\r\n");
        }
        return text.append(":00000001FF\r\n").toString().getBytes(StandardCharsets.US_ASCII);
    }
}
