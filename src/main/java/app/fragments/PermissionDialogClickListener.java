/*
 * Click listener that serves two dialog hosts, chosen by action. With 0 it casts host to
 * LocationPermissionFragment and reports a false geofence callback. Any other value casts host to
 * AnnouncementDialog and starts its intent with an empty Maybe. A host of the wrong type fails the
 * cast.
 */
package app.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.callbacks.LifecycleDialogFragment;
import app.dispatch.Maybe;
import app.video.AnnouncementDialog;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

	public final int action;
	public final Fragment host;

	public PermissionDialogClickListener(int action, Fragment host) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
		case 0: {
			((LocationPermissionFragment) host).sendGeofenceCallback(false);
			return;
		}
		default: {
			LifecycleDialogFragment fragment = (AnnouncementDialog) host;
			fragment.startIntentForResult(Maybe.empty(), false);
			return;
		}
		}
	}
}
