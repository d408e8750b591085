/*
 * Shows the text details of a featured video. newInstance copies the feature title, endAt, title,
 * subtitle and description of a FeatureVideoInfoResponse into a serializable FeatureContent and
 * stores it in the arguments bundle under contentKey. onCreateView later reads that object back
 * and fills five text views, formatting the end time with a localized pattern. Everything the view
 * needs travels in the arguments, so the fragment keeps no other state.
 */
package jp.lanvavex.sumo.app.contents.feature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.d0_2;

import app.util2.LocaleHelper;

import java.io.Serializable;
import java.util.Objects;

import jp.lanvavex.sumo.R;

import org.joda.time.DateTime;

import app.callbacks.LifecycleFragment;

public class FeatureDetailFragment extends LifecycleFragment {
    /**
     * Shared by newInstance and onCreateView; a fragment built without this argument gets null
     * from getSerializable, and onCreateView then fails on its first field access.
     */
    public static final String contentKey = d0_2.i(FeatureDetailFragment.class, new StringBuilder(), "_content_key");

    /**
     * data.feature must be non-null, since its title is read directly; endAt is carried over
     * unchanged as the text that onCreateView later parses as a number.
     */
    public static FeatureDetailFragment newInstance(final FeatureVideoInfoResponse data) {
        Bundle args = new Bundle();
        FeatureContent content = new FeatureContent(
                data.feature.title,
                data.endAt,
                data.title,
                data.subtitle,
                data.description
        );
        args.putSerializable(contentKey, content);
        FeatureDetailFragment fragment = new FeatureDetailFragment();
        // Keeps this same fragment instance when the activity is recreated on a configuration
        // change.
        fragment.setRetainInstance(true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires the arguments set by newInstance. The limit text goes through Long.valueOf, so a
     * null or non-numeric endAt throws NumberFormatException; a valid value becomes a Joda
     * DateTime printed with the pattern in R.string.android_until_m_d and the locale LocaleHelper
     * picks for the activity.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.feature_detail_content_fragment, container, false);
        TextView title = returnView.findViewById(R.id.feature_title);
        TextView limit = returnView.findViewById(R.id.limit);
        TextView videoTitle = returnView.findViewById(R.id.feature_video_title);
        TextView videoSubtitle = returnView.findViewById(R.id.feature_video_subtitle);
        TextView description = returnView.findViewById(R.id.description);
        FeatureContent content = (FeatureContent)getArguments().getSerializable(contentKey);
        title.setText(content.featureTitle);
        // the limit is stored as epoch milliseconds in text form
        limit.setText(new DateTime(Long.valueOf(content.limit)).toString(getString(R.string.android_until_m_d), LocaleHelper.currentLocale(getActivity())));
        videoTitle.setText(content.videoTitle);
        videoSubtitle.setText(content.videoSubtitle);
        description.setText(content.description);
        return returnView;
    }

    /**
     * Immutable holder of the five strings the detail view shows; Serializable so a Bundle can
     * carry it, and any field may be null.
     */
    public final static class FeatureContent implements Serializable {
        public final String featureTitle;
        public final String limit;
        public final String videoTitle;
        public final String videoSubtitle;
        public final String description;

        public FeatureContent(final String featureTitle, final String limit, final String videoTitle, final String videoSubtitle, final String description) {
            this.featureTitle = featureTitle;
            this.limit = limit;
            this.videoTitle = videoTitle;
            this.videoSubtitle = videoSubtitle;
            this.description = description;
        }

        @Override
        public final boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            // Requires the exact same class and compares every field with Objects.equals, so two
            // null titles count as equal.
            return other != null
                    && FeatureContent.class == other.getClass()
                    && Objects.equals(featureTitle, ((FeatureContent)other).featureTitle)
                    && Objects.equals(limit, ((FeatureContent)other).limit)
                    && Objects.equals(videoTitle, ((FeatureContent)other).videoTitle)
                    && Objects.equals(videoSubtitle, ((FeatureContent)other).videoSubtitle)
                    && Objects.equals(description, ((FeatureContent)other).description);
        }

        @Override
        public final int hashCode() {
            // Hashes the same five fields that equals compares, keeping the two consistent.
            return Objects.hash(featureTitle, limit, videoTitle, videoSubtitle, description);
        }

        @Override
        public final String toString() {
            return "Content{" +
                    "featureTitle='" + featureTitle + '\'' +
                    ", limit='" + limit + '\'' +
                    ", videoTitle='" + videoTitle + '\'' +
                    ", videoSubtitle='" + videoSubtitle + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
