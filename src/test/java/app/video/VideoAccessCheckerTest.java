/*
 * Runs VideoAccessChecker as a Single's source and reads the outcome as the playable Uri or the
 * refusal's VideoErrorType. Recorded videos play for members and are refused to others with
 * TANIMACHI_ONLY. Live videos play for others unless a different video was played recently.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import io.reactivex.rxjava3.core.Single;

import java.net.URI;

import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoErrorType;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.domain.video.VideoId;

import app.dispatch.Maybe;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Who may play which video: members always; others live bouts only, one video per window. */
@RunWith(RobolectricTestRunner.class)
public class VideoAccessCheckerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final User member = new User(true, DateTime.now(), 1, "token");
    private final User guest = new User(false, DateTime.now(), 2, "token");

    /**
     * The video URI ends in the id plus .mp4, which membersPlayRecordedVideo expects back as the
     * Uri; live picks the rule, and no extra value is given.
     */
    private static PlaybackSource source(String id, boolean live) {
        return new PlaybackSource(new VideoId(id), URI.create("http://127.0.0.1/videos/" + id + ".mp4"),
                URI.create("http://127.0.0.1/api/v1/torikumi/" + id), live, Maybe.empty());
    }

    /** The playable Uri, or the type of the refusal. */
    private Object check(PlaybackSource source, User user) {
        try {
            return Single.create(new VideoAccessChecker(source, user, context, new LastPlayVideoInfo2(context))).blockingGet();
        } catch (RuntimeException e) {
            return ((VideoErrorType.VideoErrorException) e.getCause()).type;
        }
    }

    @Test
    public void membersPlayRecordedVideo() {
        assertEquals(Uri.parse("http://127.0.0.1/videos/1_1_1.mp4"), check(source("1_1_1", false), member));
    }

    @Test
    public void othersGetTanimachiOnlyForRecordedVideo() {
        assertEquals(VideoErrorType.TANIMACHI_ONLY, check(source("1_1_1", false), guest));
    }

    @Test
    public void othersPlayOneLiveVideoPerWindow() {
        assertTrue(check(source("1_1_1", true), guest) instanceof Uri);
        // Called with the same id and the current time; after this, only 1_1_1 stays playable for
        // the guest.
        new LastPlayVideoInfo2(context).wasPlayedRecently(new VideoId("1_1_1"), DateTime.now());
        // The same video may be played again; another one within the window only by members.
        assertTrue(check(source("1_1_1", true), guest) instanceof Uri);
        assertEquals(VideoErrorType.TANIMACHI_ONLY, check(source("1_1_2", true), guest));
        // The member plays 1_1_2 despite that record, so the per-window limit binds non-members
        // only.
        assertTrue(check(source("1_1_2", true), member) instanceof Uri);
    }
}
