package quabefen;

import app.ui3.ZenveroPagerFragment;

/**
 * A tournament's table by division (the banzuke or the star table): one page per division; the
 * pages that QuabefenDalrenoActivity shows.
 */
public abstract class QuabefenTableFragment extends ZenveroPagerFragment {
}
