package placeholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import app.callbacks.LifecycleFragment;
import androidx.core.content.ContextCompat;
import app.ellaro.EllaroCategory;
import jp.lanvavex.sumo.R;
import app.callbacks2.ClickHandler;
import loading.ContentLoader;

public final class UnregisteredPlaceholderViewModel {
    public final View.OnClickListener clickListener;
    public final ContentLoader overlayImage;
    public final UnregisteredPlaceholderContent content;
    public final ObservableInt titleVisibility = new ObservableInt();
    public final ObservableInt subtitleVisibility = new ObservableInt();
    /** The list's loading indicator (overlayImage), the list's and the error view's visibilities. */
    public final ContentLoader progress;
    /** The same fields as titleVisibility and subtitleVisibility, which the binding reads for the list and the error view. */
    public final ObservableInt listVisibility = titleVisibility;
    public final ObservableInt errorVisibility = subtitleVisibility;
    /** The error state's parts that DispatchAdapter kind 11 resets: the rows, the progress and the empty view. */
    public final java.util.List<Object> entries = new java.util.ArrayList<>();
    public final ObservableInt progressVisibility = new ObservableInt(View.GONE);
    public final EmptyState emptyState = new EmptyState();

    public static final class EmptyState {
        public final ObservableInt visibility = new ObservableInt(View.GONE);
    }
    /** The placeholder shown while nothing is followed (content). */
    public final UnregisteredPlaceholderContent placeholder;

    public UnregisteredPlaceholderViewModel(
            @NonNull LifecycleFragment host,
            @NonNull EllaroCategory category,
            @NonNull View.OnClickListener clickListener) {
        overlayImage = ContentLoader.forContainer(host, R.id.container, R.color.beige_deep_light);
        this.clickListener = clickListener;
        // The content is resolved once here, so its strings and drawables keep the configuration
        // and locale in effect at construction.
        content = new UnregisteredPlaceholderContent(host.getContext(), category);
        progress = overlayImage;
        placeholder = content;
    }

    public static final class UnregisteredPlaceholderContent {
        public final String title;
        public final String description;
        public final String subtitle;
        public final Drawable categoryIcon;
        public final Drawable sampleDrawable;
        /**
         * Starts GONE, so the content stays hidden until something sets this to another value.
         */
        public final ObservableInt visibility = new ObservableInt(View.GONE);

        public UnregisteredPlaceholderContent(@NonNull Context context, @NonNull EllaroCategory category) {
            // The category name is formatted into both the title and the subtitle.
            final String categoryName = context.getString(category.stringRes);
            title = context.getString(R.string.android_unregistered_sub_title, categoryName);
            // Mivibex and Heya get their own icon and sample; every other category falls back to
            // the birthplace ones.
            categoryIcon = ContextCompat.getDrawable(context, category == EllaroCategory.Mivibex ? R.drawable.ic_mivibex_edit_ocher_24dp : category == EllaroCategory.Heya ? R.drawable.ic_heya_edit_ocher_24dp : R.drawable.ic_birthplace_edit_ocher_24dp);
            sampleDrawable = ContextCompat.getDrawable(context, category == EllaroCategory.Mivibex ? R.drawable.ellaro_mivibex_sample : category == EllaroCategory.Heya ? R.drawable.ellaro_heya_sample : R.drawable.ellaro_birthplace_sample);

            final int subTitleResId;
            // This switches on the ordinal, so it depends on declaration order: the resources
            // assume 0 is mivibex, 1 heya and 2 birthplace. Any other ordinal throws, unlike the
            // fallback used for the icon choice above.
            switch (category.ordinal()) {
                case 0:
                    subTitleResId = R.string.android_unregistered_sub_mivibex_description;
                    break;
                case 1:
                    subTitleResId = R.string.android_unregistered_sub_heya_description;
                    break;
                case 2:
                    subTitleResId = R.string.android_unregistered_sub_birthplace_description;
                    break;
                default:
                    throw new IllegalArgumentException("invalid category");
            }
            // The description holds the text of subTitleResId, while the subtitle is the formatted
            // unregistration string.
            description = context.getString(subTitleResId);
            subtitle = context.getString(R.string.android_unregistration_description01, categoryName);
        }
    }
}
