/*
 * Stand-in for the upload engine interface of the rich text editor com.github.yedaxia.richeditor,
 * called by the app as com.github.yedaxia.richeditor.b (not served by any registry). The app
 * implements it (RichEditorImageUploader); the editor hands it each inserted picture.
 */
package com.github.yedaxia.richeditor;

import android.net.Uri;

public interface b {

    /** Uploads the picture and reports to the callback on the main thread. */
    void a(Uri uri, a_2 callback);

    /** Cancels the picture's upload. */
    void a(Uri uri);

    interface a_2 {
        /** The picture was uploaded to url; width and height as it is shown. */
        void a(Uri uri, String url, int width, int height);

        /** The upload failed. */
        void a(Uri uri, String errorMsg);
    }
}
