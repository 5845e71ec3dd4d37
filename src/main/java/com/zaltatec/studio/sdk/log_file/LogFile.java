/*
 * Keeps an append-mode stream to a log file in the app's external files directory and writes
 * numbered, timestamped lines to it, mirroring each to Logcat under the tag "UcpSdk". The
 * constructor opens the stream, both write methods share the running line counter, and
 * closeLogFile releases the stream. If the file cannot be opened, fos stays null and writes still
 * go to Logcat.
 */
package com.zaltatec.studio.sdk.log_file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogFile {

    private static final String FILE_NAME = "log_sdk.txt";
    Context context;
    private int currentNum = 0;
    private FileOutputStream fos;

    public LogFile(Context context) {
        this.context = context;
        try {
            File file_inf = getExternalPath();
            // The second argument true appends, so lines from earlier sessions stay in the file.
            fos = new FileOutputStream(file_inf, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private File getExternalPath() {
        return new File(context.getExternalFilesDir(null), FILE_NAME);
    }

    public void closeLogFile() {
        try {
            if (fos != null) fos.close();
            // After this the instance cannot reopen the file; a new LogFile is needed. Later
            // writes still reach fos.write on the closed stream, and the resulting IOException is
            // printed.
            context = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void writeLogFile(String message) {
        Date d = new Date();
        @SuppressLint("SimpleDateFormat") String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(d);
        // The counter is per instance and starts at 0, so the first line is numbered 1.
        currentNum = currentNum + 1;
        // Example: the third call from thread "main" with message "start" gives "3 2024-01-05
        // 10:00:00: main: start" plus a newline.
        String line = "" + currentNum + " " + formattedDate + ": " + Thread.currentThread().getName() + ": " + message + "\n";
        try {
            Log.d("UcpSdk", line);
            if (fos != null) fos.write(line.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void writeLogFileNew(Level level, Category category, String message) {
        Date d = new Date();
        // The compact timestamp and tab separators keep each field in its own column, for example
        // "4\t20240105100000\tLEVEL\tCATEGORY\tmain\tmsg".
        @SuppressLint("SimpleDateFormat") String formattedDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(d);
        currentNum = currentNum + 1;
        String line = "" + currentNum + "\t" + formattedDate + "\t" +
                level + "\t" + category + "\t" + Thread.currentThread().getName() + "\t" + message + "\n";
        try {
            Log.d("UcpSdk", line);
            if (fos != null) fos.write(line.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
