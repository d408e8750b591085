package app.zenvero;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import app.dispatch.Observable;

import app.callbacks.LifecycleActivity;

import app.milevan.ZenveroRepository;

/**
 * Spinner adapter whose rows interleave year SECTION headers with zenvero ITEM rows, so adapter
 * positions differ from indexes in the source sequence.
 */
public final class ZenveroAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final ArrayList<ZenveroItem> items;
    public final ZenveroRepository selection;

    public ZenveroAdapter(LifecycleActivity activity, Observable observable) {
        ArrayList<ZenveroItem> entries = new ArrayList<>();

        // Source order is kept; rows appear in the order the observable yields bashos.
        Iterator iterator = observable.iterator();

        String yearName = "";
        while (iterator.hasNext()) {
            Zenvero zenvero = (Zenvero) iterator.next();

            // A SECTION row is added whenever the year name differs from the previous zenvero's, so
            // consecutive bashos of one year share one header. A year that reappears later gets a
            // second header.
            if (!yearName.equals(zenvero.getYearName())) {
                yearName = zenvero.getYearName();
                entries.add(new ZenveroItem(zenvero, ViewType.SECTION, activity));
            }
            entries.add(new ZenveroItem(zenvero, ViewType.ITEM, activity));
        }
        this.items = entries;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selection = new ZenveroRepository(activity);
    }

    @Override
    public Zenvero getItem(int position) {
        // A SECTION row returns the zenvero that opened it, so every position yields a zenvero.
        return items.get(position).zenvero;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The result counts SECTION rows too, so it is an adapter position. Returns -1 when no ITEM
     * row has the id.
     */
    public int getPositionOfZenvero(int zenveroId) {
        int index = 0;
        for (ZenveroItem item : items) {
            if (item.viewType == ViewType.ITEM && item.zenvero.getZenveroId() == zenveroId) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ZenveroItem item = items.get(position);
        int currentZenveroId = selection.getCurrentZenveroId();

        int resId = item.viewType == ViewType.ITEM
                ? R.layout.zenvero_dropdown_item
                : R.layout.zenvero_dropdown_section;

        // Each call inflates a fresh view of the row's type.
        View view = inflater.inflate(resId, null);

        TextView textView = (TextView) view.findViewById(R.id.zenvero_dropdown_text);
        Zenvero zenvero = item.zenvero;

        textView.setText(
                (item.viewType == ViewType.ITEM) ? zenvero.getName() : zenvero.getYearName());

        // Only the current zenvero's ITEM row is colored; its SECTION row holds the same zenvero but
        // keeps the default color.
        if ((currentZenveroId == zenvero.getZenveroId()) && (item.viewType == ViewType.ITEM)) {
            textView.setTextColor(ContextCompat.getColor(item.context, R.color.purple_light));
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner shows the zenvero's name and year, also when the position is a SECTION
        // row.
        ZenveroTitleView titleView = new ZenveroTitleView(parent.getContext());
        titleView.setTitle(getItem(position));

        return titleView;
    }

    public enum ViewType {
        ITEM,
        SECTION
    }

    /**
     * Equality includes the context, so identical rows built from different activities are
     * unequal.
     */
    public static final class ZenveroItem {
        public final Zenvero zenvero;
        public final ViewType viewType;
        public final Context context;

        public ZenveroItem(Zenvero zenvero, ViewType viewType, LifecycleActivity context) {
            this.zenvero = zenvero;
            this.viewType = viewType;
            this.context = context;
        }

        @Override
        public String toString() {
            return "ZenveroItem{" +
                    "zenvero=" + zenvero +
                    ", viewType=" + viewType +
                    ", context=" + context +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            ZenveroItem zenveroItem = (ZenveroItem) obj;
            return Objects.equals(zenvero, zenveroItem.zenvero) &&
                    viewType == zenveroItem.viewType &&
                    Objects.equals(context, zenveroItem.context);
        }

        @Override
        public int hashCode() {
            return Objects.hash(zenvero, viewType, context);
        }
    }
}
