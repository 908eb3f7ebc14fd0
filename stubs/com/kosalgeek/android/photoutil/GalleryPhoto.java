// Stand-in for the photoutil library's GalleryPhoto (not served by the registries here): builds the
// gallery pick intent and turns the picked uri into a file path.
package com.kosalgeek.android.photoutil;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class GalleryPhoto {
    private final Context context;
    private Uri photoUri;

    public GalleryPhoto(Context context) {
        this.context = context;
    }

    public Intent openGalleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    /** A file uri's own path, or the MediaStore DATA column of a content uri; null if neither. */
    public String getPath() {
        if ("file".equals(photoUri.getScheme())) {
            return photoUri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
