/*
 * Runs the whole app under Robolectric against one SumoStubServer per class, whose base URL goes
 * into system properties before the application builds its clients. run() starts an activity from
 * an intent and lets settle() drive the main looper until that screen starts another activity or
 * goes quiet. It then prints and draws the screen and moves on to the next intent, for at most
 * MAX_SCREENS screens. The tests compare the last screen with what the stub server serves, and
 * follow drawer items, shortcuts, notifications and a failing launch. When sumo.link is set, every
 * test but the first returns at once.
 */
package jp.lanvavex.sumo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.api.ServerSettings;
import app.shortcut.ShortcutType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.services.FcmIntentService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import stubs.server.SumoStubServer;
import tutorial.Tutorials;

/**
 * The start command (README): runs the app in Robolectric against the stand-in server, the way a phone
 * starts it. It launches the manifest's LAUNCHER activity, or with -Dsumo.link=LINK opens the link
 * through LaunchFromExternalActivity (an app URL such as https://site.example/api/v1/banzukehyo, a path
 * /api/v1/..., or a notification URI), follows each activity that is started, prints what each screen
 * shows and draws it into target/screens/NN-Name.png. Without a link it checks that the start ends on
 * the portal showing the summary page that the stand-in served for the current tournament.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartTest.PlayServicesOnDevice.class)
public class StartTest {
    /** The phone has Play services (Robolectric has no com.google.android.gms package). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesOnDevice {
        /**
         * Reports Play services as available, so the launch's Play services check passes on the
         * JVM.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    static final String PORTAL = "jp.lanvavex.sumo.app.activities.top.PortalActivity";
    /** The start command's -Dsumo.link, empty when none is given. */
    static final String LINK = System.getProperty("sumo.link", "").trim();
    static final String WELCOME = "jp.lanvavex.sumo.app.activities.top.WelcomeActivity";
    static final String EXTERNAL = "jp.lanvavex.sumo.app.activities.top.LaunchFromExternalActivity";
    /**
     * Upper bound on the screens run() follows, so a chain of screens that keep starting one
     * another still ends.
     */
    static final int MAX_SCREENS = 12;
    /**
     * settle() gives each screen at most 30 s and treats it as done after 2.5 s without change.
     * Each step advances the looper clock and sleeps 50 ms.
     */
    static final long SCREEN_TIMEOUT_MS = 30_000, QUIET_MS = 2_500, STEP_MS = 50;

    static SumoStubServer server;
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        // Set before the application is created, so that its API client is built against the stand-in.
        server = new SumoStubServer();
        base = server.start();
        System.setProperty(ServerSettings.PROPERTY, base);
        System.setProperty("sumo.contentful", base + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
        System.clearProperty("sumo.contentful");
    }

    @Test
    public void startReachesPortalWithCurrentTournamentSummary() throws Exception {
        List<Activity> screens = run(LINK.isEmpty() ? launcherIntent() : linkIntent(LINK));
        if (!LINK.isEmpty()) {
            return; // a link only shows where it leads
        }
        assertFalse("no screen started", screens.isEmpty());
        Activity last = screens.get(screens.size() - 1);
        assertEquals(PORTAL, last.getClass().getName());
        // The current tournament is the largest zenveroId the server lists. With ids 100, 101 and
        // 102 it is 102, whose summary the portal must show.
        int current = 0;
        for (JsonElement z : JsonParser.parseString(get("/api/v1/zenvero")).getAsJsonArray()) {
            current = Math.max(current, z.getAsJsonObject().get("zenveroId").getAsInt());
        }
        WebView web = findWebView(last.getWindow().getDecorView());
        assertNotNull("the portal shows no WebView", web);
        // page() yields the HTML handed to loadDataWithBaseURL, so the exact served body is
        // compared with what the portal's WebView holds.
        assertEquals(get("/api/v1/zenvero/" + current + "/summary"), page(web));
    }

    @Test
    @Config(qualifiers = "ar")
    public void onAPhoneInArabicThePortalShowsTheSummaryToo() throws Exception {
        if (!LINK.isEmpty()) {
            return;
        }
        List<Activity> screens = run(launcherIntent());
        Activity last = screens.get(screens.size() - 1);
        assertEquals(PORTAL, last.getClass().getName());
        WebView web = findWebView(last.getWindow().getDecorView());
        // The Arabic locale must not change which tournament is current; 102 is the newest the
        // stub server lists, as the first test derives.
        assertEquals(get("/api/v1/zenvero/102/summary"), page(web));
    }

    @Test
    public void aDrawerItemOfThePortalOpensTheScreenOfItsRoute() throws Exception {
        if (!LINK.isEmpty()) {
            return; // the start command with a link runs the first test only
        }
        List<Activity> screens = run(launcherIntent());
        Activity portal = screens.get(screens.size() - 1);
        // The drawer is the first ExpandableListView found depth-first in the portal's window.
        ExpandableListView drawer = find(portal.getWindow().getDecorView());
        int glossary = -1;
        // Each visible child's texts are gathered. The loop stops at the first row holding the
        // glossary title, leaving glossary at that child's index.
        for (int i = 0; i < drawer.getChildCount() && glossary < 0; i++) {
            List<String> row = new ArrayList<>();
            texts(drawer.getChildAt(i), row, "");
            glossary = row.contains(portal.getString(R.string.mobile_glossary)) ? i : -1;
        }
        drawer.performItemClick(drawer.getChildAt(glossary), glossary, drawer.getItemIdAtPosition(glossary));
        // settle() returns the intent the click started, which must name GlossaryActivity.
        Intent next = settle(portal);
        assertEquals("jp.lanvavex.sumo.app.activities.detail.GlossaryActivity", next.getComponent().getClassName());
    }

    @Test
    public void aShortcutThatTheStartRegistersOpensItsScreenThroughTheLauncher() throws Exception {
        if (!LINK.isEmpty()) {
            return;
        }
        run(launcherIntent());
        // The start registers one dynamic shortcut per ShortcutType value. The Ellaro one's intent
        // is then run as if tapped in the launcher.
        List<ShortcutInfo> shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(ShortcutType.values().length, shortcuts.size());
        Intent favourites = null;
        for (ShortcutInfo shortcut : shortcuts) {
            // The loop keeps the intent of the shortcut whose id matches Ellaro and leaves
            // favourites unchanged for the others.
            favourites = shortcut.getId().equals(ShortcutType.Ellaro.getId()) ? shortcut.getIntent() : favourites;
        }
        List<Activity> screens = run(favourites);
        // The shortcut's screens start with WelcomeActivity and end on EllaroNativeActivity.
        assertEquals(WELCOME, screens.get(0).getClass().getName());
        assertEquals("jp.lanvavex.sumo.app.activities.top.EllaroNativeActivity", screens.get(screens.size() - 1).getClass().getName());
    }

    @Test
    public void theFirstStartShowsTheTutorialOnceAndTheNextStartDoesNot() throws Exception {
        if (!LINK.isEmpty()) {
            return;
        }
        List<Activity> screens = run(launcherIntent());
        FragmentActivity portal = (FragmentActivity) screens.get(screens.size() - 1);
        // On the first start the portal opens its drawer for the tutorial.
        assertTrue(((DrawerLayout) portal.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // The steps must appear in this order, each tap moving to the next. After the third, no
        // visible step remains and the first-launch flag is stored.
        for (Class<?> step : new Class<?>[]{Tutorials.WelcomeStep.class, Tutorials.DrawerStep.class, Tutorials.MenuStep.class}) {
            Fragment shown = tutorialStep(portal);
            assertEquals(step, shown == null ? null : shown.getClass());
            tap(portal);
            settle(portal);
        }
        assertNull(tutorialStep(portal));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(portal).getBoolean(PortalActivity.FIRST_LAUNCH_CHECK_KEY, false));
        // A second run in the same process finds the stored flag, so its portal shows no tutorial
        // step.
        List<Activity> again = run(launcherIntent());
        assertNull(tutorialStep((FragmentActivity) again.get(again.size() - 1)));
    }

    /** A finger's tap in the middle of the screen. */
    @Test
    public void aLaunchTaskThatFailsShowsItsDialogAndItsRetryGoesOn() throws Exception {
        if (!LINK.isEmpty()) {
            return;
        }
        // The tournament list answers 500, so the launch fails. The welcome screen then starts
        // nothing, and its dialog shows the server error text with the code the test looks for.
        server.failPath("^/api/v1/zenvero$", 500);
        // Built by hand rather than through run(), so the test keeps the welcome activity and its
        // dialog for the retry.
        Activity welcome = Robolectric.buildActivity(activityClass(launcherIntent()), launcherIntent())
                .create().start().postCreate(null).resume().postResume().get();
        assertNull(settle(welcome));
        String shown = describe(welcome);
        assertTrue(shown, shown.contains(welcome.getString(R.string.android_announcement_server_error)) && shown.contains("100500"));

        // Closing the dialog runs the launch again, and the server answers now.
        server.clearFailures();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With failures cleared, the retry reaches the portal, which settle() returns as the
        // started intent.
        assertEquals(PORTAL, settle(welcome).getComponent().getClassName());
    }

    static void tap(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // Down and up, 50 ms apart, at the centre of the decor view, dispatched straight to that
        // view.
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
    }

    /** The tutorial step shown on the portal, or null. */
    static Fragment tutorialStep(FragmentActivity portal) {
        for (Fragment f : portal.getSupportFragmentManager().getFragments()) {
            // Steps can stay in the fragment manager while hidden; only a visible one counts as
            // shown.
            if (f instanceof Tutorials.Step && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    static ExpandableListView find(View view) {
        // Depth-first search that stops descending at the first match; it returns null when the
        // tree has none.
        ExpandableListView found = view instanceof ExpandableListView ? (ExpandableListView) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    @Test
    public void aBoutsNotificationTappedWhileTheAppIsClosedOpensTheBoutAsNotified() throws Exception {
        if (!LINK.isEmpty()) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        // Builds the message FcmIntentService receives: a message id, the bout's URI and a text.
        // Starting the service posts the notification whose content intent the test then follows.
        Intent push = new Intent(FirebaseMessaging.ACTION_RECEIVE).setClass(app, FcmIntentService.class)
                .putExtra("google.message_id", "m-1").putExtra("uri", "https://app.example/api/v1/torikumi/102_2_1")
                .putExtra("message", "東雲山が勝ちました");
        Robolectric.buildService(FcmIntentService.class, push).create().startCommand(0, 1);
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);

        // The notification's saved content intent is run like a tap. The chain must start at
        // WelcomeActivity and end on VideoActivity.
        List<Activity> screens = run(shadowOf(posted.contentIntent).getSavedIntent());
        assertEquals(WELCOME, screens.get(0).getClass().getName());
        assertEquals("jp.lanvavex.sumo.app.activities.detail.VideoActivity", screens.get(screens.size() - 1).getClass().getName());
        // The stub server's log must show the bout request marked fromNotification=true.
        assertTrue(server.requestLog().toString(), server.requestLog().contains("GET /api/v1/torikumi/102_2_1?fromNotification=true"));
    }

    static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** A link as LaunchFromExternalActivity receives it; a bare path is taken as a page of the app's site. */
    static Intent linkIntent(String link) {
        // A path such as /api/v1/banzukehyo becomes a page of the app's site; anything else, such
        // as a notification URI, is parsed as given.
        Uri uri = Uri.parse(link.startsWith("/") ? "https://site.example" + link : link);
        return new Intent(Intent.ACTION_VIEW, uri).setClassName(RuntimeEnvironment.getApplication(), EXTERNAL);
    }

    /**
     * Starts the first activity and follows the one each screen starts, as a phone does (the screen
     * left behind is paused and stopped, and destroyed if it finished); returns the screens in order.
     */
    static List<Activity> run(Intent next) throws Exception {
        List<Activity> screens = new ArrayList<>();
        // Ends when a screen starts nothing, after MAX_SCREENS screens, or when no activity
        // resolves the intent.
        for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> type = activityClass(next);
            if (type == null) {
                System.out.println("-> no activity of this build takes " + next + " " + next.getDataString());
                break;
            }
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next)
                    .create().start().postCreate(null).resume().postResume();
            if (!type.getName().equals(WELCOME)) {
                screen.visible(); // the launcher keeps its splash until it is gone: it is not drawn
            }
            // settle() runs before the screen is recorded, so screens holds each activity as it
            // settled.
            next = settle(screen.get());
            screens.add(screen.get());
            show(n, screen.get());
            // The screen left behind is paused and stopped as on a phone. Only one that is
            // finishing is destroyed, so a screen still in the back stack stays alive.
            if (next != null) {
                screen.pause().stop();
                if (screen.get().isFinishing()) {
                    screen.destroy();
                }
            }
        }
        return screens;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // An explicit component wins. Otherwise the package manager resolves the implicit intent,
        // and null means no activity of this build takes it.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info == null ? null : info.activityInfo.name;
        try {
            // A class name that cannot be loaded is also reported as null, which run() treats as a
            // dead end.
            return name == null ? null : (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Lets the screen work: runs the main looper with its clock moving while background threads (RxJava,
     * OkHttp) run. Returns the activity started last, or null once the screen (views, dialog, requests to
     * the stand-in) has stayed the same for QUIET_MS, or after SCREEN_TIMEOUT_MS.
     */
    static Intent settle(Activity activity) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // end caps the whole wait. quietSince restarts whenever the described screen or the
        // server's request count changes.
        long end = System.currentTimeMillis() + SCREEN_TIMEOUT_MS, quietSince = System.currentTimeMillis();
        String state = "";
        while (System.currentTimeMillis() < end) {
            // Advancing the looper clock by STEP_MS lets delayed main-thread work run, and the
            // real sleep below lets background threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Intent started = shadowOf(app).getNextStartedActivity();
            // Every started intent is drained and the last one kept. If a screen starts A and then
            // B in one step, B is returned and A is dropped.
            for (Intent later; started != null && (later = shadowOf(app).getNextStartedActivity()) != null; ) {
                started = later; // the one started last is on top
            }
            // A permission request is answered in place and the wait goes on, since it opens no
            // screen of the app.
            if (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                allow(activity); // the user allows what the screen asks for
            } else if (started != null) {
                return started;
            }
            // The state joins the screen's texts with the request count, so a new request counts
            // as change even when no text changes.
            String now = describe(activity) + server.requestLog().size();
            if (!now.equals(state)) {
                state = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > QUIET_MS) {
                break;
            }
            Thread.sleep(STEP_MS);
        }
        return null;
    }

    /** Grants the permissions of the screen's last request and hands the answer back, as the system dialog does. */
    static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("-> allowed: " + String.join(", ", request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        // The answer is delivered straight to the activity, as it would be after the system's
        // dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** What a screen shows: the texts of its views, and of the dialog on top if one is showing. */
    static String describe(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out, "");
        // The latest dialog is described only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.add("dialog:");
            texts(dialog.getWindow().getDecorView(), out, "  ");
        }
        return String.join("\n", out);
    }

    static void show(int n, Activity activity) throws Exception {
        // The number is padded to two digits, so the third screen is saved as 03-Name.png, plus
        // 03-Name-dialog.png if a dialog shows, and files sort in run order.
        String name = String.format("%02d-%s", n, activity.getClass().getSimpleName());
        System.out.println("== " + n + ". " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("title: " + activity.getTitle() + "\n" + describe(activity));
        save(activity.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    /** The texts of the shown views, list rows one a line, and the page a WebView received. */
    static void texts(View view, List<String> out, String indent) {
        // A hidden view is skipped with all its children, so nothing unseen enters the description
        // or the quiet check.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            out.add(indent + "web page: " + summary(page((WebView) view)));
        } else if (view instanceof RecyclerView || view instanceof AbsListView) {
            RecyclerView.Adapter<?> adapter = view instanceof RecyclerView ? ((RecyclerView) view).getAdapter() : null;
            // An AbsListView reports its full count and a RecyclerView without an adapter counts
            // 0. Only children already laid out are listed below.
            int count = view instanceof AbsListView ? ((AbsListView) view).getCount() : adapter == null ? 0 : adapter.getItemCount();
            out.add(indent + "list, " + count + " rows:");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                List<String> row = new ArrayList<>();
                texts(((ViewGroup) view).getChildAt(i), row, "");
                out.add(indent + "  - " + String.join(" | ", row));
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText contributes its hint, marked as input. Text that is blank after
            // trimming is left out.
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.toString().trim().length() > 0) {
                out.add(indent + (view instanceof EditText ? "[input] " : "") + shown.toString().trim());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out, indent);
            }
        }
    }

    static WebView findWebView(View view) {
        WebView found = view instanceof WebView ? (WebView) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = findWebView(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    /** What the WebView was given last: inline HTML, or else the URL it was told to load. */
    static String page(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        // Checks loadDataWithBaseURL, then loadData, then the last loaded URL, in that order.
        return shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data
                : shadow.getLastLoadData() != null ? shadow.getLastLoadData().data : shadow.getLastLoadedUrl();
    }

    /** A page as one line, its title and text, then where its links go (each a -Dsumo.link to try). */
    static String summary(String html) {
        // A null or non-HTML value, such as a bare URL, is printed as it is.
        if (html == null || !html.contains("<")) {
            return String.valueOf(html);
        }
        Matcher title = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL).matcher(html);
        // Drops the head and every tag, then collapses whitespace. For
        // <head><title>T</title></head><p>A <b>B</b></p> the body reads "A B" and the title "T" is
        // put in front.
        String body = html.replaceAll("(?s)<head>.*?</head>|<[^>]+>", " ").replaceAll("\\s+", " ").trim();
        StringBuilder links = new StringBuilder();
        for (Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(html); m.find(); ) {
            // &amp; in an href is turned back into &, so the printed link can be passed as
            // sumo.link unchanged.
            links.append("\n    link: ").append(m.group(1).replace("&amp;", "&"));
        }
        return (title.find() ? "\"" + title.group(1) + "\" " : "") + body + links;
    }

    /** Lays the view out at its size (or the screen's) and draws it into target/screens/NAME.png. */
    static void save(View view, String name) throws Exception {
        // A view already laid out keeps its exact size. One never laid out is measured at most the
        // screen's size.
        int mode = view.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        // Width and height are kept at least 1 so that createBitmap gets a non-zero size.
        view.layout(0, 0, Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screen: " + file);
    }

    static String get(String path) throws Exception {
        // Reads the stub server directly, giving the expected bodies that the app's screens are
        // compared with.
        try (InputStream in = new URL(base + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
