package com.q1.common.log;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collections;
import java.util.LinkedList;

/**
 * Keeps the last maxCacheLine lines in the cache file: new lines are appended, and once the limit
 * is passed the file is rewritten without the oldest ones.
 */
public class CacheManager {
    private final int maxCacheLine;
    private final File file;
    private LinkedList<String> lines;

    public CacheManager(int maxCacheLine, String cacheFilePath) {
        this.maxCacheLine = maxCacheLine;
        this.file = new File(cacheFilePath);
    }

    public synchronized void save(String line) {
        try {
            if (lines == null) {
                lines = new LinkedList<>();
                if (file.exists()) {
                    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String l;
                        while ((l = reader.readLine()) != null) {
                            lines.add(l);
                        }
                    }
                }
            }
            lines.add(line);
            boolean trimmed = false;
            while (lines.size() > maxCacheLine) {
                lines.removeFirst();
                trimmed = true;
            }
            try (Writer writer = new FileWriter(file, !trimmed)) {
                for (String l : trimmed ? lines : Collections.singletonList(line)) {
                    writer.write(l);
                    writer.write('\n');
                }
            }
        } catch (IOException e) {
            Log.e("Q1SDK_Android", "log cache write failed: " + e.getMessage());
        }
    }
}
