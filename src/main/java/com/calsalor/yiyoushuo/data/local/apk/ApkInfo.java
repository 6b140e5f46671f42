/*
 * Describes one app package as received in JSON (id, name, icon, download URL, package name,
 * version) together with local state that is kept out of JSON. The fields are protected, so
 * subclasses can reach them directly. fastjson maps the annotated accessors to their keys, some
 * renamed: "pkgName" fills packageName and "gameDownloadUrl" fills downloadUrl.
 */
package com.calsalor.yiyoushuo.data.local.apk;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;

public class ApkInfo implements IEntry{
    protected String id;
    protected String name;
    protected String icon;
    protected int status;
    protected String downloadUrl;
    protected String packageName;
    protected boolean isSubscribe;
    /**
     * The size is kept as the string the JSON gives, not a number, so no arithmetic is done on it
     * here.
     */
    protected String size;
    protected boolean showDownloadBtn;
    /**
     * The numeric versionCode and the display string versionName are separate fields, and nothing
     * here keeps the two in step.
     */
    protected int versionCode;
    protected String versionName;

    /**
     * packageStatus, downloadProgress and apkPath are marked serialize=false and
     * deserialize=false, so they are never read from or written to JSON. They are only set through
     * their setters, and a copy made by serializing and parsing the object loses them.
     */
    @JSONField(deserialize = false,serialize = false)
    protected int packageStatus;
    @JSONField(deserialize = false,serialize = false)
    protected int downloadProgress;
    @JSONField(deserialize = false,serialize = false)
    protected String apkPath;

    /**
     * Unlike the other fields it is private, so subclasses reach it only through getIsFollow and
     * setIsFollow; as an int, 0 is what an absent key gives.
     */
    private int isFollow;

    @JSONField(name = "isFollow")
    public int getIsFollow() {
        return isFollow;
    }

    @JSONField(name = "isFollow")
    public void setIsFollow(int follow) {
        isFollow = follow;
    }



    public int getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(int packageStatus) {
        this.packageStatus = packageStatus;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    /**
     * The JSON key is "pkgName", not "packageName"; the setter must carry the same name for
     * parsing to fill the field.
     */
    @JSONField(name = "pkgName")
    public String getPackageName() {
        return packageName;
    }

    @JSONField(name = "pkgName")
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "icon")
    public String getIcon() {
        return icon;
    }

    @JSONField(name = "icon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The boolean is read through isSubscribe() and written through setSubscribe(), with both tied
     * to the key "isSubscribe" by the annotations.
     */
    @JSONField(name = "isSubscribe")
    public boolean isSubscribe() {
        return isSubscribe;
    }

    @JSONField(name = "isSubscribe")
    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    /**
     * The download URL travels under "gameDownloadUrl", so a JSON body that uses "downloadUrl"
     * leaves this field null.
     */
    @JSONField(name = "gameDownloadUrl")
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @JSONField(name = "gameDownloadUrl")
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "status")
    public int getStatus() {
        return status;
    }

    @JSONField(name = "status")
    public void setStatus(int status) {
        this.status = status;
    }

    @JSONField(name = "size")
    public String getSize() {
        return size;
    }

    @JSONField(name = "size")
    public void setSize(String size) {
        this.size = size;
    }

    @JSONField(name = "showDownloadBtn")
    public boolean isShowDownloadBtn() {
        return showDownloadBtn;
    }

    @JSONField(name = "showDownloadBtn")
    public void setShowDownloadBtn(boolean showDownloadBtn) {
        this.showDownloadBtn = showDownloadBtn;
    }

    @JSONField(name = "versionCode")
    public int getVersionCode() {
        return versionCode;
    }

    @JSONField(name = "versionCode")
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @JSONField(name = "versionName")
    public String getVersionName() {
        return versionName;
    }

    @JSONField(name = "versionName")
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
