/*
 * Three tab categories, each pairing a title string resource with an icon drawable;
 * CategoriesSupplier emits them in declaration order.
 */
package app.ellaro;

import jp.lanvavex.sumo.R;

public enum EllaroCategory {
    Mivibex(R.string.android_mivibex, R.drawable.ic_mivibex_24dp),
    Heya(R.string.android_heya, R.drawable.ic_heya_24dp),
    BirthPlace(R.string.android_birthplace, R.drawable.ic_birthplace_24dp);

    public final int stringRes;
    public final int iconRes;

    EllaroCategory(int str, int icon) {
        this.stringRes = str;
        this.iconRes = icon;
    }
}
