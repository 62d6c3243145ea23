package com.almevik.connectevent.utils;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that saves the loaded image into the gallery (MediaStore) under the given name
 * and description, and closes the progress dialog whether or not the load succeeds.
 */
public class SaveImageHelper implements Target {
    private final AlertDialog dialog;
    private final ContentResolver contentResolver;
    private final String name;
    private final String description;

    public SaveImageHelper(Context context, AlertDialog dialog, ContentResolver contentResolver,
                           String name, String description) {
        this.dialog = dialog;
        this.contentResolver = contentResolver;
        this.name = name;
        this.description = description;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        MediaStore.Images.Media.insertImage(contentResolver, bitmap, name, description);
        dialog.dismiss();
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        dialog.dismiss();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
