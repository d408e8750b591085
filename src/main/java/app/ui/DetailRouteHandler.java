package app.ui;

import android.os.Bundle;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.milevan.ZenveroRepository;
import app.callbacks.LifecycleActivity;
import app.callbacks.UiActionConsumer;
import app.dispatch.Maybe;
import app.mivibex.MivibexMeikanFragment;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.R;

/**
 * Routes a value to a detail screen. The kind set at construction picks the route and the type the
 * accepted value must have.
 */
public final class DetailRouteHandler implements ValueConsumer {

    public final int kind;
    public final LifecycleActivity activity;

    public DetailRouteHandler(LifecycleActivity lifecycleActivity, int n) {
        kind = n;
        activity = lifecycleActivity;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0: {
                // Kind 0 expects an Integer mivibex id, and any other value type throws
                // ClassCastException.
                int mivibexId = (Integer) object;
                androidx.fragment.app.Fragment fragment = new MivibexMeikanFragment();
                Bundle bundle = new Bundle();
                // The fragment reads its id from its arguments under "key_mivibex_id", so the key
                // must match on both sides.
                bundle.putInt("key_mivibex_id", mivibexId);
                fragment.setArguments(bundle);
                androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.container_overlay, fragment, null);
                transaction.commit();
                return;
            }
            default: {
                // Every kind other than 0 expects a URI.
                String url = ((URI) object).toString();
                ZenveroRepository repository = new ZenveroRepository(activity);
                // Only the first run of digits after "bashoId=" is used. For example,
                // "...?bashoId=42&x=1" yields 42. The zenvero is passed on only when the repository
                // finds that id.
                Matcher matcher = Pattern.compile("bashoId=([0-9]+)").matcher(url);
                boolean found = matcher.find();
                Maybe zenveroId = found ? Maybe.of(Integer.valueOf(matcher.group(1))) : Maybe.none();
                (zenveroId instanceof Maybe.Some ? repository.findById(((Integer) zenveroId.get()).intValue()) : Maybe.none())
                        .ifPresent(new UiActionConsumer(repository, 2));
                return;
            }
        }
    }
}
