package app.ui2;

import android.content.Context;

import java.io.File;

public final class ShareImageStore {
  public final ShareImageSource parent;

  public ShareImageStore(ShareImageSourceImpl p) {
    parent = p;
  }

  public static File getShareImageDir(Context context) {
    String path = context.getFilesDir().getPath();

    File dir = new File(path + "/share_images/");
    // mkdir's result is ignored. Only one level is needed because getFilesDir already exists.
    if (!dir.exists()) dir.mkdir();

    return dir;
  }
}
