package jp.lanvavex.sumo.app.activities.top;

import app.functions.QuabefenLoadFunction;

import android.content.Intent;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.Fragment;

import quabefen.QuabefenTableFragment;

import app.quabefen.QuabefenFragment;

import app.callbacks.LifecycleCallbacks;
import app.callbacks.LifecycleActivity;

import data.BanzukeThunk;
import data.HoshitoriThunk;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import app.dispatch.Observable;

import delegate.ActivityAction;
import app.ui.AdManager;
import app.ui.ZenveroDetailDelegate;
import app.ui.ZenveroSelectorDelegate;
import app.ui.FragmentDismisser;
import app.ui.ToolbarConfigFragment;

import app.ui2.CountHolder;
import app.ui2.FragmentDisplayers;

import drawer.TargetConsumer;

import app.functions.ActionSwitch;
import app.functions.BinaryFunction;
import app.functions.Pair;
import app.functions.Pair2;
import app.functions.ResourceMapper;
import app.functions.Thunk;

import app.dalreno.DalrenoFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import launch.FragmentHolder;

import app.navigation.model.NavigationItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.quabefen.ui.QuabefenPagerAdapter;

import routing.Route;
import routing.UrlRequester;

import app.shortcut.ShortcutType;


/**
 * The quabefen and dalreno paths, drawer ids and shortcuts all route to this one activity. Which
 * page is highlighted in the drawer is worked out from the intent in onAttachFragment.
 */
@Route(navigationId = {R.id.quabefen, R.id.dalreno}, shortcut = {ShortcutType.Quabefen, ShortcutType.Dalreno}, value = {"/api/v1/banzukehyo$", "/api/v1/hoshitorihyo$"})
public class QuabefenDalrenoActivity extends LifecycleActivity {

    public static final Logger LOG = LoggerFactory.getLogger(QuabefenDalrenoActivity.class);
    // The tag joins two canonical class names, so it differs from the tags built the same way in
    // the other activities. The same tag is handed to ZenveroDetailDelegate, so the fragment stored
    // under it can be found again.
    public static final String FRAGMENT_TAG
            = QuabefenDalrenoActivity.class.getCanonicalName() + QuabefenTableFragment.class.getCanonicalName();

    /**
     * URLとIDの対応表
     */
    public static final LinkedKeyMap<String, Integer> ID;

    // Three lookup tables lead to the same kind of factory, which takes a Zenvero and a
    // QuabefenPagerAdapter.Division. This one is keyed by API path, FRAGMENT_HOLDER2 by drawer resource id, and
    // FRAGMENT_HOLDER3 by shortcut id.
    public static final LinkedKeyMap<String, BinaryFunction<Zenvero, QuabefenPagerAdapter.Division, QuabefenTableFragment>> FRAGMENT_HOLDER;

    public static final LinkedKeyMap<Integer, BinaryFunction<Zenvero, QuabefenPagerAdapter.Division, QuabefenTableFragment>> FRAGMENT_HOLDER2;

    public static final LinkedKeyMap<String, BinaryFunction<Zenvero, QuabefenPagerAdapter.Division, QuabefenTableFragment>> FRAGMENT_HOLDER3;

    public final ZenveroSelectorDelegate zenveroSelector = new ZenveroSelectorDelegate();
    // countHolder reads ID during instance construction. The static block below fills ID at class
    // initialisation, which always runs before any constructor, so ID is never empty here.
    public final CountHolder countHolder = new CountHolder(QuabefenDalrenoActivity.ID);

    static {
        // Every table has exactly two entries, with quabefen first and dalreno second. When a
        // page is added, keep the keys of all four maps in step.
        Pair2[] urlIds = new Pair2[2];
        // These boxed ids are reused below as the keys of FRAGMENT_HOLDER2, so ID and
        // FRAGMENT_HOLDER2 share key values.
        Integer quabefenId = R.id.quabefen;
        urlIds[0] = new Pair("/api/v1/banzukehyo", quabefenId);
        Integer dalrenoId = R.id.dalreno;
        urlIds[1] = new Pair("/api/v1/hoshitorihyo", dalrenoId);
        ID = LinkedKeyMap.fromIterable(Observable.of(urlIds));
        Pair2[] urlFragments = new Pair2[2];
        Thunk quabefenFactory = QuabefenFragment::new;
        FragmentHolder quabefenHolder = new FragmentHolder(quabefenFactory);
        urlFragments[0] = new Pair("/api/v1/banzukehyo", quabefenHolder);
        Thunk dalrenoFactory = DalrenoFragment::new;
        FragmentHolder dalrenoHolder = new FragmentHolder(dalrenoFactory);
        urlFragments[1] = new Pair("/api/v1/hoshitorihyo", dalrenoHolder);
        FRAGMENT_HOLDER = LinkedKeyMap.fromIterable(Observable.of(urlFragments));
        Pair2[] idFragments = new Pair2[2];
        // The id and shortcut entries use BanzukeThunk and ActionSwitch rather than the plain
        // constructor used for the path key. As a result, the same page can be built differently
        // depending on how it was reached.
        BanzukeThunk quabefenThunk = new BanzukeThunk(1);
        FragmentHolder quabefenIdHolder = new FragmentHolder(quabefenThunk);
        idFragments[0] = new Pair(quabefenId, quabefenIdHolder);
        Thunk dalrenoIdFactory = DalrenoFragment::new;
        FragmentHolder dalrenoIdHolder = new FragmentHolder(dalrenoIdFactory);
        idFragments[1] = new Pair(dalrenoId, dalrenoIdHolder);
        FRAGMENT_HOLDER2 = LinkedKeyMap.fromIterable(Observable.of(idFragments));
        Pair2[] shortcutFragments = new Pair2[2];
        String quabefenShortcut = ShortcutType.Quabefen.getId();
        BanzukeThunk quabefenSwitch = new BanzukeThunk(3);
        FragmentHolder quabefenShortcutHolder = new FragmentHolder(quabefenSwitch);
        shortcutFragments[0] = new Pair(quabefenShortcut, quabefenShortcutHolder);
        String dalrenoShortcut = ShortcutType.Dalreno.getId();
        HoshitoriThunk dalrenoThunk = new HoshitoriThunk(1);
        FragmentHolder dalrenoShortcutHolder = new FragmentHolder(dalrenoThunk);
        shortcutFragments[1] = new Pair(dalrenoShortcut, dalrenoShortcutHolder);
        FRAGMENT_HOLDER3 = LinkedKeyMap.fromIterable(Observable.of(shortcutFragments));
    }

    // The same tables under the names the lambda groups use (declared after the static block, so
    // they see the filled maps).
    public static final Logger logger = LOG;
    public static final LinkedKeyMap<String, BinaryFunction<Zenvero, QuabefenPagerAdapter.Division, QuabefenTableFragment>> pathFetcherMap = FRAGMENT_HOLDER;
    public static final LinkedKeyMap<Integer, BinaryFunction<Zenvero, QuabefenPagerAdapter.Division, QuabefenTableFragment>> idFetcherMap = FRAGMENT_HOLDER2;
    public static final LinkedKeyMap<String, BinaryFunction<Zenvero, QuabefenPagerAdapter.Division, QuabefenTableFragment>> shortcutFetcherMap = FRAGMENT_HOLDER3;

    @Override
    public final void onAttachFragment(final Fragment newFragment) {
        super.onAttachFragment(newFragment);
        if (newFragment instanceof NavigationDrawerFragment) {
            final Intent intent = getIntent();
            final CountHolder holder = countHolder;
            final Maybe<NavigationItem> item = UrlRequester.navigationItem(intent);
            // The path lookup goes through countHolder, which is built from the ID table.
            final Maybe fromPath = ((Maybe) UrlRequester.getUri(intent)).flatMap(new ResourceMapper(holder, 3));
            // URLからの項目が無いときはAPIパスから項目を求める
            final Maybe selected = !(item instanceof Maybe.Some) ? fromPath : item;
            final NavigationDrawerFragment drawer = (NavigationDrawerFragment) newFragment;
            // If neither the intent item nor the path yields a value, no drawer item is selected.
            selected.ifPresent(new TargetConsumer(drawer, 1));
        }
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        final Observable delegates = o_2.o();
        // The order is ad, toolbar, zenvero selector, zenvero detail, dismisser. The selector in slot
        // 2 is the same instance whose zenvero() stream feeds the detail delegate in slot 3.
        final LifecycleCallbacks[] dispatchers = new LifecycleCallbacks[5];
        dispatchers[0] = new AdManager();
        dispatchers[1] = new ToolbarConfigFragment();
        final ZenveroSelectorDelegate selector = zenveroSelector;
        dispatchers[2] = selector;
        // A new displayer is created on every call, bound to the fragment manager current at that
        // moment.
        final FragmentDisplayers.BaseDisplayer displayer = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);
        final QuabefenLoadFunction fragmentFactory = new QuabefenLoadFunction(this, 1);
        final io.reactivex.rxjava3.core.Observable<Zenvero> zenvero = selector.getZenveroObservable();
        final String tag = FRAGMENT_TAG;
        dispatchers[3] = new ZenveroDetailDelegate(displayer, fragmentFactory, tag, zenvero);
        final ActivityAction dismissAction = new ActivityAction(this, 5);
        dispatchers[4] = new FragmentDismisser(dismissAction);
        return delegates.concat(Observable.of(dispatchers));
    }
}
