/*
 * File helpers for deletion, size, content-uri lookup, extensions and directories, plus
 * hour-rotated text logging. writeLog and writeSendLog build an hourly file name under logDir and
 * hand one line to appendLine, which opens the file in append mode for each line. logDir is
 * computed when the class loads, so AppInfo.app must be set before any method here is first used.
 */
package com.galrifen.commom.ladder.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;

import com.galrifen.commom.ladder.AppInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;

public class FileUtils {
    static File logDir = new File(AppInfo.app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "logs");

    /**
     * Null entries are skipped, and delete results are ignored.
     */
    public static void deleteFiles(final File... files) {
        for (final File f : files) {
            if (f != null) {
                f.delete();
            }
        }
    }

    /**
     * Only plain files are removed; directories, including the one passed in, are left in place
     * but emptied.
     */
    public static void deleteRecursively(final File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                for (final File subFile : file.listFiles()) {
                    deleteRecursively(subFile);
                }
            } else {
                file.delete();
            }
        }
    }

    /**
     * Sums the lengths of plain files beneath the path; a directory adds nothing itself, and a
     * missing path gives 0.
     */
    public static long getSize(final File file) {
        long size = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                for (final File subFile : file.listFiles()) {
                    size += getSize(subFile);
                }
            } else {
                size = file.length();
            }
        }
        return size;
    }

    public static String getFilePathFromUri(final Context context, final Uri contentUri) {
        String res = null;
        if (contentUri != null) {
            final Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
            // A null uri returns null, but a null cursor throws.
            if (null == cursor) {
                throw new IllegalArgumentException("Query on " + contentUri + " returns null result.");
            }
            try {
                // Only a single-row result is read; zero or several rows return null.
                // getColumnIndexOrThrow raises IllegalArgumentException when the provider has no
                // _data column.
                if ((cursor.getCount() == 1) && cursor.moveToFirst()) {
                    final int columnIndex = cursor.getColumnIndexOrThrow("_data");
                    res = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }
        return res;
    }

    public static String getFileExtension(final File file) {
        String ext = "";
        if (file != null) {
            final String fileName = file.getName();
            // Splits at the first dot, so "a.tar.gz" gives "tar.gz". A name without a dot gives
            // the whole name, because indexOf returns -1 and the substring starts at 0.
            ext = fileName.substring(fileName.indexOf(".") + 1);
        }
        return ext;
    }

    public static void ensureDirectory(final String path, final boolean isDir) {
        final File file = new File(path);
        if (isDir) {
            if (!file.exists()) {
                // mkdir creates only the last level, so nothing is made when its parent is
                // missing; the parent branch below works the same way.
                file.mkdir();
            }
        } else if (!file.getParentFile().exists()) {
            file.getParentFile().mkdir();
        }
    }

    public static void writeLog(final String type, final String msg) {
        // One file per hour, named in the form yyyyMMddHH.log, and each line reads type:yyyyMMdd
        // HH:mm:ss:msg.
        final String filename = DateFormat.format("yyyyMMddHH", new Date()).toString() + ".log";
        final String line = String.format("%s:%s:%s", type, DateFormat.format("yyyyMMdd HH:mm:ss", new Date()).toString(), msg);
        appendLine(new File(logDir, filename), line);
    }

    public static void writeSendLog(final String line) {
        // Same hourly rotation as writeLog, but into a separate _send.log file, and the line is
        // written as given with no prefix.
        final String filename = DateFormat.format("yyyyMMddHH", new Date()).toString() + "_send.log";
        appendLine(new File(logDir, filename), line);
    }

    private static void appendLine(final File file, final String line) {
        BufferedWriter bw = null;
        FileOutputStream out = null;
        try {
            // Creates the log directory chain on the first write. createNewFile does nothing for
            // an existing file, and the true flag appends instead of truncating.
            file.getParentFile().mkdirs();
            file.createNewFile();
            out = new FileOutputStream(file, true);
            bw = new BufferedWriter(new OutputStreamWriter(out));
            bw.write(line);
            bw.newLine();
        } catch (final Exception e) {
            // Write errors are only printed, never thrown to the caller.
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (final IOException e) {
            }

        }
    }

}
