/*
 * Holds process-wide log state in a lazily created singleton: the resolved log directory, the
 * current log config, the report percentage parsed from it, a random draw made once, and the
 * logcat level. Creating the instance makes the random draw and starts Flog with a default
 * DeveloperConfig. getLogConfig restarts Flog and reparses the percentage whenever
 * Q1ConfigRepository hands back a different config object. initFlog builds cache and data folders
 * under the log directory and does nothing while that directory cannot be resolved.
 */
package com.q1.common.logsys.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.iget.datatranshub.DataTransHub;
import com.iget.flog.Flog;
import com.q1.common.Q1ConfigRepository;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.logsys.apm.UploadImp;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.NumericUtils;

import java.io.File;
import java.util.Random;

/**
 * APM全局变量管理
 * <p/>
 */
public class LogRepository {
    private static final int maxFileSize = 1000;

    /**
     * The holder class is loaded on the first getInstance call, so the instance, initializer
     * included, is created then and only once.
     */
    private static class SingletonHolder {
        private static final LogRepository INSTANCE = new LogRepository();
    }

    public static LogRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private String logDir;
    /**
     * 下发配置中的上报比例
     */
    private int logReportPercent = 0;

    /**
     * 创建时生成的 1~100 随机数
     */
    private int randomReportPercent = 0;

    /**
     * Last config seen by getLogConfig. It is compared by reference, so a new object with equal
     * contents still restarts Flog.
     */
    private DeveloperConfig logConfig = null;

    /**
     * logcat 打印级别
     */
    private int logcatLevel = 4;

    {
        // The instance initializer runs before the constructor body. With no Context yet, initFlog
        // returns early and Flog stays unstarted until getLogConfig sees a config.
        makeRandomReport();
        //初始化Flog
        initFlog(new DeveloperConfig());
    }

    private LogRepository() {
    }

    /**
     * nextInt(100) gives 0 to 99, so adding 1 yields 1 to 100; the value is fixed for the life of
     * the process.
     */
    private void makeRandomReport() {
        //生成1~100的随机数
        randomReportPercent = new Random().nextInt(100) + 1;
    }

    /**
     * A missing or empty reportPercentage gives 0; otherwise the text goes to parseInt with 0 as
     * the fallback. Example: "30" gives 30.
     */
    private void parseLogPercent(DeveloperConfig config) {
        String percent = config.getCustomParamsMap().get(DeveloperConfig.CustomParams.reportPercentage);
        if (TextUtils.isEmpty(percent)) {
            logReportPercent = 0;
            return;
        }
        logReportPercent = NumericUtils.parseInt(percent, 0);
    }

    /**
     * 获取日志配置，配置变化时重新初始化Flog并解析上报比例
     *
     * @return 日志配置，无下发配置时返回默认配置
     */
    public synchronized DeveloperConfig getLogConfig() {
        DeveloperConfig logConfig = Q1ConfigRepository.getInstance().getLogConfig();
        // With no config, this returns a fresh default on each call and leaves the stored config,
        // Flog and the percentage untouched.
        if (logConfig == null) {
            Log.w(Q1Tag.Q1SDK_Android.name(), "CommonLib使用默认配置");
            return new DeveloperConfig();
        }
        if (this.logConfig != logConfig) {
            this.logConfig = logConfig;

            initFlog(logConfig);

            parseLogPercent(logConfig);
            Log.d(Q1Tag.Q1SDK_Android.name(), "上报随机数 reportPercentageRandom：" + randomReportPercent + "; logReportPercent：" + logReportPercent);
        }
        return logConfig;
    }

    /**
     * @return 外部文件 Documents 目录下的 q1_apm_log 路径，无 Context 或外部存储时为 null
     */
    public String getLogDir() {
        // The path is cached once resolved. While there is no Context or no external storage this
        // returns null and tries again on the next call.
        if (!TextUtils.isEmpty(this.logDir)) {
            return this.logDir;
        }

        Context context = Q1ContextWrapper.getContext();
        if (context != null) {
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            if (externalFilesDir != null) {
                this.logDir = externalFilesDir + File.separator + "q1_apm_log";
            }
        }
        return this.logDir;
    }

    public int getLogReportPercent() {
        return logReportPercent;
    }

    public int getLogcatLevel() {
        return logcatLevel;
    }

    public int getRandomReportPercent() {
        return randomReportPercent;
    }

    public void initFlog(DeveloperConfig config) {
        String path = getLogDir();
        Log.d(Q1Tag.Q1SDK_Android.name(), "Flog初始化路径：" + path);
        if (path == null) {
            // no Context yet: Flog starts when the SDK's init hands over the log config
            return;
        }
        // Example: a log dir D yields D/log/cache and D/log/data; each is created if missing
        // before Flog is made.
        String cacheDirectory = path + File.separator + "log" + File.separator + "cache";
        String dataDirectory = path + File.separator + "log" + File.separator + "data";

        File cacheDir = new File(cacheDirectory);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File dataDir = new File(dataDirectory);
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }

        String appKey = config.getLogKey();

        Flog flog = Flog.makeFlog(cacheDirectory, dataDirectory, appKey);

        //上传时间间隔
        flog.setReportingInterval(1296000L);
        //上传失败重试间隔
        flog.setRetryInterval(10000L);
        //文件写入磁盘缓冲区大小
        flog.setBufferSize(153600L);
        //文件名前缀
        flog.setDataFilePrefix("log");
        //日志过期时间
        flog.setExpiredTime(86400 * config.getLogValidity());
        //文件大小上限
        flog.setFileMaxSize(1024000L);
        //  上传触发方式：自动
        flog.setUploadTriggerWayWay(DataTransHub.UploadTriggerWayWayAuto);
        //  设置日志写入磁盘的周期
        flog.setWriteDiskPeriod(100L);
        //  日志上传实现
        flog.setUploadImp(new UploadImp());
        //  关联flog
        com.iget.flog.Log.setLogImp(flog);
        //  开启日志服务
        flog.start();

    }

    /**
     * Out-of-range input resets to 0 rather than being clamped: 7 and -1 both give 0, while 6 is
     * kept. The starting value is 4.
     */
    public void setLogcatLevel(int logcatLevel) {
        if (logcatLevel < 0 || logcatLevel > 6) {
            this.logcatLevel = 0;
            return;
        }
        this.logcatLevel = logcatLevel;
    }

}
