/*
 * Robolectric tests of SupportDeskActivity, which is always launched with an Intent carrying a
 * target URI and then checked for what it shows. Help-centre links open a HelpFragment whose
 * WebView loads the article from the StandIn rule's server, with the language segment kept or
 * filled in. A help centre on another host is refused by createHelpFragment. The page's contact
 * link, or a contact URI given directly, leads to SupportDeskInquiryFragment, and its confirm
 * dialog posts the inquiry, which the server records in supportRequests.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.net.URI;

import help.HelpFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.StandIn;
import jp.lanvavex.sumo.app.contents.support.SupportDeskInquiryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import routing.UrlRequester;
import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class SupportDeskActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    /**
     * Field initializers run in order, so standIn is already assigned here and server is the
     * server owned by this test instance's rule.
     */
    private final SumoStubServer server = standIn.server;

    /**
     * Builds the extras the activity reads: a Bundle under UrlRequester.BUNDLE_KEY holding the URI
     * as a Serializable under URI_KEY. URI.create throws IllegalArgumentException on a malformed
     * string before any activity is built.
     */
    private static Intent open(String uri) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(UrlRequester.URI_KEY, URI.create(uri));
        intent.putExtra(UrlRequester.BUNDLE_KEY, bundle);
        return intent;
    }

    @Test
    public void helpArticleIsFetchedInTheUsersLanguage() {
        SupportDeskActivity activity = Robolectric.buildActivity(SupportDeskActivity.class,
                open("https://sumo.zendesk.com/hc/articles/207933026")).setup().get();

        HelpFragment help = shown(activity, HelpFragment.class);
        String loaded = shadowOf(help.webView).getLastLoadedUrl();
        // The link names the public help host, but the WebView must load from the server's base
        // URL, so the host is swapped.
        assertTrue(loaded, loaded.startsWith(server.baseUrl()));
        // The link has no language segment, so the activity adds one for the user's language; ja
        // or en-us are both accepted, and the article id must follow unchanged.
        assertTrue(loaded, loaded.matches(".*/hc/(ja|en-us)/articles/207933026"));
    }

    @Test
    public void helpArticleLinkInTheOtherLanguageIsFetchedAsLinked() {
        SupportDeskActivity activity = Robolectric.buildActivity(SupportDeskActivity.class,
                open("https://sumo.zendesk.com/hc/ja/articles/207933026")).setup().get();

        String loaded = shadowOf(shown(activity, HelpFragment.class).webView).getLastLoadedUrl();
        // A link that already names ja keeps it rather than being switched to the user's language.
        assertTrue(loaded, loaded.endsWith("/hc/ja/articles/207933026"));
    }

    @Test
    public void helpCentreOnAnotherHostIsRefused() {
        // The static factory is called directly, without an activity. The AssertionError on
        // acceptance is not an IllegalArgumentException, so it escapes the catch and fails the
        // test.
        try {
            SupportDeskActivity.createHelpFragment(org.robolectric.RuntimeEnvironment.getApplication(),
                    URI.create("https://other.example/hc"));
            throw new AssertionError("accepted");
        } catch (IllegalArgumentException expected) {
            // The refusal message must name the rejected host.
            assertTrue(expected.getMessage().contains("other.example"));
        }
    }

    @Test
    public void theHelpCentresContactLinkLeadsToTheInquiryThatIsPosted() throws Exception {
        SupportDeskActivity activity = Robolectric.buildActivity(SupportDeskActivity.class,
                open("https://sumo.zendesk.com/hc")).setup().get();
        WebView help = shown(activity, HelpFragment.class).webView;
        assertTrue(help.isShown());
        // The page's お問い合わせ link, as the WebView hands it over.
        assertTrue(shadowOf(help).getWebViewClient().shouldOverrideUrlLoading(help,
                URI.create(shadowOf(help).getLastLoadedUrl()).resolve("/contact").toString()));
        // shouldOverrideUrlLoading returning true means the app took the link; idling runs the
        // fragment change to the inquiry form before the form is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SupportDeskInquiryFragment form = shown(activity, SupportDeskInquiryFragment.class);

        ((EditText) form.requireView().findViewById(R.id.inquiry_email_edit_text)).setText("taro@example.jp");
        ((EditText) form.requireView().findViewById(R.id.inquiry_description_edit_text)).setText("動画が再生できません");
        ((android.widget.Spinner) form.requireView().findViewById(R.id.inquiry_type_spinner)).setSelection(1);
        // Idles after the text and spinner changes so the form has reacted to them before the
        // confirm button's enabled state is read.
        shadowOf(Looper.getMainLooper()).idle();
        Button submit = form.requireView().findViewById(R.id.inquiry_confirm_button);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The click opens the confirm dialog; idling lets that dialog fragment be added.
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is found by type among the parent manager's fragments, and the last match
        // wins. If none is there, confirm stays null and the next line throws
        // NullPointerException.
        androidx.fragment.app.DialogFragment confirm = null;
        for (Fragment f : form.getParentFragmentManager().getFragments()) {
            if (f instanceof jp.lanvavex.sumo.app.contents.support.InquiryConfirmDialogFragment) {
                confirm = (androidx.fragment.app.DialogFragment) f;
            }
        }
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The post runs asynchronously, so the test waits for the server to record it. It then
        // requires exactly one request, carrying the entered address.
        idleUntil(() -> !server.supportRequests().isEmpty());

        assertEquals(1, server.supportRequests().size());
        assertTrue(server.supportRequests().get(0).contains("taro@example.jp"));
    }

    @Test
    public void inquiryWithoutEmailCannotBeSent() {
        // A contact URI on a host other than the help centre opens the inquiry form directly, with
        // no HelpFragment first.
        SupportDeskActivity activity = Robolectric.buildActivity(SupportDeskActivity.class,
                open("https://helpdesk.example/contact")).setup().get();
        SupportDeskInquiryFragment form = shown(activity, SupportDeskInquiryFragment.class);

        ((EditText) form.requireView().findViewById(R.id.inquiry_description_edit_text)).setText("動画が再生できません");
        Button submit = form.requireView().findViewById(R.id.inquiry_confirm_button);
        shadowOf(Looper.getMainLooper()).idle();

        // With no email the button stays disabled. View.performClick still calls the click
        // listener on a disabled view, so the zero count also shows the form itself sends nothing.
        assertFalse(submit.isEnabled());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.supportRequests().size());
    }
}
