/*
 * Groups stateless callbacks selected by kind: error consumers, activity-result predicates and
 * mappers, a cursor reader for transport contexts, an installer-name lookup, rich-text node
 * suppliers and a StringBuffer equality. The consumer, function, supplier and predicate methods
 * switch on kind, and the other methods ignore it. Every branch casts its argument to the type
 * that kind expects, so a mismatched argument throws ClassCastException.
 */
package com.contentful.java.cda.rich;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.p_2;

import com.google.firebase.FirebaseCommonRegistrar;

import java.net.URI;
import java.util.ArrayList;

import app.functions.Equivalence;
import app.functions.UnaryFunction;
import app.callbacks.ActivityResultEvent;
import app.dispatch.Maybe;
import app.encoding.Encoding;
import app.eventstore.EventStore;
import util.function.ThrowingPredicate;
import mapping.Convertible;
import platform.LibraryVersion;
import priority.Priorities;
import jp.lanvavex.sumo.app.contents.launch.tasks.StartupTask;
import app.stats.HeyaStats;
import status.FlagStatus;
import status.Status;
import app.transport.TransportContext;
import app.transport.TransportContextValue;
import app.watching.WebViewFragment;

import jp.lanvavex.sumo.app.activities.detail.EllaroRegisterActivity;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.activities.top.EllaroNativeActivity;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoFragment;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerAdapter;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.app.contents.support.SupportDeskInquiryFragment;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.EllaroHeyaBirthplaceResponse;

import org.slf4j.Logger;

public final class CdaRichMiscDispatcher implements RichTextFactory.Supplier, EventStore.DatabaseOperation,
		LibraryVersion.Extractor, Equivalence.EquivalenceStrategy, Function, ThrowingPredicate, Action,
		Consumer {
	/**
	 * Selects the branch; values without a case use each method's default.
	 */
	public final int kind;

	public CdaRichMiscDispatcher(int kind) {
		this.kind = kind;
	}

	@Override
	public void accept(Object value) {
		// Every kind receives a Throwable. Only kind 17 writes a warning with the throwable
		// attached; the others return without logging.
		switch (this.kind) {
			default: {
				Throwable throwable = (Throwable) value;
				Logger logger = SupportDeskInquiryFragment.LOG;
				return;
			}
			case 12: {
				Throwable throwable = (Throwable) value;
				Logger logger = FeatureVideoFragment.logger;
				return;
			}
			case 15: {
				Throwable throwable = (Throwable) value;
				Logger logger = NavigationDrawerAdapter.logger;
				return;
			}
			case 16: {
				Throwable throwable = (Throwable) value;
				Logger logger = VideoPlaybackFragment.LOG;
				return;
			}
			case 17: {
				Throwable throwable = (Throwable) value;
				VideoPlaybackFragment.LOG.warn("Failed to share.", throwable);
				return;
			}
		}
	}

	@Override
	public Object apply(Object value) {
		int kind = this.kind;
		boolean falseValue = false;
		switch (kind) {
			default: {
				// Every kind without its own case requires a Convertible and returns its
				// conversion.
				return ((Convertible) value).convert();
			}
			case 2: {
				Cursor cursor = (Cursor) value;
				Encoding encoding = EventStore.DEFAULT_ENCODING;
				ArrayList arrayList = new ArrayList<>();
				// Reads from the cursor's current position to the end; a freshly queried cursor
				// sits before its first row, so every row is read. Closing the cursor is left to
				// its owner.
				while (cursor.moveToNext()) {
					TransportContextValue.Builder builder = TransportContext.builder();
					// Column 1 holds the backend name and column 2 an int priority mapped through
					// Priorities.fromValue; column 0 is not read.
					builder.setBackendName(cursor.getString(1));
					builder.setPriority(Priorities.fromValue(cursor.getInt(2)));
					String string = cursor.getString(3);
					// Column 3 holds Base64 text decoded with the DEFAULT flag (0); a null column
					// leaves extras null.
					byte[] extras = string == null ? null : Base64.decode(string, 0);
					builder.extras = extras;
					arrayList.add(builder.build());
				}
				return arrayList;
			}
			case 5: {
				// findViewById returns null when the toolbar lacks the container.
				return ((Toolbar) value).findViewById(jp.lanvavex.sumo.R.id.register_count_container);
			}
			case 8: {
				URI uri = (URI) value;
				Logger logger = TanimachiActivity.logger;
				// The match is exact: "/tanimachi/purchase/" gives false, and so does a URI with a null path.
				return "/tanimachi/purchase".equals(uri.getPath());
			}
			case 9: {
				ActivityResultEvent activityResult = (ActivityResultEvent) value;
				Logger logger = WithZenveroSelectorActivity.logger;
				// Gives the URI carried by the result intent, or null when there is none.
				return (URI) WebViewFragment.uriFromIntent(activityResult.data).orNull();
			}
			case 10: {
				ActivityResultEvent activityResult = (ActivityResultEvent) value;
				String string = EllaroNativeActivity.FRAGMENT_TAG;
				// A missing zenvero_name extra yields an empty Maybe.
				return Maybe.ofNullable(activityResult.data.getStringExtra("zenvero_name"));
			}
			case 13: {
				return HeyaStats.fromResponse((EllaroHeyaBirthplaceResponse) value);
			}
			case 14: {
				Throwable throwable = (Throwable) value;
				Logger logger = TorikumiVideoFragment.LOGGER;
				// Turns any error into an empty Maybe, so the caller receives no value instead of
				// a failure.
				return Maybe.empty();
			}
			case 18: {
				CharSequence charSequence = (CharSequence) value;
				Logger logger = SupportDeskInquiryFragment.LOG;
				// True for any non-empty text, even whitespace such as " ".
				return charSequence.length() > 0 ? true : falseValue;
			}
		}
	}

	@Override
	public String extract(Context context) {
		String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		// getInstallerPackageName returns null when no installer is recorded, and that case yields
		// "".
		return installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
	}

	@Override
	public UnaryFunction equal(Object value) {
		return p_2.a(this, value);
	}

	@Override
	public Object get() {
		switch (this.kind) {
			default: {
				// Every kind except 0 builds a new CDARichDocument on each call, and kind 0 a new
				// table header cell.
				return new CDARichDocument();
			}
			case 0: {
				return new CDARichTableHeaderCell();
			}
		}
	}

	@Override
	public void run() {
		Logger logger = StartupTask.logger;
	}

	@Override
	public boolean test(Object value) {
		boolean falseValue = false;
		switch (this.kind) {
			default: {
				Status status = (Status) value;
				// Same flag rule as the default function branch in CdaRichFunctionDispatcher: only
				// an enabled FlagStatus passes, and null fails.
				return status instanceof FlagStatus && ((FlagStatus) status).enabled ? true : falseValue;
			}
			case 6: {
				ActivityResultEvent activityResult = (ActivityResultEvent) value;
				String string = EllaroRegisterActivity.fragmentTag;
				// Kind 6 matches on the request code alone, whatever the result code.
				return activityResult.requestCode == jp.lanvavex.sumo.R.id.ellaro_register_list_fetched_callback ? true : falseValue;
			}
			case 7: {
				ActivityResultEvent activityResult = (ActivityResultEvent) value;
				Logger logger = SupportDeskActivity.logger;
				// Kind 7 requires both the inquiry-post request code and an OK result.
				return activityResult.requestCode == jp.lanvavex.sumo.R.id.support_inquiry_post && activityResult.isResultOk() ? true : falseValue;
			}
			case 21: {
				// Unboxes the value; a null Boolean throws NullPointerException.
				return (Boolean) value;
			}
		}
	}

	@Override
	public boolean equal(Object first, Object second) {
		StringBuffer buffer = (StringBuffer) first;
		StringBuffer otherBuffer = (StringBuffer) second;
		Equivalence<Character> charEquivalence = Equivalence.charEquivalence;
		int length = buffer.length();
		int otherLength = otherBuffer.length();
		boolean falseValue = false;
		// Lengths are compared first, then characters in order, case-sensitively. "ab" against
		// "abc" fails on length, and "abc" against "abd" fails at index 2.
		if (length == otherLength) {
			for (int i = 0; i < buffer.length(); i++) {
				if (buffer.charAt(i) != otherBuffer.charAt(i)) {
					return falseValue;
				}
			}
			return true;
		}
		return falseValue;
	}
}
