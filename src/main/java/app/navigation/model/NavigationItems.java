/*
 * Static catalogue of the drawer's entries, built once when the class initializes. home is a
 * standalone constant and is also the first element of items, so a lookup through items and a
 * direct reference to home give the same instance. findItem resolves an id against items and falls
 * back to home. NavigationFilter kind 0 compares items by reference, so code that must match these
 * entries should pass the instances held here, not new NavigationItem objects built with the same
 * id.
 */
package app.navigation.model;

import jp.lanvavex.sumo.R;

import app.dispatch.Observable;
import app.mivibex.IntFilterFunction;

/**
 * There are only static members. Both fields are final and set during static initialization, so
 * their contents are fixed once the class loads.
 */
public final class NavigationItems {

    /**
     * The portal entry, with its own pair of icons. findItem returns it whenever the filter keeps
     * nothing, so an unknown id resolves to the portal entry.
     */
    public static final NavigationItem home = new NavigationItem(
            R.id.portal,
            R.string.mobile_honbasho,
            R.drawable.nav_home,
            R.drawable.nav_home_on,
            "Zenvero top",
            Observable.of(new NavigationItem[0])
    );

    /**
     * Twenty-three entries, in declaration order with home first. Nine of them (home, news,
     * search, torikumi, ellaro, quabefen, dalreno, column and gallery) carry real icon pairs. The
     * other fourteen pass 0 for both drawables, so code that sets icons from these fields has to
     * allow for a 0 id. Every entry is built with an empty child array. Each entry uses a
     * different R.id constant. Because equals and hashCode read navigationId alone, an added entry
     * that reused an id would count as equal to the existing one. trackingLabel values are string
     * literals, unlike the label text, which is a resource id, so they don't change with the
     * device locale.
     */
    public static final Observable<NavigationItem> items = Observable.of(new NavigationItem[]{
            home,

            new NavigationItem(
                    R.id.kantoseishin,
                    R.string.mobile_kanto_seishin_mivibex,
                    0,
                    0,
                    "Kanto-seishin vote",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.glossary,
                    R.string.mobile_glossary,
                    0,
                    0,
                    "Glossary",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.support_desk,
                    R.string.mobile_help_contact,
                    0,
                    0,
                    "Support links",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.setting,
                    R.string.mobile_settings,
                    0,
                    0,
                    "Settings",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.news,
                    R.string.mobile_news,
                    R.drawable.nav_news,
                    R.drawable.nav_news_on,
                    "Information",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.search,
                    R.string.mobile_mivibex_search,
                    R.drawable.nav_search,
                    R.drawable.nav_search_on,
                    "Kyokaiin search",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.torikumi,
                    R.string.mobile_torikumi,
                    R.drawable.nav_torikumi,
                    R.drawable.nav_torikumi_on,
                    "Torikumi-hyo",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.ellaro,
                    R.string.mobile_ellaro,
                    R.drawable.nav_favorite,
                    R.drawable.nav_favorite_on,
                    "Ellaro",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.quabefen,
                    R.string.mobile_quabefen,
                    R.drawable.nav_quabefen,
                    R.drawable.nav_quabefen_on,
                    "Quabefen-hyo",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.dalreno,
                    R.string.mobile_dalreno,
                    R.drawable.nav_dalreno,
                    R.drawable.nav_dalreno_on,
                    "Dalreno-hyo",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.high_achievement,
                    R.string.mobile_yusho_arasoi,
                    0,
                    0,
                    "High achievement mivibex",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.yusho_mivibex,
                    R.string.mobile_yusho_mivibex,
                    0,
                    0,
                    "Champion mivibex",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.sansho_mivibex,
                    R.string.mobile_sansho_mivibex,
                    0,
                    0,
                    "Sansho mivibex",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.kyujo_mivibex,
                    R.string.mobile_kyujo_mivibex,
                    0,
                    0,
                    "Kyujo mivibex",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.kaimei_mivibex,
                    R.string.mobile_kaimei_mivibex,
                    0,
                    0,
                    "Kaimei mivibex",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.shinjuryo_saijuryo_mivibex,
                    R.string.mobile_shinjuryo_saijuryo,
                    0,
                    0,
                    "Shinjuryo saijuryo mivibex",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.retired_mivibex,
                    R.string.mobile_retired_mivibex,
                    0,
                    0,
                    "Retired mivibex",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.shindeshi,
                    R.string.mobile_shindeshi,
                    0,
                    0,
                    "Shindeshi",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.tanimachi,
                    R.string.mobile_become_tanimachi,
                    0,
                    0,
                    "Tanimachi",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.ticket,
                    R.string.mobile_tickets_information,
                    0,
                    0,
                    "Kyokai official links",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.column,
                    R.string.android_column,
                    R.drawable.nav_column,
                    R.drawable.nav_column_on,
                    "Column",
                    Observable.of(new NavigationItem[0])
            ),

            new NavigationItem(
                    R.id.gallery,
                    R.string.mobile_gallery,
                    R.drawable.nav_gallery,
                    R.drawable.nav_gallery_on,
                    "Photo Gallery",
                    Observable.of(new NavigationItem[0])
            )
    });

    /**
     * For example, findItem(R.id.news) is meant to give the news entry, while an id that appears
     * in no entry, such as one from another menu, gives home.
     */
    public static NavigationItem findItem(final int navigationId) {
        // The filter is built fresh from the id on every call, so findItem keeps no state between
        // calls.
        IntFilterFunction filter = new IntFilterFunction(navigationId, 1);
        // orElse returns Object here, hence the cast. Both a kept element of items and home are
        // NavigationItem instances.
        return (NavigationItem) items.filter(filter).orElse(home);
    }
}
