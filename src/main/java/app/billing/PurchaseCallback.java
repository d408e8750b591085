/*
 * A shared callback whose two fields take a different meaning for each interface method, so each
 * method casts them to the types its own caller supplied. It can start a purchase for a found
 * product, route a billing query result to a response function or to a failure state, record
 * dropped-event counts, bind a service after a 402 result, and compare pairs member by member.
 */
package app.billing;

import app.billing.client.BillingStatus;

import app.functions.UnaryFunction;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import app.compat.BuildVersions;
import app.functions.Equivalence;
import app.functions.Pair;
import app.metrics.EventDrop;
import app.billing.BillingManager;
import app.purchase.PurchaseState;
import app.push.ServiceConnector;
import kotlin.jvm.internal.Intrinsics;
import app.sync.SynchronizationGuard;
import app.taskmapping.ResultMapper;

public final class PurchaseCallback implements SynchronizationGuard.CriticalSection, Continuation, Equivalence.EquivalenceSource, Function1 {

    public final Object first;
    public final Object second;

    public PurchaseCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The membership product that the query gave (first a BillingManager, second the membership
     * page): the store's purchase flow starts for it.
     */
    @Override
    public final Object invoke(Object product) {
        ((BillingManager) first).launchPurchase((android.app.Activity) second, product);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * first is the response function and second the BillingManager. Only a response code of 0 with
     * at least one product passes the first product to the response function. Any other code, or
     * an empty list, posts a Failed state carrying the whole billing result to the manager's
     * purchase states. With code 0, a null list throws NullPointerException.
     */
    public final void onBillingResult(BillingStatus billingResult, ArrayList productDetailList) {
        final Function1 onResponse = (Function1) first;
        final BillingManager manager = (BillingManager) second;
        Intrinsics.checkNotNullParameter(onResponse, "$onResponse");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.responseCode == 0 && !productDetailList.isEmpty()) {
            Object product = productDetailList.get(0);
            Intrinsics.checkNotNullExpressionValue(product, "productDetailList[0]");
            onResponse.invoke(product);
        } else {
            manager.purchaseStates.postValue(new PurchaseState.Failed(billingResult));
        }
    }

    @Override
    public final UnaryFunction equal(Object object) {
        return androidx.recyclerview.widget.p_2.a(this, object);
    }

    /**
     * first is the service and second a map from event name to an Integer count. Each entry is
     * widened to long and recorded as dropped with the INVALID_PAYLOD reason. An empty map records
     * nothing, and a null value throws on unboxing.
     */
    @Override
    public final Object execute() {
        UploadService service2 = (UploadService) first;
        Map map = (Map) second;
        service2.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            int code = ((Integer) entry.getValue()).intValue();
            EventDrop.Reason reason = EventDrop.Reason.INVALID_PAYLOD;
            String eventName = (String) entry.getKey();
            long longCode = code;
            service2.metricsStore.recordLogEventDropped(longCode, reason, eventName);
        }
        return null;
    }

    /**
     * first is the Context and second the Intent. The version check runs first, so on releases
     * before O the result is not read here. In every other case the original task is returned
     * unchanged, so its result passes straight through.
     */
    @Override
    public final Object then(Task task) {
        Context context = (Context) first;
        Intent intent = (Intent) second;
        Object lock = ServiceConnector.lock;
        // A result code of 402 is retried through the service connector when supported.
        return BuildVersions.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                ? ServiceConnector.bind(context, intent).continueWith(Runnable::run, new ResultMapper(3))
                : task;
    }

    /**
     * Two pairs are equal only when the first strategy matches their first members and the second
     * strategy matches their second members. The second comparison is skipped once the first
     * fails.
     */
    @Override
    public final boolean equal(Object object, Object object2) {
        Equivalence.EquivalenceStrategy source2 = (Equivalence.EquivalenceStrategy) first;
        Equivalence.EquivalenceStrategy base2 = (Equivalence.EquivalenceStrategy) second;
        Pair pairA5 = (Pair) object;
        Pair pairB6 = (Pair) object2;
        Equivalence<Character> charEquivalence = Equivalence.charEquivalence;
        return source2.equal(pairA5.first(), pairB6.first()) && base2.equal(pairA5.second(), pairB6.second());
    }
}
