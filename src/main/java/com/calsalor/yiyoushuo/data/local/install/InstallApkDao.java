/*
 * Gives the app list-level access to InstallApk rows in the database file named by
 * DownloadPaths.databaseFile. The constructor builds a typed handle for InstallApk and makes one
 * setup call on it; getAll, findByName and saveAll then each make one call through that handle.
 * Every method catches any Exception, prints it, returns null or nothing, and runs helper.d() in
 * finally whether or not the call threw.
 */
package com.calsalor.yiyoushuo.data.local.install;

import android.content.Context;

import com.calsalor.yiyoushuo.business.download.DownloadPaths;

import io.github.yedaxia.sqliteutils.c;
import io.github.yedaxia.sqliteutils.e;
import io.github.yedaxia.sqliteutils.g;

import java.util.List;

public class InstallApkDao {

    private e helper;
    private g<InstallApk> installDao;

    public InstallApkDao(Context context) {
        helper = new e(context, DownloadPaths.databaseFile);
        installDao = c.a(helper, InstallApk.class);
        installDao.a();
    }

    public List<InstallApk> getAll() {
        try {
            return installDao.e();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.d();
        }
        return null;
    }

    /**
     * Callers get null both when no row has this name and when the query failed, and cannot tell
     * the two apart.
     */
    public InstallApk findByName(String apkName) {
        try {
            return installDao.d("name = ?", apkName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.d();
        }
        return null;
    }

    public void saveAll(List<InstallApk> apks) {
        try {
            installDao.a(apks);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.d();
        }
    }

}
