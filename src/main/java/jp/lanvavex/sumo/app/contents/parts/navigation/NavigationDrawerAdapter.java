/*
 * Backs the expandable navigation drawer: each group is a NavigationItem with its own children
 * list, and every row is inflated fresh on each call. The fragment writes selectedItem and calls
 * notifyDataSetChanged, so tiles redraw with the selected icon and colour. For the news tile it
 * queries, off the main thread, the count of posts after the stored checked-at time and hands the
 * result to a consumer bound to that tile. updateCounter shows a count; while checkedAtPending is
 * set, it shows zero, saves the new checked-at time and clears the flag.
 */
package jp.lanvavex.sumo.app.contents.parts.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import app.functions.CaseFunction;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.column.ColumnShownPreference;
import jp.lanvavex.sumo.domain.information.CheckedAtToDateTimeMapper;
import jp.lanvavex.sumo.domain.information.InformationCheckedAt;

import app.util2.LocaleHelper;

import app.navigation.model.NavigationIdMatcher;
import app.navigation.model.NavigationItem;
import app.navigation.model.NavigationItemMatcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import views.CounterConsumer;

public final class NavigationDrawerAdapter extends BaseExpandableListAdapter {
    public static final Logger logger = LoggerFactory.getLogger(NavigationDrawerAdapter.class);

    /**
     * Order of this list defines the group positions used by every lookup.
     */
    public final Observable<NavigationItem> groups;
    /**
     * Compared against each tile when views are built; setSelectedItem in the fragment keeps it in
     * step with the fragment's own selection.
     */
    public NavigationItem selectedItem;
    /**
     * When true, the next counter update shows zero, stores the fetched checked-at time and then
     * resets the flag.
     */
    public boolean checkedAtPending = false;

    public NavigationDrawerAdapter(Observable<NavigationItem> groups) {
        this.groups = groups;
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public final NavigationItem getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final NavigationItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Ids are fixed and hasStableIds returns false, so the list cannot track rows by id across
        // data changes.
        return 0L;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return 0L;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    @SuppressLint("CheckResult")
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call instead of reusing convertView, so no earlier tile
        // state carries over.
        convertView = inflater.inflate(R.layout.navigation_drawer_main_tile, null);

        boolean selected = Maybe.of(selectedItem).exists(new NavigationItemMatcher(this, groupPosition));

        NavigationItem item = getGroup(groupPosition);
        Context context = parent.getContext();
        int imageRes = selected ? item.selectedDrawableRes : item.defaultDrawableRes;
        // Zero means no image resource, and the icon is left as inflated.
        if (imageRes != 0) {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(convertView.getContext(), imageRes);
            ((ImageView) convertView.findViewById(R.id.nav_image)).setImageDrawable(drawable);
        }
        bindTileText(convertView, selected, item, context);
        // Only the news tile starts a count query, and it does so on every bind.
        if (getGroup(groupPosition).navigationId == R.id.news) {
            Context context1 = parent.getContext();
            // If no stored time exists or it cannot be mapped, 0L is passed to the query.
            long checkedAt = (Long) new InformationCheckedAt.CheckedAtStorage(context1).read()
                    .flatMap(new CheckedAtToDateTimeMapper()).flatMap(new CaseFunction(18)).orElse(0L);
            SumoApplication application = SumoApplication.instance;
            // The query runs on the io scheduler and delivers on the Android main scheduler, so
            // the consumer can update views.
            io.reactivex.rxjava3.core.Single newlyPostedCount = ((SumoApplication) context1.getApplicationContext()).component.getNewlyPostedCount(checkedAt)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(app.scheduler3.AndroidSchedulers.getScheduler());
            CounterConsumer onSuccess = new CounterConsumer(3, this, convertView);
            com.contentful.java.cda.rich.CdaRichMiscDispatcher onError = new com.contentful.java.cda.rich.CdaRichMiscDispatcher(15);
            // Success goes to the counter consumer for this tile; errors go to the separate error
            // consumer.
            newlyPostedCount.subscribe(new io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(onSuccess, onError));
        }
        if (getGroup(groupPosition).navigationId == R.id.column) {
            // The New badge shows until the column preference reports the column as shown; this
            // tile never shows a counter.
            int visibility = new ColumnShownPreference(convertView.getContext()).isShown() ? View.GONE : View.VISIBLE;
            convertView.findViewById(R.id.nav_counter).setVisibility(View.GONE);
            convertView.findViewById(R.id.nav_icon_new).setVisibility(visibility);
        }
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.navigation_drawer_sub_tile, null);
        boolean selected = Maybe.of(selectedItem).exists(new NavigationIdMatcher(this, childPosition));
        bindTileText(convertView, selected, getChild(groupPosition, childPosition), parent.getContext());
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        Observable<NavigationItem> children = getGroup(groupPosition).children;
        // Children are selectable only when the group's children list is a Cons instance.
        return children instanceof Observable.Cons;
    }

    public static void bindTileText(View convertView, boolean selected, NavigationItem item, Context context) {
        int textResource = selected ? R.color.purple_light : R.color.monochrome_gray;
        TextView textView = (TextView) convertView.findViewById(R.id.nav_text);
        // The locale is written into the configuration before setText, so the text resource is
        // resolved in the app's current locale.
        context.getResources().getConfiguration().locale = LocaleHelper.currentLocale(context);
        textView.setText(item.textRes);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, textResource));
    }

    public static void updateCounter(NavigationDrawerAdapter adapter, View convertView, NewlyPostedCount newlyPostedCount) {

        TextView counterView = (TextView) convertView.findViewById(R.id.nav_counter);
        int count;
        // While a check is pending, the counter shows 0 and is hidden.
        if (adapter.checkedAtPending) {
            count = 0;
        } else {
            count = newlyPostedCount.count;
        }
        String text = String.format("%d", Integer.valueOf(count));
        counterView.setText(text);
        // INVISIBLE keeps the layout space; for example, count 3 shows "3" and count 0 hides the
        // counter.
        counterView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);

        // コンテンツ確認日時を更新する
        if (adapter.checkedAtPending) {
            // Saves the checked-at time returned with this count, so later binds read it as the
            // start of the next query.
            new InformationCheckedAt(convertView.getContext()).saveCheckedAtMillis(newlyPostedCount.checkedAt);
            adapter.checkedAtPending = false;
        }
    }
}
