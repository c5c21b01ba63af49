// Switch for the stand-in elevator controller (there is no controller here): start() makes a fresh controller
// reachable through the FastBle replacement, stop() takes it away. Tests and the start command decide.
package standin.controller;

import com.clj.fastble.BleManager;

public final class ControllerStandIn {
    /** The controller of the server stand-in's white list. */
    public static final String NAME = "MTS-10001";
    public static final String MAC = "A4:C1:38:5E:10:01";

    private static Controller controller;

    private ControllerStandIn() {
    }

    /** Registers a controller with a fresh state (replacing one started before) and returns it. */
    public static synchronized Controller start() {
        stop();
        controller = new Controller(NAME, MAC);
        BleManager.getInstance().addPeripheral(controller);
        return controller;
    }

    /** Unregisters the controller; an open connection to it is lost. */
    public static synchronized void stop() {
        if (controller != null) {
            BleManager.getInstance().removePeripheral(controller);
            controller = null;
        }
    }

    /** The running controller, or null. */
    public static synchronized Controller get() {
        return controller;
    }
}
