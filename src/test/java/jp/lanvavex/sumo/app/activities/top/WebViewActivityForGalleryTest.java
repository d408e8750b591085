/*
 * Checks that a photo-gallery path routes to WebViewActivityForGallery, and that its
 * WebViewFragment2 page loads the absolute URL UrlRequester builds from that same path.
 */
package jp.lanvavex.sumo.app.activities.top;

import static jp.lanvavex.sumo.StandIn.link;
import static jp.lanvavex.sumo.StandIn.storeCurrentTournament;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.watching.WebViewFragment2;

import jp.lanvavex.sumo.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import routing.UrlRequester;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityForGalleryTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before
    public void storeLaunchState() {
        storeUser(false);
        storeCurrentTournament();
    }

    @Test
    public void aGalleryLinkOpensThatPhotoPage() throws Exception {
        Intent intent = link("/photo-gallery/1.html");
        // link() chooses the activity from the path, so this checks the routing before the
        // activity is built.
        assertEquals(WebViewActivityForGallery.class.getName(), intent.getComponent().getClassName());

        WebViewActivityForGallery activity = Robolectric.buildActivity(WebViewActivityForGallery.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment2 page = (WebViewFragment2) activity.getSupportFragmentManager().findFragmentByTag(WebViewActivityForGallery.FRAGMENT_TAG);

        // getLastLoadedUrl records what was passed to loadUrl, so the page is loaded by address,
        // not from data.
        assertEquals(UrlRequester.buildUri("/photo-gallery/1.html").toString(), shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
