// Stand-in for the Flog native log store (com.iget.flog), which no registry here serves: buffers
// log lines and appends them to files in the data directory, rolled over at the maximum file size.
package com.iget.flog;

import com.iget.datatranshub.DataTransHub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public class Flog extends DataTransHub {
    private final StringBuilder buffer = new StringBuilder();
    private long bufferSize = 153600L;
    private long writeDiskPeriod = 100L;
    private File current;

    private Flog(String dataDirectory) {
        super(dataDirectory);
    }

    public static Flog makeFlog(String cacheDirectory, String dataDirectory, String appKey) {
        return new Flog(dataDirectory);
    }

    public void setBufferSize(long bytes) {
        bufferSize = bytes;
    }

    public void setWriteDiskPeriod(long ms) {
        writeDiskPeriod = ms;
    }

    @Override
    public void start() {
        super.start();
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        }, writeDiskPeriod, writeDiskPeriod, TimeUnit.MILLISECONDS);
    }

    void write(String line) {
        boolean full;
        synchronized (buffer) {
            buffer.append(line).append('\n');
            full = buffer.length() >= bufferSize;
        }
        if (full) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    flush();
                }
            });
        }
    }

    /**
     * Flushes what is left and stops the writer thread.
     */
    void stop() {
        executor.shutdownNow();
        flush();
    }

    @Override
    protected synchronized void flush() {
        String text;
        synchronized (buffer) {
            if (buffer.length() == 0) {
                return;
            }
            text = buffer.toString();
            buffer.setLength(0);
        }
        dataDir.mkdirs();
        if (current == null || !current.exists() || current.length() >= fileMaxSize) {
            current = new File(dataDir, dataFilePrefix + "_" + System.currentTimeMillis() + ".log");
        }
        try (OutputStream out = new FileOutputStream(current, true)) {
            out.write(text.getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            System.err.println("flog write failed: " + e);
        }
    }
}
