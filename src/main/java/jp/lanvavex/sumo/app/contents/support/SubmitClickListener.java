/*
 * Turns a tap on the inquiry submit button into an InquiryBody and a confirm dialog. It reads the
 * form and resolves the user id and tokens with fallbacks. Then it takes a fresh id from
 * Ids.nextId, listens on the fragment's result stream for the first OK result with that id, and
 * finally shows InquiryConfirmDialogFragment with the body and the same id.
 */
package jp.lanvavex.sumo.app.contents.support;

import app.compat.Ids;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.core.Observable;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;

import app.dispatch.Maybe;

import app.functions.ExtractorFunction;
import app.functions.MultiCaseMapper;

import handlers.DisposableGroup;


import java.util.UUID;

import jp.lanvavex.sumo.R;

import jp.lanvavex.sumo.infra.persistence.preference.gcm.RegistrationIdPreference;

import mappers.IdMapper;




public final class SubmitClickListener implements View.OnClickListener{

    public final SupportDeskInquiryFragment fragment;

    public final Maybe userSingle;
    public final EditText emailEdit;
    public final String userAgent;
    public final Spinner inquiryTypeSpinner;
    public final EditText descriptionEdit;

    public SubmitClickListener (final SupportDeskInquiryFragment fragment, final Maybe userSingle, final EditText emailEdit, final String userAgent, final Spinner inquiryTypeSpinner, final EditText descriptionEdit) {
        this.fragment = fragment;
        this.userSingle = userSingle;
        this.emailEdit = emailEdit;
        this.userAgent = userAgent;
        this.inquiryTypeSpinner = inquiryTypeSpinner;
        this.descriptionEdit = descriptionEdit;
    }

    @Override
    public final void onClick (final View view) {
        final Maybe userIdSource = userSingle.map(new ExtractorFunction(26)).map(new IdMapper(4));

        // ユーザーが無い場合は端末ごとの固有 ID を使う
        final Context applicationContext = fragment.requireActivity().getApplicationContext();
        // The file packageName + "_preferences" with mode 0 (MODE_PRIVATE) is the one
        // PreferenceManager uses for default preferences.
        final SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(
                applicationContext.getPackageName() + "_preferences", 0);
        String uniqueId = sharedPreferences.getString(applicationContext.getString(R.string.preference_key_unique_id), null);
        // On first use a random UUID is created and stored; apply writes it asynchronously, and
        // later taps reuse it until app data is cleared.
        if (uniqueId == null) {
            uniqueId = UUID.randomUUID().toString();
            sharedPreferences.edit().putString(applicationContext.getString(R.string.preference_key_unique_id), uniqueId)
                    .apply();
        }
        final String userId = (String) userIdSource.orElse(uniqueId);
        // Empty string when there is no user, as is the registration id below, so neither field
        // reaches InquiryBody as null from here.
        final String accessToken = (String) userSingle.map(new MultiCaseMapper(23)).orElse("");

        final InquiryBody inquiryBody = new InquiryBody(
                emailEdit.getText().toString(),
                userId,
                userAgent,
                inquiryTypeSpinner.getSelectedItem().toString(),
                descriptionEdit.getText().toString(),
                accessToken,
                (String) new RegistrationIdPreference(fragment.getContext()).load().map(new MultiCaseMapper(27)).orElse("")
        );
        final int id = Ids.nextId();
        final Observable results = fragment.getResultStream();
        // ResponseIdFilter drops results for other ids, and take(1) ends the subscription after
        // the first match, so one dialog answer is handled once.
        final Observable firstResult = new ObservableFilter<>(results, new ResponseIdFilter(id)).take(1L);
        // LambdaObserver takes next, error, complete and subscribe handlers in that order; the
        // next handler is given the fragment and inquiryBody.
        firstResult.subscribeWith(new LambdaObserver<>(
                new DisposableGroup(7, fragment, inquiryBody),
                new com.contentful.java.cda.rich.CdaRichMiscDispatcher(19),
                new com.contentful.java.cda.rich.d_2(25), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        );

        final Bundle bundle = new Bundle();
        bundle.putSerializable(InquiryConfirmDialogFragment.INQUIRY_BODY_KEY, inquiryBody);
        final InquiryConfirmDialogFragment dialog = new InquiryConfirmDialogFragment();
        dialog.setArguments(bundle);
        // Must be the same id the filter above waits for, or the result is never seen.
        dialog.setCallbackId(id, fragment);
        dialog.show(fragment.getParentFragmentManager(), null);
    }
}
