/*
 * Writes an uncaught exception's stack trace to a new file in a crash folder under the app's
 * external documents directory. writeCrashLog does the file work on a separate thread and blocks
 * until it ends, so the crash handler can end the process right after it returns. Write errors are
 * printed and dropped, so a failed write never stops the crash from being passed on.
 */
package com.calsalor.yiyoushuo.component.crash;

import android.os.Environment;
import android.util.Log;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.utils.SystemUtils;
import com.calsalor.yiyoushuo.util.DateTimeUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;

public class CrashLogWriter {
    private String storageDir;

    public CrashLogWriter() {
        this.storageDir = AppEnvironment.app
                .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                .getAbsolutePath() + File.separator + "crash";
    }

    /**
     * Names combine the process command line, app version, local time to the second and epoch
     * milliseconds, as cmdline-version-yyyyMMddHHmmss-millis.log; the milliseconds keep two
     * crashes in the same second apart.
     */
    private String buildFileName() {
        StringBuilder builder = new StringBuilder();
        builder.append(SystemUtils.getProcessCmdline())
                .append("-")
                .append(AppEnvironment.versionName)
                .append("-")
                .append(DateTimeUtils.formatDateWithPattern(new Date(), "yyyyMMddHHmmss"))
                .append("-")
                .append(System.currentTimeMillis())
                .append(".log");
        return builder.toString();
    }

    public void writeCrashLog(final Throwable throwable) {
        // The file is written on a new thread, and the caller waits for it: the crash handler
        // ends the process once this returns.
        Thread writerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                File file;
                BufferedWriter writer = null;
                FileOutputStream outputStream = null;
                try {
                    file = new File(storageDir, buildFileName());
                    // Creates the crash folder on first use. createNewFile does nothing when the
                    // file exists, and the stream then appends to it.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    outputStream = new FileOutputStream(file, true);
                    writer = new BufferedWriter(new OutputStreamWriter(outputStream));
                    writer.write(Log.getStackTraceString(throwable));
                    writer.newLine();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (writer != null) {
                            writer.close();
                        }
                        // Closing the writer also closes the stream, but the stream still needs
                        // its own close when the writer was never built.
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        });
        writerThread.start();
        try {
            writerThread.join();
        } catch (InterruptedException ignored) {
        }
    }
}
