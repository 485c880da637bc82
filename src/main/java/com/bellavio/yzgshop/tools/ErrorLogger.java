/*
 * Records each error message twice: first in Logcat under the ErrorLogger tag, then as a line with
 * a timestamp appended to error.log in the folder AppConfig.getLogDir names. The folder is created
 * first if it is missing.
 */
package com.bellavio.yzgshop.tools;

import android.util.Log;

import com.bellavio.yzgshop.common.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends error lines to error.log in the app's log folder, and to the system log.
 */
public class ErrorLogger {
    public static void log(String message) {
        Log.e("ErrorLogger", message);
        File dir = new File(AppConfig.getLogDir());
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try {
            // The mkdirs result is ignored. If the folder still cannot exist, the FileWriter
            // throws, and that IOException is only logged, so callers never see a failure.
            dir.mkdirs();
            // true opens the file for appending, so each call adds one line of the form time,
            // space, message, and keeps what is already there.
            FileWriter writer = new FileWriter(new File(dir, "error.log"), true);
            writer.write(time + " " + message + "\n");
            writer.close();
        } catch (IOException e) {
            Log.e("ErrorLogger", "cannot write the log file", e);
        }
    }
}
