package sharing;

/**
 * The owner of the share-image folder that ShareImageStore holds (ShareImageStore.getShareImageDir
 * gives the folder itself); nothing more is asked of it.
 */
public final class ImageDirectoryProvider {
}
