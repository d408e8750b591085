package api;

import app.api.SumoApiClient;
import app.functions.UnaryFunction;
import app.milevan.ZenveroListTask;
import app.milevan.ZenveroRepository;

/**
 * Kind 2: reads the stored summary list of the current tournaments (the JSON that the launch's
 * zenvero summary task saved) back as the list of Zenvero.
 */
public final class LocaleFilter implements UnaryFunction<Object, Object> {
    public final int kind;

    public LocaleFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object stored) {
        return SumoApiClient.createGson().fromJson(((ZenveroRepository.NameKey) stored).name, new ZenveroListTask().type);
    }
}
