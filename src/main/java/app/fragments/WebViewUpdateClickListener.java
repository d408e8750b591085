/*
 * Click listener for two dialog hosts, chosen by action. With 0 it starts the location search on a
 * LocationPermissionFragment. Any other value treats host as a WebViewVersionDialog, opens the
 * store page for the com.google.android.webview package through a market: URI, dismisses the
 * dialog and finishes its activity. A host of the wrong type fails the cast. If no app handles the
 * market: URI, startActivity throws ActivityNotFoundException before the dismiss runs.
 */
package app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import jp.lanvavex.sumo.app.contents.launch.tasks.WebViewVersionCheckTask;

public final class WebViewUpdateClickListener implements DialogInterface.OnClickListener {

	public final int action;
	public final Fragment host;

	public WebViewUpdateClickListener(int action, Fragment host) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
		case 0: {
			((LocationPermissionFragment) host).startLocationSearch();
			return;
		}
		default: {
			WebViewVersionCheckTask.WebViewVersionDialog dialogFragment = (WebViewVersionCheckTask.WebViewVersionDialog) host;
			Uri uri = Uri.parse("market://details?id=com.google.android.webview");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			ContextCompat.startActivity(dialogFragment.requireContext(), intent, null);
			dialogFragment.dismiss();
			dialogFragment.getActivity().finish();
			return;
		}
		}
	}
}
