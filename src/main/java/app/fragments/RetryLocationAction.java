/*
 * Rx Action that calls the fragment's startLocationSearch. requestLocationSettings hands it to
 * SettingsResultCallback.
 */
package app.fragments;

import io.reactivex.rxjava3.functions.Action;


public final class RetryLocationAction implements Action {

	public final LocationPermissionFragment fragment;

	public RetryLocationAction(LocationPermissionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.startLocationSearch();
	}
}
