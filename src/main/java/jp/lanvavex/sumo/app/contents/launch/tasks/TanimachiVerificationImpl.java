/*
 * Starts a Verifier for an activity and keeps a CompletableSubject beside it. The constructor
 * registers a callback on the verifier's payloads, with the activity as the first argument, and
 * only then starts the verifier. UrushiInappToken wraps one purchase data string with value
 * equality.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import androidx.annotation.Keep;

import billing.Verifier;

import app.callbacks.LifecycleActivity;


import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import proguard.annotation.KeepClassMemberNames;

public final class TanimachiVerificationImpl implements TanimachiVerification {
    public static final Logger LOG = LoggerFactory.getLogger(TanimachiVerificationImpl.class);
    /** The same logger under the name some call sites use. */
    public static final Logger logger = LOG;

    public final LifecycleActivity application;
    public final Verifier verifier;
    /**
     * A CompletableSubject terminates once, and subscribers that arrive later receive that same
     * terminal event.
     */
    public final io.reactivex.rxjava3.subjects.CompletableSubject eventBus = io.reactivex.rxjava3.subjects.CompletableSubject.create();

    public TanimachiVerificationImpl(LifecycleActivity application) {
        this.application = application;
        // The verifier gets the application context, not the activity itself.
        this.verifier = new Verifier(application.getApplicationContext());

        this.verifier.payloads.observe(application, new app.inputcontent.CallbackDispatcher(this, 14));
        this.verifier.start();
    }

    @Keep
    @KeepClassMemberNames
    public static class UrushiInappToken {
        @Keep
        String purchaseData;

        private UrushiInappToken(String purchaseData) {
            this.purchaseData = purchaseData;
        }

        /** The form callers outside this class use (the int is unused). */
        UrushiInappToken(String purchaseData, int unused) {
            this(purchaseData);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null && getClass() == o.getClass()) {
                UrushiInappToken token = (UrushiInappToken) o;
                // Objects.equals makes two tokens whose purchaseData is null equal.
                return Objects.equals(purchaseData, token.purchaseData);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares.
            return Objects.hash(purchaseData);
        }
    }
}
