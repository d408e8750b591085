/*
 * Maps a value to a result chosen by kind, using the stored context. Kind 0 ignores the navigation
 * item and builds the support-desk help fragment for one fixed help-centre URI. Any other kind
 * reacts to an auth update by restoring the user through UserRestorer.Loader. It returns the
 * restore chain transformed by MappingFunction2 kind 22 and PredicateSwitch kind 25.
 */
package app.callbacks2;

import android.content.Context;

import java.net.URI;

import app.functions.MappingFunction2;
import app.functions.PredicateSwitch;
import app.functions.UnaryFunction;
import app.navigation.model.NavigationItem;
import app.prinoro.UserRestorer;

import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.domain.auth.AuthState;

import org.slf4j.Logger;

public final class HelpCenterLinkFunction implements UnaryFunction {
    public final Context context;
    public final int kind;

    public HelpCenterLinkFunction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object apply(Object param) {
        switch (kind) {
            case 0: {
                NavigationItem navigationItem = (NavigationItem) param;
                Logger logger = SupportDeskActivity.logger;
                return SupportDeskActivity.createHelpFragment(
                        context,
                        URI.create("https://helpdesk.zendesk.com/hc")
                );
            }
            default: {
                // The update itself is only cast, so every AuthState.Updated leads to the same
                // restore.
                AuthState.Updated update = (AuthState.Updated) param;
                Object cache = UserRestorer.cache;
                return new UserRestorer.Loader(context)
                        .restore()
                        .flatMap(new MappingFunction2(22))
                        .map(new PredicateSwitch(25));
            }
        }
    }
}
