/*
 * Builds each tutorial step as a fragment whose view is a translucent, full-screen overlay with
 * one centred text. Subclasses supply only the message and its vertical position. Tapping anywhere
 * on the overlay calls startIntentForResult with an empty Maybe and true, handing control back to
 * the host for the next step.
 */
package tutorial;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callbacks.LifecycleFragment;
import app.dispatch.Maybe;

/**
 * The first-launch tutorial of the portal: three overlay steps (welcome, the drawer, the menu).
 * Each covers the screen with its message; a tap sends the step's result under its callback id,
 * and the portal moves on to the next step.
 */
public final class Tutorials {
    private Tutorials() {
    }

    public abstract static class Step extends LifecycleFragment {
        public abstract String message();

        /**
         * Where the message sits on the screen.
         */
        public int gravity() {
            return Gravity.CENTER;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final FrameLayout overlay = new FrameLayout(inflater.getContext());
            // An alpha of 0xb3 out of 0xff gives roughly 70% black, so the screen behind stays
            // faintly visible.
            overlay.setBackgroundColor(Color.argb(0xb3, 0, 0, 0));
            // Making the overlay clickable makes it consume taps, so the views beneath it cannot
            // be touched while a step shows.
            overlay.setClickable(true);
            final TextView text = new TextView(inflater.getContext());
            text.setText(message());
            text.setTextColor(Color.WHITE);
            text.setTextSize(18f);
            text.setGravity(Gravity.CENTER);
            // Converts 24dp to pixels by display density; for example, a density of 3.0 gives 72
            // pixels on each side.
            final int padding = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            // The text spans the full width with its own height, and gravity() places it at the
            // top, centre or bottom of the overlay.
            overlay.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity()));
            overlay.setOnClickListener(v -> startIntentForResult(Maybe.empty(), true));
            return overlay;
        }
    }

    public static final class WelcomeStep extends Step {
        @Override
        public String message() {
            return "ようこそ！\n本場所の番付・星取表・取組を、いつでもご覧いただけます。\n\n画面をタップして次へ";
        }
    }

    public static final class DrawerStep extends Step {
        @Override
        public String message() {
            return "メニューから各ページへ移動できます。\nお気に入りの力士・部屋・出身地も登録できます。\n\n画面をタップして次へ";
        }

        @Override
        public int gravity() {
            return Gravity.BOTTOM;
        }
    }

    public static final class MenuStep extends Step {
        @Override
        public String message() {
            return "右上のボタンで場所を切り替えられます。\n\n画面をタップしてはじめる";
        }

        @Override
        public int gravity() {
            return Gravity.TOP;
        }
    }
}
