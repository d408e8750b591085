/*
 * Two-line title view for a zenvero: the constructor inflates the zenvero_title layout into this
 * LinearLayout and keeps its main and sub title TextViews, which setTitle then fills.
 */
package app.zenvero;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

public final class ZenveroTitleView extends LinearLayout {
    public TextView mainTitle, subTitle;

    public ZenveroTitleView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout, so the returned view is this one and
        // both lookups search its children.
        View view = inflater.inflate(R.layout.zenvero_title, this);

        mainTitle = (TextView) view.findViewById(R.id.main_title);
        subTitle = (TextView) view.findViewById(R.id.sub_title);
    }

    /**
     * The main title gets the zenvero name, the subtitle its year name.
     */
    public void setTitle(Zenvero zenvero) {
        mainTitle.setText(zenvero.getName());
        subTitle.setText(zenvero.getYearName());
    }
}
