/*
 * Applies pushed values to one View. Case 0 sets LayoutParams, such as those
 * AspectRatioUtils.applyAspectLayout returns, and every other index sets visibility.
 */
package app.video;

import io.reactivex.rxjava3.functions.Consumer;

import android.view.View;
import android.view.ViewGroup;

public final class ViewConsumer implements Consumer
{

    public final View view;

    public final int                   caseIndex;


    public ViewConsumer(View view, int caseIndex)
    {
        this.caseIndex  = caseIndex;
        this.view       = view;
    }


    @Override
    public final void
    accept(final Object each)
    {
        switch (this.caseIndex)
        {
            case 0: {
                ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) each;
                view.setLayoutParams(params);
                break;
            }
            default: {
                // The value must be a non-null Integer, such as View.VISIBLE or View.GONE, since
                // it is cast and then unboxed.
                Integer visibility = (Integer) each;
                view.setVisibility(visibility);
                break;
            }
        }
    }
}
