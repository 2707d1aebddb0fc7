package com.q1.common.logsys.interceptor.report;

import android.util.Log;

import com.q1.common.logsys.core.LogRepository;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.interceptor.LogInterceptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Prints a LOG request to logcat (from the logcat level up) and writes it to the Flog log store
 * (from the delivered record level up, while logging is switched on).
 */
public class LogEventReport {
    private static final String LEVELS = "-VDIWEA";
    private final LogInterceptor.Chain chain;

    public LogEventReport(LogInterceptor.Chain chain) {
        this.chain = chain;
    }

    public void log() {
        LogRequest request = chain.getLogInfo();
        LogRepository repository = LogRepository.getInstance();
        int level = request.getLogLevel();
        String text = request.getLogFormat() != null ? request.getLogFormat() : request.getMessage();
        if (level >= repository.getLogcatLevel()) {
            // Levels 1..6 map onto Log.VERBOSE(2)..Log.ASSERT(7).
            Log.println(level + 1, Q1Tag.Q1SDK_Android.name(), text);
        }
        DeveloperConfig config = repository.getLogConfig();
        if (config.isOpenLog() && level >= config.getLogLevel()) {
            // The tags are stored as their combined bits, which Q1Tag.getItem decodes.
            long tags = 0;
            for (Q1Tag tag : request.getTags()) {
                tags |= tag.getValue();
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            com.iget.flog.Log.write(time + " " + LEVELS.charAt(level) + "/" + tags + ": " + text);
        }
    }
}
