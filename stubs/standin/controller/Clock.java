// Clock of the stand-in elevator controller: "CLK" -> "<yyyy-MM-dd HH:mm:ss>"; "CLKW,<yyyy-MM-dd HH:mm:ss>,<weekday>"
// sets it (weekday 1 = Monday .. 7 = Sunday; a weekday that is not the date's is refused).
package standin.controller;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

final class Clock {
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Clock() {
    }

    static String read(ControllerState state, String[] args) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(state.clockMillis()), ZoneId.systemDefault()).format(FORMAT);
    }

    static String write(ControllerState state, String[] args) {
        LocalDateTime time = LocalDateTime.parse(args[0], FORMAT);
        if (Integer.parseInt(args[1]) != time.getDayOfWeek().getValue()) {
            throw new IllegalArgumentException("weekday " + args[1] + " is not " + time.getDayOfWeek());
        }
        state.setClock(time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return "";
    }
}
