/*
 * Groups stateless callbacks selected by kind: flag and email checks, activity-result mappers,
 * launch-task lists, playback predicates and toolbar wiring. The consumer, function and predicate
 * methods switch on kind, and the remaining methods ignore it. The ordering and monoid methods
 * pass this to OrdUtils helpers, which all rely on compare(Object, Object). That compare returns
 * EQ for any pair, so orderings built from this object rank every pair of Units the same. get
 * builds a new CDARichQuote on each call.
 */
package com.contentful.java.cda.rich;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.functions.Consumer;

import app.functions.Pair;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Patterns;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import java.math.BigInteger;
import java.net.URI;

import app.functions.BoolMonoid;
import app.functions.ComposedFunction3;
import app.functions.Equivalence;
import app.functions.MenuDispatchFunction;
import app.functions.Ord2;
import app.functions.OrdUtils;
import app.functions.Ordering;
import app.functions.SwitchFunction2;
import app.functions.Thunk;
import app.functions.UnaryFunction;
import app.functions.Unit;
import app.functions.ValueConverter;
import app.callbacks.ActivityResultEvent;
import app.callbacks.LifecycleActivity;
import app.util.function.PairConsumer;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.encoding.Encoding;
import app.eventstore.EventStore;
import util.function.ThrowingBiFunction;
import util.function.ThrowingPredicate;
import util.function.ThrowingTriFunction;
import app.launch.init.CreateCookieTask;
import app.launch.init.ExtraLoggerTask;
import app.launch.init.MobileAdsInitTask;
import platform.LibraryVersion;
import app.playback.PlayState;
import app.playback.PreparationState;
import app.playback.VideoPlayerImpl;
import app.common.AppContextHolder;
import app.stats.MivibexInfo;
import status.FlagStatus;
import status.Status;
import sync.LockException;
import app.ui.NavigationClickListener;
import app.watching.PageWebViewClient;

import jp.lanvavex.sumo.app.activities.detail.ColumnDetailActvitiy;
import jp.lanvavex.sumo.app.activities.detail.EllaroRegisterActivity;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.activities.detail.WebOnlyActivity;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoInfoResponse;
import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;
import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.app.contents.support.SupportDeskInquiryFragment;
import jp.lanvavex.sumo.app.services.FcmIntentService;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;
import jp.lanvavex.sumo.infra.widget.mediacontroller.CheckableImageButton;

import org.joda.time.DateTime;
import org.slf4j.Logger;

public final class CdaRichFunctionDispatcher implements RichTextFactory.Supplier, EventStore.DatabaseOperation,
		LibraryVersion.Extractor, Ord2.Comparator2, Consumer, PairConsumer, binding.ViewBinder, Function,
		ThrowingPredicate, ThrowingBiFunction, CheckableImageButton.OnCheckedChangeListener, ThrowingTriFunction {
	/**
	 * Chooses the branch in the switching methods; unlisted values fall to each method's default.
	 */
	public final int kind;

	public CdaRichFunctionDispatcher(int kind) {
		this.kind = kind;
	}

	@Override
	public void accept(Object first, Object second) {
		switch (this.kind) {
			// Every kind except 5 and 6 only casts its WebView and URI arguments and returns.
			default: {
				WebView webView = (WebView) first;
				URI uri = (URI) second;
				Logger logger = PageWebViewClient.LOG;
				return;
			}
			case 5: {
				LifecycleActivity lifecycleActivity = (LifecycleActivity) first;
				((Toolbar) second).setNavigationOnClickListener(new NavigationClickListener(lifecycleActivity, 0));
				return;
			}
			case 6: {
				LifecycleActivity lifecycleActivity = (LifecycleActivity) first;
				Toolbar toolbar = (Toolbar) second;
				String tag = ColumnDetailActvitiy.fragmentTag;
				toolbar.setNavigationOnClickListener(new NavigationClickListener(lifecycleActivity, 1));
				return;
			}
		}
	}

	@Override
	public void accept2(Object first, Object second) {
		// Gives the second consumer entry point the same behaviour as accept(Object, Object).
		accept(first, second);
	}

	@Override
	public void accept(Object value) {
		switch (this.kind) {
			// Every kind except 4 and 15 expects a Throwable here; it is neither logged nor
			// rethrown.
			default: {
				Throwable throwable = (Throwable) value;
				Logger logger = FcmIntentService.logger;
				throwable.toString();
				FcmIntentService.logger.getClass();
				return;
			}
			case 4: {
				SearchView searchView = (SearchView) value;
				// 0 is View.VISIBLE; the view is shown first and then expanded as an action view.
				searchView.setVisibility(0);
				searchView.onActionViewExpanded();
				return;
			}
			case 15: {
				Boolean enabled = (Boolean) value;
				VideoPlaybackFragment.LOG.getClass();
				return;
			}
		}
	}

	@Override
	public Object append(Object first, Object second) {
		// Chooses between the two values with this object's compare.
		return OrdUtils.pick(this, first, second);
	}

	@Override
	public Object apply(Object value) {
		boolean trueValue = true;
		int kind = this.kind;
		boolean falseValue = false;
		switch (kind) {
			default: {
				Status status = (Status) value;
				// True only for an enabled FlagStatus. Any other Status, a disabled flag, or null
				// (instanceof is false for null) gives false.
				return !(status instanceof FlagStatus) || !((FlagStatus) status).enabled ? false : trueValue;
			}
			case 1: {
				Throwable throwable = (Throwable) value;
				Encoding encoding = EventStore.DEFAULT_ENCODING;
				// Kind 1 always throws, wrapping the incoming throwable as the cause, so it never
				// returns a value.
				throw new LockException("Timed out while trying to acquire the lock.", throwable);
			}
			case 7: {
				ActivityResultEvent activityResult = (ActivityResultEvent) value;
				String tag = EllaroRegisterActivity.fragmentTag;
				// Falls back to 0 when the result intent has no register_count extra.
				return activityResult.data.getIntExtra("register_count", 0);
			}
			case 8: {
				ActivityResultEvent activityResult = (ActivityResultEvent) value;
				Logger logger = SupportDeskActivity.logger;
				return (URI) SupportDeskActivity.extractHelpUri(activityResult.data).orNull();
			}
			case 11: {
				AppContextHolder appContextHolder = (AppContextHolder) value;
				Application application;
				// The logger and cookie tasks come first, and concat places the ads-init task
				// after them. The logger and ads tasks share one Application.
				return Observable.of(new LaunchTask[]{new ExtraLoggerTask(application = appContextHolder.application), new CreateCookieTask()})
						.concat(Observable.of(new LaunchTask[]{new MobileAdsInitTask(application)}));
			}
			case 12: {
				return MivibexInfo.fromResponse((EllaroMivibexResponse) value);
			}
			case 13: {
				return ((TorikumiVideoInfoResponse) value).getZenveroId();
			}
			case 19: {
				CharSequence charSequence = (CharSequence) value;
				Logger logger = SupportDeskInquiryFragment.LOG;
				String string = charSequence.toString();
				return !string.startsWith(".") && !string.contains("..") && !string.contains(".@")
						? Patterns.EMAIL_ADDRESS.matcher(charSequence).matches() : falseValue;
			}
		}
	}

	@Override
	public void onCheckedChanged(boolean checked) {
		int[] checkedStateSet = CheckableImageButton.CHECKED_STATE_SET;
	}

	@Override
	public String extract(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		// ApplicationInfo.minSdkVersion exists from API 24, so older devices or a null info give
		// "". On API 24 or later with minSdkVersion 21 the result is "21".
		return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion)
				: "";
	}

	@Override
	public Ordering compare(Object first, Object second) {
		Unit unit = (Unit) first;
		Unit otherUnit = (Unit) second;
		Ord2<BigInteger> ord = Ord2.BIG_INTEGER_ORD;
		// Ignores both arguments and reports EQ for every pair.
		return Ordering.EQ;
	}

	@Override
	public Ord2.Comparator2 dual() {
		// The reversed view of a comparator that always answers EQ still answers EQ.
		return OrdUtils.reversed(this);
	}

	@Override
	public Object apply(Object first, Object second) {
		PlaybackSource playbackSource = (PlaybackSource) first;
		DateTime time = (DateTime) second;
		// Keeps the source first and the time second.
		return new Pair<>(playbackSource, time);
	}

	@Override
	public Equivalence equal() {
		return OrdUtils.toMonoid(this);
	}

	@Override
	public Object apply(Object first, Object second, Object third) {
		Boolean paused = (Boolean) first;
		PlayState playState = (PlayState) second;
		Boolean visible = (Boolean) third;
		// True only when playback is not paused, the state is PLAYING and the view is visible. For
		// example, (false, PLAYING, true) gives true and (false, PAUSED, true) gives false. A null
		// Boolean throws on unboxing.
		return !paused && playState == PlayState.PLAYING && visible;
	}

	@Override
	public Object get() {
		return new CDARichQuote();
	}

	@Override
	public Object multiply1p(int count, Object value) {
		return OrdUtils.multiply(this, count, value);
	}

	@Override
	public Ord2 ord() {
		return OrdUtils.toOrd(this);
	}

	@Override
	public UnaryFunction prepend(Object value) {
		// Curries this object with the given value in MenuDispatchFunction mode 0.
		return new MenuDispatchFunction(0, this, value);
	}

	@Override
	public Object sum(Object value, Thunk thunk) {
		return OrdUtils.sumWith(this, value, thunk);
	}

	@Override
	public boolean test(Object value) {
		boolean falseValue = false;
		switch (this.kind) {
			default: {
				PreparationState preparationState = (PreparationState) value;
				Logger logger = VideoPlayerImpl.logger;
				// Every kind except 9, 10 and 16 accepts only PREPARED.
				return preparationState == PreparationState.PREPARED ? true : falseValue;
			}
			case 9: {
				ActivityResultEvent activityResult = (ActivityResultEvent) value;
				Logger logger = TanimachiActivity.logger;
				// Kinds 9 and 10 pass only when the result data survives their flatMap step and
				// ends up as Maybe.Some.
				Maybe maybe = activityResult.getData().flatMap(new SwitchFunction2(14));
				return maybe instanceof Maybe.Some;
			}
			case 10: {
				ActivityResultEvent activityResult = (ActivityResultEvent) value;
				String tag = WebOnlyActivity.fragmentTag;
				Maybe maybe = activityResult.getData().flatMap(new ValueConverter(16));
				return maybe instanceof Maybe.Some;
			}
			case 16: {
				PlayState playState = (PlayState) value;
				Logger logger = VideoPlayerImpl.logger;
				return playState == PlayState.PLAYING ? true : falseValue;
			}
		}
	}

	@Override
	public Equivalence.EquivalenceStrategy then(UnaryFunction unaryFunction, Equivalence equivalence) {
		return OrdUtils.thenWith(this, unaryFunction, equivalence);
	}

	@Override
	public UnaryFunction compare(Object value) {
		// Curries the first value into ComposedFunction3 mode 1 with this object.
		return new ComposedFunction3(1, this, value);
	}

	@Override
	public BoolMonoid.Combiner dualCombiner() {
		return OrdUtils.dual2(this);
	}

	@Override
	public UnaryFunction equal(Object value) {
		return OrdUtils.equalTo(this, value);
	}

	@Override
	public Ord2.Comparator2 then(UnaryFunction unaryFunction, Ord2 ord) {
		return OrdUtils.thenOrd(this, unaryFunction, ord);
	}

	@Override
	public boolean equal(Object first, Object second) {
		return OrdUtils.isEqual(this, first, second);
	}
}
