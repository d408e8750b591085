/*
 * Turns the data string of an incoming intent into a launch of another screen, then closes. On
 * first create the string goes through a filter and a chain of converters. ExternalLauncher
 * receives the result together with the request and the intent, and a present outcome is passed to
 * ActivityAction.
 */
package jp.lanvavex.sumo.app.activities.top;

import android.content.Intent;
import android.os.Bundle;

import app.callbacks.LifecycleCallbacks;
import app.callbacks.LifecycleActivity;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import delegate.ActivityAction;

import app.functions.ExtractorFunction;
import app.functions.SingleArgFunction;
import app.functions.ValueConverter;

import launch.ExternalLauncher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.util.function.LineSeparators;

public class LaunchFromExternalActivity extends LifecycleActivity {

    public static final Logger LOG = LoggerFactory.getLogger(LaunchFromExternalActivity.class);
    public static final Logger logger = LOG;

    @Override
    public final void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A recreated instance neither launches nor finishes.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();

            final Maybe request = com.google.android.gms.internal.measurement.a_2.o(17, Maybe.ofNullable(intent.getDataString()))
                    .filter(LineSeparators.MULTI_CASE_MAPPER)
                    .map(new ValueConverter(19));
            // request is used twice: as the start of this chain and as an argument to
            // ExternalLauncher.
            request.map(new ExtractorFunction(21))
                    .map(new SingleArgFunction(19))
                    .map(new ExternalLauncher(this, request, intent))
                    .ifPresent(new ActivityAction(this, 6));
            // Reached even when the chain yields nothing, so every first create ends by closing
            // the activity.
            finish();
        }
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // An empty array gives this screen no lifecycle callbacks, since it closes at once.
        return Observable.of(new LifecycleCallbacks[0]);
    }
}
