package com.q1.common.logsys.apm;

import android.text.TextUtils;

import com.iget.datatranshub.DataTransHub;
import com.q1.common.logsys.core.LogRepository;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.reporter.Reporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uploads one stored log file to the delivered log upload URL. Only when uploading is switched on
 * and this device falls inside the delivered report percentage; otherwise the file stays.
 */
public class UploadImp implements DataTransHub.Uploader {

    @Override
    public boolean upload(File file) {
        LogRepository repository = LogRepository.getInstance();
        DeveloperConfig config = repository.getLogConfig();
        if (config.getLogUpLoading() != 1 || TextUtils.isEmpty(config.getLogUpLoadingUrl())
                || repository.getRandomReportPercent() > repository.getLogReportPercent()) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        return Reporter.post(config.getLogUpLoadingUrl(), out.toByteArray(), "text/plain; charset=utf-8");
    }
}
