/*
 * Holds a local file and its remote name; only code in this package can set the name or read the
 * file.
 */
package com.draveno.common.upload;

import java.io.File;

public class UploadBean {

    private final File mFile;
    private String mRemoteFileName;

    public UploadBean(File file) {
        mFile = file;
    }

    public String getRemoteFileName() {
        return mRemoteFileName;
    }

    void setRemoteFileName(String remoteFileName) {
        mRemoteFileName = remoteFileName;
    }

    File getFile() {
        return mFile;
    }
}
