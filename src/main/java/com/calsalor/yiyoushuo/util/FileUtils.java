/*
 * File helpers for deleting, measuring, zipping, resolving content URIs, reading extensions and
 * creating folders. The recursive methods walk directories through listFiles and act only on plain
 * files. zipFiles streams each source through a fixed buffer into a single archive.
 */
package com.calsalor.yiyoushuo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    /**
     * Null entries are skipped, and the result of each delete is ignored.
     */
    public static void deleteFiles(File... files) {
        int len = files.length;

        for (int i = 0; i < len; ++i) {
            if (files[i] != null) {
                files[i].delete();
            }
        }

    }

    /**
     * 递归删除文件；目录本身保留，只删除其中的文件
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            // Directories are descended into but never deleted themselves, so an empty folder tree
            // remains.
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                int count = children.length;

                for (int i = 0; i < count; ++i) {
                    File child = children[i];
                    deleteRecursively(child);
                }
            } else {
                file.delete();
            }

        }
    }

    public static long calculateSize(File file) {
        long length = 0L;
        // A missing path counts as 0, and a directory's own length is not added, only the lengths
        // of the files beneath it.
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                int count = children.length;

                for (int i = 0; i < count; ++i) {
                    File f = children[i];
                    length += calculateSize(f);
                }
            } else {
                length = file.length();
            }
        }

        return length;
    }

    public static void zipFiles(File out, File[] files) throws IOException {
        // Nothing is written when out is null or files is empty, not even an empty archive.
        if (out != null) {
            if (!CollectionUtils.isEmpty(files)) {
                ZipOutputStream zout = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(out), new CRC32()));
                int BUFFER = 8192;
                File[] sources = files;
                int count = files.length;

                for (int i = 0; i < count; ++i) {
                    File file = sources[i];
                    BufferedInputStream origin = new BufferedInputStream(new FileInputStream(file));
                    // Entries use the bare file name, so two sources with the same name from
                    // different folders make putNextEntry throw ZipException for a duplicate
                    // entry.
                    ZipEntry entry = new ZipEntry(file.getName());
                    zout.putNextEntry(entry);
                    byte[] data = new byte[BUFFER];

                    int read;
                    while ((read = origin.read(data, 0, BUFFER)) != -1) {
                        zout.write(data, 0, read);
                    }

                    IoUtils.closeQuietly(origin);
                }

                // Closing the zip stream finishes the archive and writes its central directory;
                // without this the output is not a readable zip.
                IoUtils.closeQuietly(zout);
            }
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri != null) {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(uri, null, null, null, null);
            // A null cursor is reported as IllegalArgumentException rather than as a null path.
            if (cursor == null) {
                throw new IllegalArgumentException("Query on " + uri + " returns null result.");
            }

            try {
                // Unless exactly one row matches, null is returned, and the finally block still
                // closes the cursor on this early return.
                if (cursor.getCount() != 1 || !cursor.moveToFirst()) {
                    return path;
                }

                int index = cursor.getColumnIndexOrThrow("_data");
                path = cursor.getString(index);
            } finally {
                cursor.close();
            }
        }

        return path;
    }

    public static String getExtension(File file) {
        if (file == null) {
            return "";
        } else {
            String name = file.getName();
            // Takes the text after the first dot, so "a.tar.gz" gives "tar.gz"; a name with no dot
            // gives indexOf -1, and substring(0) then returns the whole name.
            return name.substring(name.indexOf(".") + 1);
        }
    }

    public static void createDirectory(String path, boolean isFolder) {
        File file = new File(path);
        // With isFolder true the path itself is created, otherwise its parent; mkdir makes a
        // single level, so the level above must already exist.
        if (isFolder) {
            if (!file.exists()) {
                file.mkdir();
            }
        } else if (!file.getParentFile().exists()) {
            file.getParentFile().mkdir();
        }
    }
}
