/*
 * Inflates the announcement layout and routes clicks on its single button to ClickHandler2 with
 * case 1, passing this fragment along.
 */
package app.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import app.callbacks.LifecycleFragment;
import app.callbacks2.ClickHandler2;
import jp.lanvavex.sumo.R;

public class AnnouncementTanimachiFragment extends LifecycleFragment
{

    public static final int DEFAULT_VALUE;

    static
    {
        DEFAULT_VALUE = 0;
    }


    @Override
    public final View
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because onCreateView must return the view unattached; the fragment
        // host adds it to the container.
        View v = inflater.inflate(R.layout.video_announcement_tanimachi_fragment, container, false);

        final Button button = (Button) v.findViewById(R.id.button_announcement_tanimachi);
        button.setOnClickListener(new ClickHandler2(this, 1));
        return v;
    }
}
