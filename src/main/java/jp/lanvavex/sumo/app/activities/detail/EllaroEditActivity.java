/*
 * Edits one ellaro setting, chosen by the EllaroCategory in the intent's "category" extra.
 * onCreate picks the matching edit fragment and passes it the category. onResume maps the same
 * category to a tracking screen name and a title through two ordinal switches, then passes both to
 * e0_2.p with the user's isTanimachi flag. The lifecycle stream holds a single toolbar step.
 */
package jp.lanvavex.sumo.app.activities.detail;

import android.os.Bundle;

import app.eventstore.Mapper;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.e0_2;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;

import app.dispatch.Observable;

import app.ui2.FragmentDisplayers;

import app.ellaro.EllaroCategory;

import app.bravera.EllaroBaseFragment;
import app.bravera.EllaroBirthplaceFragment;
import app.bravera.EllaroHeyaFragment;
import app.bravera.EllaroMivibexFragment;

import jp.lanvavex.sumo.R;

import app.ui.ZenveroToolbarFragment;

import app.prinoro.UserRestorer;

/**
 * ゴヒキの設定編集画面
 */
public class EllaroEditActivity extends LifecycleActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in the constructor, so it exists before onCreate.
     */
    public final FragmentDisplayers.BaseDisplayer fragmentSwitcher;

    public EllaroEditActivity() {
        this.fragmentSwitcher = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        if (savedInstanceState == null) {
            // The extra is read under "category" but handed to the fragment under "key_category".
            EllaroCategory category = (EllaroCategory) getIntent().getSerializableExtra("category");
            int requestCode = EllaroBaseFragment.DEFAULT_REQUEST_CODE;
            Bundle arguments = new Bundle();
            arguments.putSerializable("key_category", category);
            Fragment fragment;
            // Any category other than Mivibex or Heya, including null, gets the birthplace
            // fragment.
            if (category == EllaroCategory.Mivibex) {
                fragment = new EllaroMivibexFragment();
            } else if (category == EllaroCategory.Heya) {
                fragment = new EllaroHeyaFragment();
            } else {
                fragment = new EllaroBirthplaceFragment();
            }
            fragment.setArguments(arguments);
            // Added with no tag. Only the savedInstanceState check keeps recreation from adding a
            // second fragment.
            fragmentSwitcher.display(fragment, null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Read again on each resume. A missing extra gives null, which onCreate's branches accept
        // but ordinal() below rejects with NullPointerException.
        EllaroCategory category = (EllaroCategory) getIntent().getSerializableExtra("category");
        int screenNameResId;
        // This switch maps ordinals 0, 1 and 2 to mivibex, heya and birthplace, so it depends on
        // the enum's declaration order. Reordering the constants silently swaps screen names, and
        // a fourth constant throws.
        switch (category.ordinal()) {
            case 0:
                screenNameResId = R.string.tracking_native_screen_name_ellaro_mivibex_edit;
                break;
            case 1:
                screenNameResId = R.string.tracking_native_screen_name_ellaro_heya_edit;
                break;
            case 2:
                screenNameResId = R.string.tracking_native_screen_name_ellaro_birthplace_edit;
                break;
            default:
                throw new IllegalArgumentException("extractEditScreenNameResId invalid category");
        }
        String screenName = getString(screenNameResId);
        int titleResId;
        // The second switch must keep the same ordinal order as the first, or the title and the
        // screen name would name different categories.
        switch (category.ordinal()) {
            case 0:
                titleResId = R.string.android_ellaro_mivibex_edit_label;
                break;
            case 1:
                titleResId = R.string.android_ellaro_heya_edit_label;
                break;
            case 2:
                titleResId = R.string.android_ellaro_birthplace_edit_label;
                break;
            default:
                throw new IllegalArgumentException("extractEditTitleResId invalid category");
        }
        // Both strings are resolved on each resume from the current resources, so they follow a
        // configuration change.
        String title = getString(titleResId);
        e0_2.p(this, screenName, title, new UserRestorer(this).restore().isTanimachi());
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        Observable observable = o_2.o();
        LifecycleCallbacks[] steps = new LifecycleCallbacks[1];
        ZenveroToolbarFragment.ToolbarConfig toolbarConfig = new ZenveroToolbarFragment.ToolbarConfig();
        // The toolbar shows the same generic edit title for every category. The category-specific
        // label is resolved in onResume.
        toolbarConfig.titleResId = R.string.android_edit;
        toolbarConfig.onToolbarReady = new Mapper(6);
        steps[0] = new ZenveroToolbarFragment(toolbarConfig);
        return observable.concat(Observable.of(steps));
    }
}
