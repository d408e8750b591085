/*
 * Locates the share_images directory under the app's private files directory, creating it when it
 * is absent.
 */
package app.ui2;

import sharing.ImageDirectoryProvider;

import android.content.Context;

import java.io.File;

public final class ShareImageStore {
  public final ImageDirectoryProvider parent;

  public ShareImageStore(ImageDirectoryProvider p) {
    parent = p;
  }

  public static File getShareImageDir(Context context) {
    String path = context.getFilesDir().getPath();

    File dir = new File(path + "/share_images/");
    // mkdir creates only this last level and its result is dropped, so the File is returned even
    // if creation failed.
    if (!dir.exists()) dir.mkdir();

    return dir;
  }
}
