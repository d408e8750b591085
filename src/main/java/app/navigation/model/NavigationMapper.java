/*
 * Function whose behaviour is chosen by kind at construction. Kinds 0 to 10 each cast the input to
 * the type they expect and convert it: the pair's second element, a DrawerLayout test, an intent
 * or string turned into a URI, an int turned into text, an int turned into a flag, a label's name,
 * a task result supplier, or default SharedPreferences. Kinds 5 and 9 ignore the input and return
 * constants. Any other kind Base64-decodes a string. An input of the wrong type for the chosen
 * kind throws ClassCastException.
 */
package app.navigation.model;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import androidx.drawerlayout.widget.DrawerLayout;

import app.functions.Pair2;
import app.functions.UnaryFunction;
import app.watching.WebViewFragment;

import java.net.URI;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.launch.tasks.TaskResultSupplier;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;

public final class NavigationMapper implements UnaryFunction {

    public final int kind;

    public NavigationMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object candidate) {
        switch (kind) {
            case 0:
                return (Integer) ((Pair2) candidate).second();

            case 1:
                return candidate instanceof DrawerLayout;

            case 2:
                Intent byAndroid = ((Intent) candidate);

                return WebViewFragment.uriFromIntent(byAndroid);

            case 3:
                return URI.create(((String) candidate));

            case 4:
                return String.valueOf((Integer) candidate);

            case 5:
                return R.string.mobile_support_inquiry_email_invalid;

            case 6:
                // Any non-zero value gives true: 0 gives false, while 3 or -1 give true. A null
                // input fails on unboxing.
                return ((Integer) candidate).intValue() != 0;

            case 7:
                return ((EllaroMivibexResponse.DalrenoLabel) candidate).getName();

            case 8:
                return new TaskResultSupplier(((Integer) candidate), 2);

            case 9:
                return SumoExceptionConstants.APP_MIVIBEX_RETIRED;

            case 10:
                return androidx.preference.PreferenceManager.getDefaultSharedPreferences(((Context) candidate));

            default:
                // new String here uses the platform default charset to turn the decoded bytes into
                // text.
                return new String(Base64.decode(((String) candidate), Base64.DEFAULT));
        }
    }
}
