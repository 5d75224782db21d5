/*
 * Hands an image URL or a local file to Glide, which loads it asynchronously, ties the request to
 * the given context's lifecycle and sets the result on the view.
 */
package com.galbetor.huaandao.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImgLoader {

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }
}
