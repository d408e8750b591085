package binders;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.function.ValueConsumer;

/**
 * View steps, picked by kind; kind 6 closes the navigation drawer that the first-launch tutorial
 * opened, once its drawer step is done, so that the next step (the menu) is in view.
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
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
