package app.callbacks;

import android.os.Bundle;
import android.view.TextureView;
import android.view.View;

import app.favorite.FavoriteItem;
import app.favorite.FavoriteList;
import app.playback.VideoPlayer;
import app.util.function.ValueConsumer;

import io.reactivex.rxjava3.functions.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Small UI callbacks picked by kind: 5 ends a follow request (the button comes back, the progress
 * goes), 6 shows a loaded favourites list, 8 attaches the video surface to the player, 9 joins the
 * prepared player to the fragment's media controls, 10, 11 and 12 put the screen name, path and title into tracking parameters; 2 only records the value.
 */
public final class UiActionConsumer implements ValueConsumer<Object>, Action {
    public static final Logger LOG = LoggerFactory.getLogger(UiActionConsumer.class);
    public final Object target;
    public final int kind;

    public UiActionConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        accept(null);
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 5: {
                final FavoriteItem item = (FavoriteItem) target;
                item.buttonVisibility.set(View.VISIBLE);
                item.progressVisibility.set(View.GONE);
                break;
            }
            case 6:
                new app.ui.SwitchCallback(target, 6).accept(value);
                break;
            case 8:
                ((VideoPlayer) value).attachView((TextureView) target);
                break;
            case 9:
                ((jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment) target)
                        .subscribeToPlayer(controls -> ((mediacontrol.MediaControllerViewModel) controls).bind((VideoPlayer) value));
                break;
            case 10:
                ((Bundle) target).putString("screen", (String) value);
                break;
            case 11:
                ((Bundle) target).putString("path", (String) value);
                break;
            case 12:
                ((Bundle) target).putString("title", (String) value);
                break;
            default:
                LOG.debug("kind {} got {}", kind, value);
                break;
        }
    }
}
