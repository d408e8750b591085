/*
 * Builds tracking parameter bundles, both from optional screen values and from HTML text.
 * parseTrackingValue finds the first application-name meta tag with a regex and hands only that
 * tag to an XML pull parser. From it, the mapped screen attribute replaces the default screen
 * name, and the path and title attributes go into a Bundle. createTrackingParams fills a Bundle
 * from present screen, path and title values plus membership, then wraps it in a TrackingEvent.
 * CustomTrackingValue compares by screen name and bundle contents.
 */
package jp.lanvavex.sumo.infra.tracking;

import dispatch.ValueFunction;

import android.app.Activity;
import android.os.Bundle;
import android.util.Xml;

import strings.ValueHolder;


import app.tracking.TrackingEvent;
import app.dispatch.Maybe;

import app.callbacks.UiActionConsumer;

import app.callbacks2.ActionConsumer;


import app.ui.ViewActionConsumer;

import errors.TrackingException;

import jp.lanvavex.sumo.app.contents.launch.tasks.BillingItems;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import proguard.annotation.KeepName;

public final class CustomParamFactory {
    /**
     * The name and content attributes must appear in exactly this order, followed by a space. The
     * match then runs to the first '>', so the data attributes have to sit after content, as in
     * <meta name="application-name" content="sumo" data-...-path="/a">.
     */
    public static final Pattern applicationMetaPattern = Pattern.compile("<meta name=\"application-name\" content=\"sumo\" [^>]*>");
    public static final Logger logger = LoggerFactory.getLogger(CustomParamFactory.class);
    // Maps meta tag attributes to tracking parameter keys
    public static final HashMap<String, String> paramNames = new HashMap<String, String>() {
        {
            put("data-google-analytics-custom-dimensions-screen-name", "screen");
            put("data-google-analytics-custom-dimensions-path", "path");
            put("data-google-analytics-custom-dimensions-title", "title");
        }
    };

    @KeepName
    public static class NoMatchException extends TrackingException {
        public NoMatchException(String screenName, String text) {
            super(buildMessage(screenName, text));
        }

        private static String buildMessage(String screenName, String text) {
            // The message holds the pattern, the screen name and the searched text.
            StringBuilder sb = ValueHolder.concat("No match found for: \"<meta name=\"application-name\" content=\"sumo\" [^>]*>\"\nScreen: ",
                    screenName, "\nIn text: ");
            if (text == null) {
                text = "(null)";
            }
            // Long texts are cut. A 1000-character page keeps its first 400 characters followed by
            // "...".
            if (text.length() > 400) {
                text = text.substring(0, 400) + "...";
            }
            sb.append(text);
            return sb.toString();
        }
    }

    public static final class CustomTrackingValue {
        public final String screenName;
        public final Bundle params;

        public CustomTrackingValue(String screenName, Bundle params) {
            this.screenName = screenName;
            this.params = params;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CustomTrackingValue customTrackingValue = (CustomTrackingValue) obj;
            // Bundle has no content-based equals, so the params are compared key by key through
            // bundlesEqual.
            return Objects.equals(this.screenName, customTrackingValue.screenName) && bundlesEqual(this.params, customTrackingValue.params);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(this.screenName, bundleHash(this.params));
        }

        private static boolean bundlesEqual(Bundle a, Bundle b) {
            if (a == b) {
                return true;
            }
            // Bundles are unequal unless their key sets match. After that, each value is compared
            // with Objects.equals, so {"path":"/a"} equals another {"path":"/a"}.
            if (a == null || b == null || !a.keySet().equals(b.keySet())) {
                return false;
            }
            for (String key : a.keySet()) {
                if (!Objects.equals(a.get(key), b.get(key))) {
                    return false;
                }
            }
            return true;
        }

        private static int bundleHash(Bundle b) {
            if (b == null) {
                return 0;
            }
            int h = 0;
            for (String key : b.keySet()) {
                // The per-entry hashes are summed, so the result does not depend on iteration
                // order. Bundles that bundlesEqual accepts therefore hash alike.
                h += Objects.hashCode(key) ^ Objects.hashCode(b.get(key));
            }
            return h;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("CustomTrackingValue{");
            sb.append("screenName='").append(this.screenName).append('\'');
            sb.append(", params=").append(this.params);
            sb.append('}');
            return sb.toString();
        }
    }

    public static TrackingEvent createTrackingParams(Maybe<Activity> activity, Maybe<String> screen, Maybe<String> path, Maybe<String> title, boolean isMember) {
        Bundle params = new Bundle();
        // Each present value is handed to a UiActionConsumer bound to params, and absent values
        // add nothing.
        screen.ifPresent(new UiActionConsumer(params, 10));
        path.ifPresent(new UiActionConsumer(params, 11));
        title.ifPresent(new UiActionConsumer(params, 12));
        addMembershipParam(params, isMember);
        return new TrackingEvent(activity, screen, params);
    }

    public static CustomTrackingValue parseTrackingValue(String text, String defaultScreenName) throws TrackingException {
        // find() searches the whole text, and only the first match is used. Text without a match
        // raises NoMatchException carrying the default screen name and the text.
        Matcher m = applicationMetaPattern.matcher(text);
        if (!m.find()) {
            throw new NoMatchException(defaultScreenName, text);
        }
        String metaString = m.group();
        // Only the matched tag is parsed, never the rest of the text.
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(metaString));
            boolean finished = false;
            int eventType = parser.getEventType();
            while (!finished) {
                switch (eventType) {
                    // 1 is XmlPullParser.END_DOCUMENT. Reaching it without a start tag ends the
                    // loop, which then falls through to the "parse error" exception.
                    case 1:
                        finished = true;
                        break;
                    // 2 is XmlPullParser.START_TAG. The first start tag is the meta tag, and its
                    // attributes are read before returning at once.
                    case 2:
                        String screenName = defaultScreenName;
                        Bundle params = new Bundle();
                        for (String paramName : paramNames.keySet()) {
                            // A null namespace looks the attribute up by its plain name. Missing
                            // attributes are skipped, so a tag without the screen attribute keeps
                            // defaultScreenName.
                            String paramValue = parser.getAttributeValue(null, paramName);
                            if (paramValue != null) {
                                if ("screen".equals(paramNames.get(paramName))) {
                                    screenName = paramValue;
                                } else {
                                    params.putString(paramNames.get(paramName), paramValue);
                                }
                            }
                        }
                        return new CustomTrackingValue(screenName, params);
                    default:
                        // Any other event, such as START_DOCUMENT, just advances the parser.
                        eventType = parser.next();
                        break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Parser and reader failures are rethrown wrapped in TrackingException.
            throw new TrackingException(e);
        }
        throw new TrackingException("parse error");
    }

    public static void addMembershipParam(Bundle params, boolean isMember) {
        Object billingItem = BillingItems.BILLING_ITEM;
        // The fixed SKU string is wrapped in a Maybe, with a ValueFunction as the alternative.
        Maybe fallbackSku = Maybe.of("jp.lanvavex.sumo.monthly_membership_000").or(new ValueFunction("jp.lanvavex.sumo.monthly_membership_000", 0));
        Maybe membership;
        // When a value is present, membership holds the SKU for members and null for non-members.
        // When no value is present, membership stays empty and params is left untouched.
        if (fallbackSku instanceof Maybe.Some) {
            String sku = (String) fallbackSku.get();
            String value = !isMember ? null : sku;
            membership = new Maybe.Some<>(value);
        } else {
            membership = Maybe.empty();
        }
        // A present membership value is handed to a ViewActionConsumer bound to params.
        membership.ifPresent(new ViewActionConsumer(params, 12));
    }
}
