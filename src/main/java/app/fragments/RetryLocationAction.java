package app.fragments;

import app.util.function.ThrowingAction;

/**
 * Deferred action that restarts the location search on the given fragment.
 */
public final class RetryLocationAction implements ThrowingAction {

	public final LocationPermissionFragment fragment;

	public RetryLocationAction(LocationPermissionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.startLocationSearch();
	}
}
