/*
 * Turns a camera shot or a content pick into a File the caller can read directly. The constructor
 * registers two launchers. Camera requests write to a timestamped file in the cache dir through a
 * FileProvider URI. Album and any-file picks go through onPicked, which copies the chosen stream
 * into cache/picked under its display name. Both paths report through the one shared mCallback, so
 * setImageResultCallback must run before any launch. The camera path also keeps mCameraFile
 * between launch and result.
 */
package com.galbetor.huaandao.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.galbetor.huaandao.callback.ImageResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo, or picks an image or any file, and hands it over as a File in the cache dir.
 * Results come back through the activity's ActivityResultRegistry, so callers need not forward
 * onActivityResult. The camera writes through the FileProvider "<package>.fileprovider".
 */
public class ProcessImageUtil {

    private final ComponentActivity mActivity;
    private final ActivityResultLauncher<Uri> mCamera;
    private final ActivityResultLauncher<String> mContent;
    private ImageResultCallback mCallback;
    private File mCameraFile;

    public ProcessImageUtil(ComponentActivity activity) {
        mActivity = activity;
        // register on the registry takes an explicit key rather than a LifecycleOwner, so the
        // launchers can be created here and launched later. Each instance uses the same two keys.
        mCamera = activity.getActivityResultRegistry().register("ProcessImageUtil.camera",
                new ActivityResultContracts.TakePicture(), ok -> {
                    // The result can be null as well as false; Boolean.TRUE.equals counts both as
                    // failure, so only a confirmed photo reaches onSuccess.
                    if (Boolean.TRUE.equals(ok)) mCallback.onSuccess(mCameraFile);
                    else mCallback.onFailure();
                });
        mContent = activity.getActivityResultRegistry().register("ProcessImageUtil.content",
                new ActivityResultContracts.GetContent(), this::onPicked);
    }

    public void setImageResultCallback(ImageResultCallback callback) {
        mCallback = callback;
    }

    public void getImageByCamera() {
        // beforeCamera runs before the target file is named or the camera starts, so the callback
        // can prepare first.
        mCallback.beforeCamera();
        // The millisecond timestamp gives each shot its own name, so earlier photos in the cache
        // are not overwritten unless two shots start in the same millisecond.
        mCameraFile = new File(mActivity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        mCamera.launch(FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mCameraFile));
    }

    public void getImageByAlbum() {
        mContent.launch("image/*");
    }

    /** Picks any file; its name, and so its extension, is kept. */
    public void getAnyFile() {
        mContent.launch("*/*");
    }

    private void onPicked(Uri uri) {
        if (uri == null) {
            mCallback.onFailure();
            return;
        }
        // The last path segment is only the fallback, used when the provider reports no display
        // name.
        String name = uri.getLastPathSegment();
        // The query can return a null cursor; try-with-resources skips close on a null resource,
        // and the null check keeps the fallback name.
        try (Cursor c = mActivity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) name = c.getString(0);
        }
        File dir = new File(mActivity.getCacheDir(), "picked");
        // mkdirs returns false when the directory already exists; that result is ignored because
        // either way the directory is there.
        dir.mkdirs();
        // Picking two files with the same display name reuses the path, so the second copy
        // replaces the first.
        File file = new File(dir, name);
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 8192
            // bytes is written as read.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            mCallback.onFailure();
            return;
        }
        mCallback.onSuccess(file);
    }
}
