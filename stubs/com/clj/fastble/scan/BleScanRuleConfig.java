// Stand-in for FastBle's BleScanRuleConfig (com.clj.fastble.scan): name filter and timeout of a scan.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private String[] deviceNames;
    private boolean fuzzy;
    private long scanTimeOut = 10000;

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public boolean isFuzzy() {
        return fuzzy;
    }

    /** Milliseconds; 0 or less scans until cancelled. */
    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        /** Connections are made at once here, so auto-connect changes nothing. */
        public Builder setAutoConnect(boolean autoConnect) {
            return this;
        }

        /** fuzzy: a name containing one of names matches; otherwise it must equal one. */
        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
