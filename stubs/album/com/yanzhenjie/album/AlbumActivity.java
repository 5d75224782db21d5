/*
 * Part of the Album stand-in (see Album): picks images with the system's picker and copies them
 * to files, added to those already chosen, or shows the image at the chosen position of a list.
 */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AlbumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra(Album.KEY_GALLERY, false)) {
            // Unlike the library's gallery, this shows only the image at the given position, with
            // no paging through the list.
            ImageView image = new ImageView(this);
            setContentView(image);
            ArrayList<String> list = intent.getStringArrayListExtra(Album.KEY_LIST);
            int position = intent.getIntExtra(Album.KEY_POSITION, 0);
            if (list != null && position < list.size()) {
                Glide.with(this).load(list.get(position)).into(image);
            }
            image.setOnClickListener(v -> finish());
        } else if (savedInstanceState == null) {
            // Instead of the library's own album grid, the system picker is used.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(Album.KEY_COUNT, 9) - checked().size() > 1);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int count = getIntent().getIntExtra(Album.KEY_COUNT, 9);
        ArrayList<String> paths = checked();
        for (Uri uri : uris) {
            if (paths.size() < count) {
                // The library answers the images' own paths; here each pick is copied into the
                // cache folder and that copy's path is returned.
                String path = copy(uri);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        setResult(uris.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putStringArrayListExtra(Album.KEY_LIST, paths));
        finish();
    }

    /** The images already chosen (checkedList): the answer holds them and the new picks, selectCount in all. */
    private ArrayList<String> checked() {
        ArrayList<String> checked = getIntent().getStringArrayListExtra(Album.KEY_LIST);
        return checked == null ? new ArrayList<>() : new ArrayList<>(checked);
    }

    private String copy(Uri uri) {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        File dir = new File(getCacheDir(), "album");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(String.valueOf(name)).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
