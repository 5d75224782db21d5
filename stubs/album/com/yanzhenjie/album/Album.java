/*
 * Stand-in for the Album 1.x image library (com.yanzhenjie.album), which no registry serves: only
 * the calls the app makes. album() picks images through the system's picker, gallery() shows them;
 * both run in AlbumActivity, and parseResult gives the picked images as file paths.
 */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class Album {

    static final String KEY_GALLERY = "gallery", KEY_LIST = "list", KEY_POSITION = "position", KEY_COUNT = "count";

    public static Wrapper album(Activity activity) {
        return new Wrapper(activity, null, false);
    }

    public static Wrapper album(Fragment fragment) {
        return new Wrapper(fragment.getActivity(), fragment, false);
    }

    public static Wrapper gallery(Activity activity) {
        return new Wrapper(activity, null, true);
    }

    public static Wrapper gallery(Fragment fragment) {
        return new Wrapper(fragment.getActivity(), fragment, true);
    }

    public static ArrayList<String> parseResult(Intent data) {
        return data.getStringArrayListExtra(KEY_LIST);
    }

    public static class Wrapper {
        private final Activity activity;
        private final Fragment fragment;
        private final Intent intent;
        private int requestCode;

        Wrapper(Activity activity, Fragment fragment, boolean gallery) {
            this.activity = activity;
            this.fragment = fragment;
            intent = new Intent(activity, AlbumActivity.class).putExtra(KEY_GALLERY, gallery);
        }

        public Wrapper requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Ignored here, as are statusBarColor, columnCount and camera below; the library applies
         * each of them to its own album screen.
         */
        public Wrapper toolBarColor(int color) {
            return this;
        }

        public Wrapper statusBarColor(int color) {
            return this;
        }

        public Wrapper columnCount(int count) {
            return this;
        }

        public Wrapper camera(boolean camera) {
            return this;
        }

        /**
         * Ignored: with this on, the library's gallery lets the user check and uncheck the images
         * it shows.
         */
        public Wrapper checkFunction(boolean check) {
            return this;
        }

        public Wrapper selectCount(int count) {
            intent.putExtra(KEY_COUNT, count);
            return this;
        }

        public Wrapper checkedList(ArrayList<String> list) {
            intent.putStringArrayListExtra(KEY_LIST, list);
            return this;
        }

        public Wrapper currentPosition(int position) {
            intent.putExtra(KEY_POSITION, position);
            return this;
        }

        public void start() {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
