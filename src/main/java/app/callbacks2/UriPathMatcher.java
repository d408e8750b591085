/*
 * Tests URI paths against the uri fixed at construction, with kind choosing the test: kind 0 and
 * the default check that a URI's path equals the stored path, and kind 1 checks that the stored
 * path starts with a given string. Each result is a boxed Boolean.
 */
package app.callbacks2;

import java.net.URI;

import jp.lanvavex.sumo.app.activities.top.WithNavigationActivity;

import org.slf4j.Logger;

import app.functions.UnaryFunction;
import app.fragments.VoteFragment;

public final class UriPathMatcher implements UnaryFunction {
    public UriPathMatcher(URI uri, int kind) {
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 0:
                {
                URI currentUri = (URI) value;
                // An opaque URI such as mailto:x has a null path, which makes this throw
                // NullPointerException.
                return currentUri.getPath().equals(uri.getPath());
            }
            case 1:
                {
                String path = (String) value;
                Logger log = WithNavigationActivity.log;
                // The argument is the prefix: with a stored path /api/v1/kanto-seishin/vote, the
                // value /api/v1 gives true and /api/v2 gives false.
                return uri.getPath().startsWith(path);
            }
            default:
                {
                URI currentUri = (URI) value;
                Logger LOG = VoteFragment.LOG;
                return currentUri.getPath().equals(uri.getPath());
            }
        }
    }

    private final int kind;
    private final URI uri;
}
