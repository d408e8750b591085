/*
 * Click listener for the retry button; each click reloads the list by calling the presenter's
 * refresh.
 */
package app.registration;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ListPresenter<?> presenter;


    public RetryClickListener(ListPresenter<?> presenter) {
        this.presenter = presenter;
    }


    @Override
    public final void onClick(View v) {
        presenter.refresh();
    }
}
