/*
 * Support inquiry screen. onCreateView wires the email, description and inquiry type inputs into
 * reactive streams that drive the submit button, and attaches SubmitClickListener, which shows a
 * confirm dialog. sendInquiry posts one inquiry as JSON built by ZendeskRequest, with headers from
 * AuthHeaders, off the main thread. It hands the request's start, end, success and failure to
 * handlers bound to the fragment. Subscriptions are registered through addDisposable.
 */
package jp.lanvavex.sumo.app.contents.support;

import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import app.scheduler3.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import app.push.ActionDispatcher;
import app.push.Binder2;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import bindings.ItemSelectionSource;
import bindings.TextChangesSource;

import app.callbacks.LifecycleFragment;

import app.dispatch.Maybe;

import app.eventstore.CallbackAdapter;
import app.eventstore.ComposedActions;
import app.eventstore.ResultMapper;

import handlers.DisposableGroup;

import java.net.URI;
import java.util.Objects;

import jp.lanvavex.sumo.R;

import jp.lanvavex.sumo.domain.auth.AuthHeaders;

import jp.lanvavex.sumo.domain.user.User;

import loading.ContentLoader;

import app.net.HttpCalls;
import app.net.RequestConfig;
import app.net.UserAgentProvider;


import okhttp3.RequestBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;






import app.billing.TaskDispatcher;

import app.prinoro.UserRestorer;

/**
 * SupportDesk への問い合わせ画面
 */
public class SupportDeskInquiryFragment extends LifecycleFragment {
    public static final Logger LOG = LoggerFactory.getLogger(SupportDeskInquiryFragment.class);

    public static final URI ZENDESK_REQUESTS_URI = URI.create("https://helpdesk.example/api/v2/requests.json");

    public final EmailInputFilter emailFilter = new EmailInputFilter();
    public final ContentLoader stateView = ContentLoader.forContainer(this, R.id.content_container, R.color.beige_light);

    public static void sendInquiry (final SupportDeskInquiryFragment fragment, final InquiryBody inquiry) {
        final RequestConfig config = AuthHeaders.createHeaders(fragment.getActivity(), ZENDESK_REQUESTS_URI);
        final RequestBody requestBody = ZendeskRequest.create(inquiry, fragment.getActivity()).toRequestBody();
        // The URI passes through HelpFragment.fetchUri while the headers are kept. The POST runs
        // on the io scheduler and its result is delivered on the scheduler from
        // AndroidSchedulers.getScheduler.
        final Single request = HttpCalls.postRequest(new RequestConfig(config.headers, help.HelpFragment.fetchUri(config.uri)), requestBody, io.reactivex.rxjava3.schedulers.Schedulers.io(), true)
                .observeOn(app.scheduler3.AndroidSchedulers.getScheduler());
        // The subscribe hook runs when the request starts; the finally action runs after success,
        // error or disposal.
        final SingleDoOnSubscribe consumerHook = new SingleDoOnSubscribe<>(request, new ActionDispatcher(fragment, 21));
        final Single source = new SingleDoFinally<>(consumerHook, new Binder2(fragment, 20));
        // Takes the success consumer, then the error consumer. As a Disposable, it is passed to
        // addDisposable after subscribing.
        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                new ComposedActions(fragment, 21),
                new TaskDispatcher(fragment, 20)
        );
        source.subscribe(observer);
        fragment.addDisposable(observer);
    }

    /**
     * CheckResult is suppressed because the email stream's subscribe result is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public final View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.support_desk_inquiry_fragment, container, false);

        final EditText emailEditText = (EditText) view.findViewById(R.id.inquiry_email_edit_text);
        // The field's original background is taken before any change and handed to the email
        // subscriber below with the field.
        final Drawable defaultEditTextDrawable = emailEditText.getBackground();
        final EditText descriptionEditText = (EditText) view.findViewById(R.id.inquiry_description_edit_text);
        final Spinner inquiryTypeSpinner = (Spinner) view.findViewById(R.id.inquiry_type_spinner);
        final Button submitButton = (Button) view.findViewById(R.id.inquiry_confirm_button);

        emailEditText.setFilters(new InputFilter[]{emailFilter});
        // share lets one subscription to the text watcher feed both the subscriber below and
        // combineLatest.
        final Observable emailChangeObservable = new ObservableMap<>(new TextChangesSource(emailEditText),
                new com.contentful.java.cda.rich.CdaRichFunctionDispatcher(19)).share();
        emailChangeObservable.subscribe(new DisposableGroup(6, emailEditText, defaultEditTextDrawable));

        final ObservableMap descriptionChangeDrawableObservable = new ObservableMap<>(new TextChangesSource(descriptionEditText),
                new com.contentful.java.cda.rich.CdaRichMiscDispatcher(18));

        final String emptySelectAlert = getString(R.string.mobile_no_select);
        final ObservableMap inquiryTypeObservable = new ObservableMap<>(new ItemSelectionSource(inquiryTypeSpinner),
                new CallbackAdapter(inquiryTypeSpinner, 19));
        final ActionDispatcher errorAlertMapper = new ActionDispatcher(emptySelectAlert, 20);

        // Emits only after all three inputs have emitted at least once, then on every change,
        // combining the latest values through ResultMapper. The result goes to a consumer built on
        // the submit button.
        final Observable formObservable = Observable.combineLatest(
                emailChangeObservable,
                descriptionChangeDrawableObservable,
                new ObservableMap<>(inquiryTypeObservable, errorAlertMapper),
                new ResultMapper(14)
        );
        // Fails here with a NullPointerException if the layout has no such button, before the
        // consumer and click listener capture it.
        Objects.requireNonNull(submitButton);
        addDisposable(formObservable.subscribe(new ComposedActions(submitButton, 20)));

        // "unknown" when no user agent can be fetched.
        final String userAgent = (String) UserAgentProvider.fetchUserAgent(getActivity()).orElse("unknown");
        // May be empty; SubmitClickListener then falls back to a per-device id and an empty token.
        final Maybe<User> userSingle = new UserRestorer.UserStore(getActivity()).load();

        submitButton.setOnClickListener(new SubmitClickListener(this, userSingle, emailEditText, userAgent, inquiryTypeSpinner, descriptionEditText));

        return view;
    }
}
