// Stand-in for Logan (com.dianping.logan.Logan): appends "time<TAB>type<TAB>text" lines to a plain daily file
// <path>/<yyyy-MM-dd>.log on a background thread, unencrypted.
package com.dianping.logan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Logan {
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "logan-writer");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile LoganConfig config;

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
    }

    /** Dropped before init; failures to write are ignored. */
    public static void w(String log, int type) {
        LoganConfig current = config;
        if (current == null || current.getPath() == null) {
            return;
        }
        Date time = new Date();
        try {
            WRITER.execute(() -> append(current.getPath(), time, type, log));
        } catch (RuntimeException e) {
            // the writer is gone (shutdown); the line is lost
        }
    }

    private static void append(String path, Date time, int type, String log) {
        File dir = new File(path);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(time);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, day + ".log"), true),
                StandardCharsets.UTF_8)) {
            out.write(stamp + "\t" + type + "\t" + log + "\n");
        } catch (Exception e) {
            // logging must never break the caller
        }
    }
}
