package handlers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import app.functions.Equivalence;
import app.functions.Pair2;
import app.functions.UnaryFunction;
import app.tabs.TabCallback;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.support.InquiryBody;
import jp.lanvavex.sumo.app.contents.support.SupportDeskInquiryFragment;

/**
 * Callbacks that hold a target and an argument, picked by kind: 1 compares pairs part by part with
 * the two strategies it holds; 2 restores the toolbar subtitle
 * saved under "sub_title" (the argument is the saved state); 5 carries the tab sync helper and the
 * selected item for the tab layout's first layout; 6 marks the e-mail field while its address is
 * invalid; 7 sends the inquiry once the confirmation dialog was accepted; 4 (apply) sizes a video
 * screen's view (the argument) to 16:9 for the fullscreen flag it is given.
 */
public final class DisposableGroup implements ValueConsumer<Object>, TabCallback, Equivalence.EquivalenceStrategy<Object>,
        io.reactivex.rxjava3.functions.Function<Object, Object> {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DisposableGroup(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 2: {
                final Bundle savedState = (Bundle) arg;
                if (savedState != null && savedState.containsKey("sub_title")) {
                    ((Toolbar) value).setSubtitle(savedState.getString("sub_title"));
                }
                break;
            }
            case 6: {
                final EditText email = (EditText) target;
                if (Boolean.FALSE.equals(value) && email.length() > 0) {
                    email.setError(email.getContext().getString(R.string.mobile_support_inquiry_email_invalid));
                } else {
                    email.setError(null);
                    email.setBackground((Drawable) arg);
                }
                break;
            }
            case 7:
                SupportDeskInquiryFragment.sendInquiry((SupportDeskInquiryFragment) target, (InquiryBody) arg);
                break;
            default:
                break;
        }
    }

    /** Kind 1: the pairs are equal when both their first and their second parts are. */
    @Override
    public final boolean equal(Object a, Object b) {
        final Pair2 pairA = (Pair2) a;
        final Pair2 pairB = (Pair2) b;
        return ((Equivalence.EquivalenceStrategy) target).equal(pairA.first(), pairB.first())
                && ((Equivalence.EquivalenceStrategy) arg).equal(pairA.second(), pairB.second());
    }

    @Override
    public final UnaryFunction<Object, Boolean> equal(final Object a) {
        return new UnaryFunction<Object, Boolean>() {
            @Override
            public Boolean apply(Object b) {
                return equal(a, b);
            }
        };
    }

    /**
     * Kind 4: the view's layout params fitted to 16:9 on the display, taken as landscape when the
     * flag (fullscreen) is true and as portrait otherwise.
     */
    @Override
    public final Object apply(Object fullscreen) {
        final jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment fragment =
                (jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment) target;
        // The display size is swapped when it does not match the wanted orientation yet.
        final UnaryFunction orientationChecker = (Boolean) fullscreen
                ? new app.functions.MultiCaseMapper(20) : new app.functions.CaseFunction(20);
        return app.video.AspectRatioUtils.applyAspectLayout(fragment.requireActivity(), (android.view.View) arg, orientationChecker);
    }
}
