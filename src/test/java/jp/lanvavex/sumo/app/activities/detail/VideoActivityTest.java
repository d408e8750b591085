/*
 * The server here is started once for the whole class, and its address is put into the
 * ServerSettings system property, instead of coming from a per-test rule. open stores the user
 * and, by running ZenveroSummaryUpdateTask, the tournaments, then launches VideoActivity through
 * UrlRequester. It polls until the VideoPlaybackFragment has a player in userSubject or shows an
 * expected child fragment. playable registers media with Robolectric's MediaPlayer shadow,
 * extended by MediaPlayerWithParams, and the tests drive the play button, the controls, the
 * rewarded-ad dialog and the fragment's lifecycle, reading each outcome from playStates and the
 * MediaPlayer.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.api.ServerSettings;
import app.callbacks.LifecycleActivity;
import app.playback.PlayState;
import app.playback.VideoPlayer;
import app.playback.VideoPlayerImpl;
import app.prinoro.UserRestorer;
import app.video.AnnouncementDialog;
import app.video.AnnouncementTanimachiFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.feature.FeatureDetailFragment;
import jp.lanvavex.sumo.app.contents.launch.tasks.ZenveroSummaryUpdateTask;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import routing.UrlRequester;
import stubs.server.SumoStubServer;

/** Video links open VideoActivity, which fetches the video's info from the server and plays it when the user may. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoActivityTest.MediaPlayerWithParams.class)
public class VideoActivityTest {
    /** Robolectric's MediaPlayer gives no playback params (a device's player has them; start() sets the speed on them). */
    @Implements(MediaPlayer.class)
    public static class MediaPlayerWithParams extends ShadowMediaPlayer {
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return new PlaybackParams();
        }
    }

    /**
     * Static and shared by all tests in the class, so the request log gathers every test's
     * requests; tests here check with contains, never with counts.
     */
    static SumoStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SumoStubServer();
        // The server's start result goes into the system property before any activity is built.
        // stopServer clears it so it does not outlive this class.
        System.setProperty(ServerSettings.PROPERTY, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    /** Stores the user and the tournaments as the launch does, opens the link and waits for the player's decision. */
    static VideoPlaybackFragment open(String path, boolean member, Class<? extends Fragment> shown) throws Exception {
        // The user is saved straight to the store, with the member flag given and the token
        // "token".
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(member, DateTime.now(), 1, "token"));
        // ZenveroSummaryUpdateTask needs an activity, so a LifecycleActivity is only created.
        // blockingAwait makes sure the tournaments are stored before VideoActivity opens.
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                UrlRequester.intentFor(RuntimeEnvironment.getApplication(), UrlRequester.buildUri(path))).setup().get();
        VideoPlaybackFragment video = null;
        // Polls up to 100 rounds with 50 ms sleeps, about 5 s, because the info fetch runs off the
        // main thread. Since && binds tighter than ||, the loop stops when the fragment has a
        // player, or when the wanted child is shown. On timeout it returns whatever fragment it
        // found, which may be null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            video = (VideoPlaybackFragment) activity.getSupportFragmentManager().findFragmentByTag(VideoActivity.fragmentTag);
            if (video != null && video.userSubject.getValue() != null || child(video, shown) != null) {
                break;
            }
            Thread.sleep(50);
        }
        return video;
    }

    /** Lets Robolectric's MediaPlayer prepare the stand-in's file (a minute long, prepared at once). */
    static void playable(String file) {
        playable(file, 0);
    }

    static void playable(String file, int preparationMillis) {
        // The data source must equal the URL the player opens, baseUrl + "/videos/" + file.
        // MediaInfo(60000, preparationMillis) gives a 60000 ms duration, shown later as 1:00, and
        // the delay before preparation completes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/videos/" + file), new ShadowMediaPlayer.MediaInfo(60000, preparationMillis));
    }

    /** Idles the main looper until the player plays (or gives up). */
    static void awaitPlaying(VideoPlayerImpl player) throws InterruptedException {
        // Stops at PLAYING or after 100 rounds (about 5 s) without failing; callers assert the
        // state afterwards.
        for (int i = 0; i < 100 && player.playStates.getValue() != PlayState.PLAYING; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Taps the video's play button, which must be shown. */
    static View tapPlay(VideoPlaybackFragment video) {
        shadowOf(Looper.getMainLooper()).idle();
        View play = video.getView().findViewById(R.id.video_play_button);
        assertTrue(play.isShown());
        play.performClick();
        return play;
    }

    /**
     * Returns the first child fragment of the given type, or null. A null parent also gives null,
     * which lets open call it before the fragment exists.
     */
    static Fragment child(Fragment parent, Class<? extends Fragment> type) {
        if (parent != null) {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void featureVideoShowsItsDetailsAndPlaysItsFile() throws Exception {
        playable("feature_1.mp4");
        VideoPlaybackFragment video = open("/features/1/videos/1", true, FeatureDetailFragment.class);
        assertTrue(server.requestLog().contains("GET /api/v2/features/1/videos/1/info"));
        Fragment details = child(video, FeatureDetailFragment.class);
        assertEquals("九月場所 千秋楽 結びの一番", ((TextView) details.getView().findViewById(R.id.feature_video_title)).getText().toString());
        VideoPlayerImpl player = (VideoPlayerImpl) video.userSubject.getValue();
        // The player is given the file URL on the server, built from its base URL.
        assertEquals(server.baseUrl() + "/videos/feature_1.mp4", player.uri.toString());
        View play = tapPlay(video);
        awaitPlaying(player);
        assertTrue(player.mediaPlayer.isPlaying());
        // Once playing, the big play button is hidden.
        assertFalse(play.isShown());
    }

    /** A free feature video is not for members only: a non-member gets its play button, which offers the rewarded ad. */
    @Test
    public void aFreeFeatureVideoIsOfferedToNonMembers() throws Exception {
        // For a free video the members-only announcement never appears, so open stops once the
        // player is set, and the next line checks that the announcement is absent.
        VideoPlaybackFragment video = open("/features/1/videos/1", false, AnnouncementTanimachiFragment.class);
        assertNull(child(video, AnnouncementTanimachiFragment.class));
        tapPlay(video);
        shadowOf(Looper.getMainLooper()).idle();
        // A non-member's tap opens an AnnouncementDialog instead of playing.
        assertTrue(child(video, AnnouncementDialog.class) != null);
    }

    @Test
    public void recordedBoutIsForMembersOnly() throws Exception {
        // The /api/v1/torikumi link makes the activity fetch the info from
        // /api/v2/torikumi/…/info.
        VideoPlaybackFragment video = open("/api/v1/torikumi/101_1_1", false, AnnouncementTanimachiFragment.class);
        assertTrue(server.requestLog().contains("GET /api/v2/torikumi/101_1_1/info"));
        assertTrue(child(video, AnnouncementTanimachiFragment.class) != null);
        // No player is set for a non-member on a members-only bout, and the play button stays
        // hidden.
        assertNull(video.userSubject.getValue());
        assertFalse(video.getView().findViewById(R.id.video_play_button).isShown());
        ViewGroup announcement = (ViewGroup) child(video, AnnouncementTanimachiFragment.class).getView();
        assertEquals("タニマチ限定", ((TextView) announcement.getChildAt(0)).getText().toString());
    }

    @Test
    public void memberPlaysARecordedBout() throws Exception {
        // A 1000 ms preparation keeps the loading indicator visible long enough to be seen;
        // idleFor(1s) on the looper's clock then lets preparation complete.
        playable("torikumi_101_1_2.mp4", 1000);
        VideoPlaybackFragment video = open("/api/v1/torikumi/101_1_2", true, AnnouncementTanimachiFragment.class);
        assertEquals(server.baseUrl() + "/videos/torikumi_101_1_2.mp4", ((VideoPlayerImpl) video.userSubject.getValue()).uri.toString());
        assertNull(child(video, AnnouncementTanimachiFragment.class));
        VideoPlayerImpl player = (VideoPlayerImpl) video.userSubject.getValue();
        View play = tapPlay(video);

        // The loading indicator shows while the file prepares, and goes once it plays.
        View loading = video.getView().findViewById(R.id.loading_indicator);
        assertTrue(idleUntil(loading::isShown));
        assertFalse(play.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitPlaying(player);
        assertTrue(idleUntil(() -> !loading.isShown()));
        assertEquals(PlayState.PLAYING, player.playStates.getValue());
        assertTrue(player.mediaPlayer.isPlaying());
        assertFalse(play.isShown());

        // Leaving the screen pauses the video.
        video.getParentFragmentManager().beginTransaction().setMaxLifecycle(video, Lifecycle.State.STARTED).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PAUSE, player.playStates.getValue());
        assertFalse(player.mediaPlayer.isPlaying());
    }

    /** A non-member's play of a live bout costs a rewarded ad: once watched, the bout is the one of the window and plays. */
    @Test
    public void nonMemberWatchesTheRewardedAdToPlayALiveBout() throws Exception {
        playable("torikumi_102_2_1.mp4");
        VideoPlaybackFragment video = open("/api/v1/torikumi/102_2_1", false, AnnouncementTanimachiFragment.class);
        // A dynamic Proxy wraps the real player: it records each method name and delegates to it
        // by reflection. Pushed through userSubject.onNext, it becomes the player the fragment
        // uses, so the test can see when start is called; the original is kept to check its
        // MediaPlayer.
        VideoPlayer player = video.userSubject.getValue();
        List<String> calls = new ArrayList<>();
        video.userSubject.onNext((VideoPlayer) Proxy.newProxyInstance(VideoPlayer.class.getClassLoader(), new Class<?>[]{VideoPlayer.class},
                (proxy, method, args) -> { calls.add(method.getName()); return method.invoke(player, args); }));
        tapPlay(video);
        shadowOf(Looper.getMainLooper()).idle();
        // Before the ad is watched, start must not have been called.
        assertFalse(calls.contains("start"));

        AnnouncementDialog offer = (AnnouncementDialog) child(video, AnnouncementDialog.class);
        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stored last-play info is read after playback starts; the saved id must be the bout
        // id from the link path.
        LastPlayVideoInfo2 played = new LastPlayVideoInfo2(RuntimeEnvironment.getApplication());
        // Same 100 × 50 ms polling as open, waiting for the proxy to record start after the ad is
        // accepted.
        for (int i = 0; i < 100 && !calls.contains("start"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(calls.contains("start"));
        awaitPlaying((VideoPlayerImpl) player);
        assertTrue(((VideoPlayerImpl) player).mediaPlayer.isPlaying());
        assertEquals("torikumi_102_2_1", played.getPreferenceValue().get().getSavedPlayIds1().value);
    }

    /** A tap on a playing video shows its controls: pause pauses and shows play, play resumes, the seek bar and times follow the video. */
    @Test
    public void memberPausesAndResumesFromTheControls() throws Exception {
        playable("torikumi_101_1_2.mp4");
        VideoPlaybackFragment video = open("/api/v1/torikumi/101_1_2", true, AnnouncementTanimachiFragment.class);
        VideoPlayerImpl player = (VideoPlayerImpl) video.userSubject.getValue();
        tapPlay(video);
        awaitPlaying(player);
        ViewGroup container = video.getView().findViewById(R.id.video_container);
        View pause = container.findViewById(R.id.pause_button);
        View play = container.findViewById(R.id.play_button);
        // While playing, the controls stay hidden until the container is tapped.
        assertFalse(pause.isShown());

        assertTrue(container.isShown());
        container.performClick();
        // Advancing the clock 1500 ms makes the player's position 1.5 s, shown in whole seconds as
        // 0:01 and moving the seek bar above 0. The end time 1:00 comes from the 60000 ms
        // duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(pause.isShown());
        assertFalse(play.isShown());
        assertEquals("1:00", ((TextView) container.findViewById(R.id.time_end)).getText().toString());
        assertEquals("0:01", ((TextView) container.findViewById(R.id.time_current)).getText().toString());
        assertTrue(((SeekBar) container.findViewById(R.id.seek_bar)).getProgress() > 0);

        pause.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PAUSE, player.playStates.getValue());
        assertFalse(player.mediaPlayer.isPlaying());
        assertTrue(play.isShown());
        assertFalse(pause.isShown());
        // Pausing also brings back the big play button over the video.
        assertTrue(video.getView().findViewById(R.id.video_play_button).isShown());

        play.performClick();
        awaitPlaying(player);
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
