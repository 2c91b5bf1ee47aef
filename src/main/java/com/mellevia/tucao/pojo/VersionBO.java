package com.mellevia.tucao.pojo;

/**
 * Latest app version on the server.
 */
public class VersionBO {
    private int versionCode;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
