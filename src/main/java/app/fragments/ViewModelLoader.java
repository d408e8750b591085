package app.fragments;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Gives the object an activity keeps for its fragments: created by the factory on the first get,
 * the same instance afterwards for as long as the activity lives. kind separates the objects of one
 * activity.
 */
public final class ViewModelLoader {
    public static final Map<Activity, Map<Integer, Object>> instances = new WeakHashMap<>();

    public final int kind;
    public final Activity activity;
    public final io.reactivex.rxjava3.functions.Function<Object, Object> factory;

    public ViewModelLoader(int kind, Activity activity, io.reactivex.rxjava3.functions.Function factory) {
        this.kind = kind;
        this.activity = activity;
        this.factory = factory;
    }

    public final Object get() {
        synchronized (instances) {
            Map<Integer, Object> byKind = instances.get(activity);
            if (byKind == null) {
                byKind = new java.util.HashMap<>();
                instances.put(activity, byKind);
            }
            Object value = byKind.get(kind);
            if (value == null) {
                try {
                    value = factory.apply(activity);
                } catch (Throwable t) {
                    throw new IllegalStateException(t);
                }
                byKind.put(kind, value);
            }
            return value;
        }
    }
}
