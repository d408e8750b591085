package jp.lanvavex.sumo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import app.api.ContentfulClient;
import app.api.ServerSettings;
import app.callbacks.LifecycleActivity;
import app.prinoro.UserRestorer;
import app.watching.WebViewFragment;

import jp.lanvavex.sumo.app.contents.launch.tasks.ZenveroSummaryUpdateTask;
import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import routing.UrlRequester;

import stubs.server.SumoStubServer;

/**
 * The tests' shared setup: a rule that runs the stand-in server for each test, with the app's server
 * and Contentful properties pointed at it (cleared after), and what the launch stores before a screen opens.
 */
public class StandIn extends ExternalResource {
    public final SumoStubServer server = new SumoStubServer();
    public String base;

    @Override
    protected void before() throws Throwable {
        base = server.start();
        System.setProperty(ServerSettings.PROPERTY, base);
        System.setProperty(ContentfulClient.ENDPOINT_PROPERTY, base + "/");
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
        System.clearProperty(ContentfulClient.ENDPOINT_PROPERTY);
    }

    /** As the launch's CreateUser task does. */
    public static void storeUser(boolean member, String token) {
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(member, DateTime.now(), 1, token));
    }

    public static void storeUser(boolean member) {
        storeUser(member, "token");
    }

    /** As the launch does: the current tournament (the newest the server lists, 102). */
    public static void storeCurrentTournament() {
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();
    }

    public static Intent link(String path) {
        return UrlRequester.intentFor(RuntimeEnvironment.getApplication(), UrlRequester.buildUri(path));
    }

    /** Idles the main looper until done holds, for at most about 5 s; whether it holds. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The HTML the page's WebView shows, once the stand-in's answer is in. */
    public static String shownHtml(WebViewFragment page) throws InterruptedException {
        boolean loaded = idleUntil(() -> page.getView() != null && shadowOf(page.getWebView()).getLastLoadDataWithBaseURL() != null);
        return loaded ? shadowOf(page.getWebView()).getLastLoadDataWithBaseURL().data : "";
    }

    /** The activity's fragment of that type. */
    public static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("not shown: " + type);
    }

    /** The list laid out on a phone-sized screen, and its row at that position. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }
}
