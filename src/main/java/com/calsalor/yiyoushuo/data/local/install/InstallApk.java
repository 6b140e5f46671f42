/*
 * Plain record for one installed package, stored under the "install_apks" name from the class
 * annotation, with each field's column name and SQL type in its field annotation; InstallApkDao
 * reads and writes lists of it.
 */
package com.calsalor.yiyoushuo.data.local.install;

import io.github.yedaxia.sqliteutils.i;

@i(a = "install_apks")
public class InstallApk {
    @i.a_2(a = "package_name", b = "TEXT", d = true)
    private String packageName;
    @i.a_2(a = "name", b = "TEXT")
    private String name;
    @i.a_2(a = "version_code", b = "INTEGER")
    private Integer versionCode;
    @i.a_2(a = "version_name", b = "TEXT")
    private String versionName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The version code is kept boxed, so a row or new object without one holds null; this getter
     * maps that to 0 instead of failing on unboxing, e.g. a fresh InstallApk returns 0.
     */
    public int getVersionCode() {
        return versionCode == null ? 0 : versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
