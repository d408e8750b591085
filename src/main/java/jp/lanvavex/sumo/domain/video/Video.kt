package jp.lanvavex.sumo.domain.video

/**
 * What the app's videos (bouts and features) share: the window in which a non-member may play one
 * video (LastPlayVideoInfo2).
 */
object Video {
    /** A non-member who played one video may play another one day later. */
    const val DURATION_OF_NEXT_CONTENT_IN_MILLIS: Long = 24L * 60 * 60 * 1000
}
