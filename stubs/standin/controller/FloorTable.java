// Floor preset table of the stand-in elevator controller: "FLR" -> "<floor>,<position hex>,<door>,..." (one triple per
// row); "FLW,<floor>,<position hex>,<door>,..." replaces the table (refused unless whole triples of numbers).
package standin.controller;

import java.util.ArrayList;
import java.util.List;

final class FloorTable {
    private FloorTable() {
    }

    static String read(ControllerState state, String[] args) {
        List<String> fields = new ArrayList<>();
        for (int[] row : state.floors) {
            fields.add(row[0] + "," + Integer.toHexString(row[1]).toUpperCase() + "," + row[2]);
        }
        return String.join(",", fields);
    }

    static String write(ControllerState state, String[] args) {
        if (args.length % 3 != 0) {
            throw new IllegalArgumentException("not whole rows");
        }
        List<int[]> rows = new ArrayList<>();
        for (int i = 0; i < args.length; i += 3) {
            rows.add(new int[]{Integer.parseInt(args[i]), Integer.parseInt(args[i + 1], 16), Integer.parseInt(args[i + 2])});
        }
        state.floors.clear();
        state.floors.addAll(rows);
        return "";
    }
}
