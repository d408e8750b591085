package com.contentful.java.cda;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import app.ellaro.EllaroCategory;
import app.ui.ToolbarDelegate;

import io.reactivex.rxjava3.functions.Consumer;

import jp.lanvavex.sumo.R;

/**
 * The registration screen's toolbar: the icon beside the "count / limit" label shows the category
 * being registered (wrestler, stable, or birthplace for any other).
 */
public final class a_2 implements Consumer<Object> {
    public final ToolbarDelegate pageHolder;
    public final EllaroCategory category;

    public a_2(ToolbarDelegate pageHolder, EllaroCategory category) {
        this.pageHolder = pageHolder;
        this.category = category;
    }

    @Override
    public final void accept(Object value) {
        final ImageView icon = ((Toolbar) value).findViewById(R.id.register_icon);
        icon.setImageResource(category == EllaroCategory.Mivibex ? R.drawable.ic_mivibex_register_24dp
                : category == EllaroCategory.Heya ? R.drawable.ic_heya_register_24dp
                : R.drawable.ic_birthplace_register_24dp);
    }
}
