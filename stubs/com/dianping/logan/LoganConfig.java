// Stand-in for Logan's LoganConfig (com.dianping.logan): where the log files go. This stand-in writes plain
// text, so the cache path and the encryption key/IV are accepted and not used.
package com.dianping.logan;

public class LoganConfig {
    private String path;

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] key) {
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
