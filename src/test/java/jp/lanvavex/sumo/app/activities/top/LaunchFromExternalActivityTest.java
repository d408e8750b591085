/*
 * Checks that LaunchFromExternalActivity, when given a view intent with a link, starts
 * WelcomeActivity with that link as a java.net.URI inside a bundle extra. It also checks that the
 * activity finishes both with a link and without one.
 */
package jp.lanvavex.sumo.app.activities.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import routing.UrlRequester;

@RunWith(RobolectricTestRunner.class)
public class LaunchFromExternalActivityTest {

    @Test
    public void linkOpensTheLaunchWithItsPageAndCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/api/v1/banzukehyo"));
        LaunchFromExternalActivity activity = Robolectric.buildActivity(LaunchFromExternalActivity.class, link).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        // The URI sits under URI_KEY in the bundle stored at BUNDLE_KEY. Only the path is
        // compared, so the host is not checked.
        URI page = (URI) started.getBundleExtra(UrlRequester.BUNDLE_KEY).getSerializable(UrlRequester.URI_KEY);
        assertEquals("/api/v1/banzukehyo", page.getPath());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentWithoutLinkOnlyCloses() {
        LaunchFromExternalActivity activity = Robolectric.buildActivity(LaunchFromExternalActivity.class, new Intent(Intent.ACTION_VIEW)).setup().get();

        // null means nothing was started at all; finishing is the only effect.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
