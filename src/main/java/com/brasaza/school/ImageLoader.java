package com.brasaza.school;

import android.content.Context;

/**
 * Kept by StudentNews' adapter; the news images themselves are loaded with Picasso.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
    }
}
