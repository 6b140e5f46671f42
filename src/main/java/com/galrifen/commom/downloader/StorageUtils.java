/*
 * Reports the free bytes on the filesystem that holds a path: a directory is queried directly, and
 * anything else through its parent directory.
 */
package com.galrifen.commom.downloader;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {
    @SuppressLint("NewApi")
    public static long getAvailableBytes(File filepath) {
        final StatFs stats = new StatFs(filepath.isDirectory() ? filepath
                .getPath() : filepath.getParentFile()
                .getPath());
        long blockSize;
        long availableBlocks;

        // API level 18 added the long-returning getters; older levels use the int ones, which are
        // widened to long before multiplying, e.g. 4096 × 1000 blocks gives 4096000.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stats.getBlockSizeLong();
            availableBlocks = stats.getAvailableBlocksLong();
        } else {
            blockSize = stats.getBlockSize();
            availableBlocks = stats.getAvailableBlocks();
        }
        return blockSize * availableBlocks;
    }
}
