package binders;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.function.ValueConsumer;

/**
 * View steps, picked by kind; kind 6 opens the navigation drawer (the tutorial's drawer step).
 */
public final class ViewConsumer implements ValueConsumer<Object> {
    public final DrawerLayout drawerLayout;
    public final int kind;

    public ViewConsumer(DrawerLayout drawerLayout, int kind) {
        this.drawerLayout = drawerLayout;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
