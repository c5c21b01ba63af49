// Board information of the stand-in elevator controller: "INF" -> "<cpu code hex>,<software no>,<type flag>".
package standin.controller;

final class BoardInfo {
    private BoardInfo() {
    }

    static String read(ControllerState state, String[] args) {
        return state.cpuCode + "," + state.softwareNo + "," + state.eleTypeFlag;
    }
}
