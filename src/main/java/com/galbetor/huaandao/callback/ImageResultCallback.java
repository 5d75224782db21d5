/*
 * Callbacks for a step before the camera, then a file or a failure.
 */
package com.galbetor.huaandao.callback;

import java.io.File;

public interface ImageResultCallback {

    void beforeCamera();

    void onSuccess(File file);

    void onFailure();
}
