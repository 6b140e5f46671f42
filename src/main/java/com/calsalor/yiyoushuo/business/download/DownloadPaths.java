/*
 * Holds the database directory and file paths, computed from AppEnvironment.app when the class
 * loads, and creates the directory on request.
 */
package com.calsalor.yiyoushuo.business.download;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;

import java.io.File;

public class DownloadPaths {
    // 数据库目录&文件
    public static String databaseDir
            = AppEnvironment.app.getDatabasePath("com.ixingfei.helper.ftwx").getAbsolutePath();
    public static String databaseFile = databaseDir + "/default.db";

    public static void createDatabaseDir() {
        File dir = new File(databaseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
