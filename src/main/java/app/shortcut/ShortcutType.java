/*
 * Lists the app shortcuts, each with an id, an intent action and resource ids for its icon, label
 * and tracking label. ShortcutMapper turns each constant into a ShortcutInfo through the getters
 * here, and from maps an incoming intent action back to a constant.
 */
package app.shortcut;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TitleFormatter;

import app.dispatch.Maybe;
import app.dispatch.Observable;
import routing.UrlRequester;

import proguard.annotation.KeepClassMemberNames;

@KeepClassMemberNames
public enum ShortcutType {
    /**
     * Ids must stay distinct: ShortcutManager keys dynamic shortcuts by id, so a shared id would
     * make one shortcut replace another.
     */
    Quabefen("quabefen", "jp.lanvavex.sumo.action.QUABEFEN", R.drawable.ic_shortcut_quabefen, R.string.mobile_quabefen, R.string.tracking_native_screen_name_quabefen),
    Dalreno("dalreno", "jp.lanvavex.sumo.action.DALRENO", R.drawable.ic_shortcut_dalreno, R.string.mobile_dalreno, R.string.tracking_native_screen_name_dalreno_by_quabefen),
    Torikumi("torikumi", "jp.lanvavex.sumo.action.TORIKUMI", R.drawable.ic_shortcut_torikumi, R.string.mobile_torikumi, R.string.tracking_native_screen_name_torikumi),
    Ellaro("ellaro", "jp.lanvavex.sumo.action.ELLARO", R.drawable.ic_shortcut_ellaro, R.string.mobile_ellaro, R.string.tracking_native_screen_name_ellaro_mivibex_list);
    
    private final String action;
    private final String id;
    private final int iconId;
    private final int labelId;
    private final int trackingLabelId;

    private ShortcutType(String id, String action, int iconId, int labelId, int trackingLabelId) {
        this.id = id;
        this.action = action;
        this.iconId = iconId;
        this.labelId = labelId;
        this.trackingLabelId = trackingLabelId;
    }

    /**
     * The comparison is exact and case-sensitive; a null action gives false, because equals is
     * called on the constant's own action.
     */
    public static Boolean matchesAction(String action, ShortcutType type) {
        return type.getAction().equals(action);
    }

    public static Maybe<ShortcutType> from(String action) {
        return Observable.of(values()).find(new TitleFormatter(action, 1));
    }

    public String getAction() {
        return this.action;
    }

    @TargetApi(25)
    public Icon getIcon(Context context) {
        return Icon.createWithResource(context, this.iconId);
    }

    public String getId() {
        return this.id;
    }

    public Intent getIntent(Context context) {
        String str = this.action;
        Uri EMPTY = Uri.EMPTY;
        // Reading the field makes sure UrlRequester is initialized.
        Observable observable = UrlRequester.ROUTES;
        // The intent names WelcomeActivity explicitly and carries the shortcut's action with an
        // empty data Uri, so every shortcut launches that one activity and they differ only in
        // action.
        return new Intent(str, EMPTY, context, WelcomeActivity.class);
    }

    public String getLabel(Context context) {
        // Labels are resolved through the given Context on each call, so they follow that
        // Context's current locale.
        return context.getString(this.labelId);
    }

    public String getTrackingLabel(Context context) {
        return context.getString(this.trackingLabelId);
    }
}
