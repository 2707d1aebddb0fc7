// Stand-in for the DataTransHub part of the Flog native log library (com.iget.datatranshub), which
// no registry here serves: hands the files in the data directory to the upload implementation.
package com.iget.datatranshub;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class DataTransHub {
    public static final int UploadTriggerWayWayAuto = 1;

    /**
     * Uploads one data file; true when it was accepted (the file is then deleted).
     */
    public interface Uploader {
        boolean upload(File file);
    }

    protected final File dataDir;
    protected final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "flog");
            thread.setDaemon(true);
            return thread;
        }
    });
    protected String dataFilePrefix = "data";
    protected long fileMaxSize = 1024000L;
    private long reportingInterval = 1296000L;
    private long retryInterval = 10000L;
    private int expiredTime = 86400 * 5;
    private int uploadTriggerWay;
    private Uploader uploader;

    protected DataTransHub(String dataDirectory) {
        this.dataDir = new File(dataDirectory);
    }

    public void setReportingInterval(long ms) {
        reportingInterval = ms;
    }

    public void setRetryInterval(long ms) {
        retryInterval = ms;
    }

    public void setDataFilePrefix(String prefix) {
        dataFilePrefix = prefix;
    }

    public void setExpiredTime(int seconds) {
        expiredTime = seconds;
    }

    public void setFileMaxSize(long bytes) {
        fileMaxSize = bytes;
    }

    public void setUploadTriggerWayWay(int way) {
        uploadTriggerWay = way;
    }

    public void setUploadImp(Uploader uploader) {
        this.uploader = uploader;
    }

    /**
     * With the automatic trigger, the first upload round runs at once (files left from earlier runs).
     */
    public void start() {
        if (uploadTriggerWay == UploadTriggerWayWayAuto) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    upload();
                }
            });
        }
    }

    /**
     * Runs on the executor: drops expired files, uploads the rest, and plans the next round (after
     * the retry interval when an upload failed).
     */
    protected void upload() {
        flush();
        long next = reportingInterval;
        File[] files = dataDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().startsWith(dataFilePrefix)) {
                    continue;
                }
                if (System.currentTimeMillis() - file.lastModified() > expiredTime * 1000L) {
                    file.delete();
                } else if (uploader != null && uploader.upload(file)) {
                    file.delete();
                } else {
                    next = retryInterval;
                    break;
                }
            }
        }
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, next, TimeUnit.MILLISECONDS);
    }

    /**
     * Writes pending data to the data files before an upload round.
     */
    protected void flush() {
    }
}
