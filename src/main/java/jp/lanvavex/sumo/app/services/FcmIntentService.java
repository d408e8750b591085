package jp.lanvavex.sumo.app.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Objects;

import app.callbacks.NotificationConsumer;
import app.dispatch.Maybe;
import app.functions.ResourceMapper;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.persistence.preference.gcm.RegistrationIdPreference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's push service. A message whose data names a screen ("uri") becomes a notification,
 * unless the user switched its category off (ResourceMapper's last kind); its text is the
 * spoiler-free one when the user asked for it (SpoilerFreeIntentMapper); NotificationConsumer
 * kind 8 posts it, and its tap opens the screen of the URI. A new token is stored as the
 * registration id that support requests carry.
 */
public class FcmIntentService extends FirebaseMessagingService {
    public static final Logger logger = LoggerFactory.getLogger(FcmIntentService.class);

    /** Which text of the message a notification shows. */
    public enum MessageMode {
        Normal("message"),
        SpoilerFree("message_spoiler_free");

        /** The data key of this mode's text. */
        public final String key;

        MessageMode(String key) {
            this.key = key;
        }

        /** This mode's text of the message; empty when its category is off or it has none. */
        public final Maybe<String> buildMessage(Map<String, String> data, boolean enabled) {
            return enabled ? Maybe.ofNullable(data.get(key)) : Maybe.<String>none();
        }
    }

    /** A message's key, the text to show (if any) and the screen to open. */
    public static final class NotificationPayload {
        public final String notificationKey;
        public final Maybe<String> message;
        public final URI uri;

        public NotificationPayload(String notificationKey, Maybe<String> message, URI uri) {
            this.notificationKey = notificationKey;
            this.message = message;
            this.uri = uri;
        }
    }

    /** One notification to post: its title, text and the screen its tap opens. */
    public static final class NotificationData {
        public final String key;
        public final String title;
        public final String body;
        public final URI uri;

        public NotificationData(String key, String title, String body, URI uri) {
            this.key = key;
            this.title = title;
            this.body = body;
            this.uri = uri;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof NotificationData)) {
                return false;
            }
            NotificationData that = (NotificationData) o;
            return Objects.equals(key, that.key) && Objects.equals(title, that.title)
                    && Objects.equals(body, that.body) && Objects.equals(uri, that.uri);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, title, body, uri);
        }
    }

    /** The screen a message points at. */
    public static final class Route {
        public final URI uri;

        public Route(URI uri) {
            this.uri = uri;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        final Map<String, String> data = message.getData();
        final String link = data.get("uri");
        if (link == null) {
            logger.info("push without a screen: {}", data);
            return;
        }
        final URI uri;
        try {
            uri = new URI(link);
        } catch (URISyntaxException e) {
            logger.warn("push with a bad uri: {}", link);
            return;
        }
        final boolean enabled = Boolean.TRUE.equals(new ResourceMapper(this, 10).apply(new Route(uri)));
        final String key = Maybe.ofNullable(message.getMessageId()).orElse(link);
        final NotificationPayload payload = (NotificationPayload) new SpoilerFreeIntentMapper(key, this, data, enabled).apply(uri);
        final String title = Maybe.ofNullable(data.get("title")).orElse(getString(R.string.app_name));
        if (payload.message.isPresent()) {
            new NotificationConsumer(this, 8).accept(new NotificationData(payload.notificationKey, title, payload.message.get(), payload.uri));
        }
    }

    @Override
    public void onNewToken(String token) {
        new RegistrationIdPreference(this).save(new RegistrationIdPreference.RegistrationId(token));
    }
}
