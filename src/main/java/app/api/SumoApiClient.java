package app.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import errors.SumoException;

import interceptor.AccessTokenInterceptor;
import interceptor.CacheControlInterceptor;
import interceptor.ErrorResponseInterceptor;
import interceptor.HeaderInterceptor;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import jp.lanvavex.sumo.app.contents.feature.FeatureVideoInfoResponse;
import jp.lanvavex.sumo.app.contents.parts.navigation.NewlyPostedCount;
import jp.lanvavex.sumo.domain.auth.AccessToken;
import jp.lanvavex.sumo.domain.honbasho.torikumi.LatestTorikumiDayNumber;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.EllaroHeyaBirthplaceResponse;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.OrderedEditList;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.birthplace.Birthplace;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.birthplace.BirthplaceId;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.heya.Heya;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.heya.HeyaId;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.Mivibex;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.MivibexId;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.NotificationSettings;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client of the app's server (base URL from {@link ServerSettings}). Every request goes through
 * the interceptors of package {@code interceptor}: the app headers, the stored user's access
 * token, the cache marker and the mapping of error statuses to exceptions. Each call returns a
 * cold (RxJava 3) Single or Completable; the request runs when it is subscribed, on the
 * subscriber's scheduler.
 */
public final class SumoApiClient {
    public static final Logger LOGGER = LoggerFactory.getLogger(SumoApiClient.class);

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * The HTTP cache lives in the app's cache directory, 10 MiB, the same place that the settings'
     * cache clearing evicts.
     */
    public static final long CACHE_SIZE = 10485760L;

    public static Cache sharedCache;

    public final Context context;

    /**
     * Client for pages (WebView screens) and raw fetches: only 5xx statuses are errors, so a page
     * of a 4xx status still shows.
     */
    public final OkHttpClient httpClient;

    /**
     * Client for the JSON API: 4xx statuses are errors too.
     */
    public final OkHttpClient apiHttpClient;

    /**
     * Like httpClient, but redirects are returned to the caller instead of followed.
     */
    public final OkHttpClient noRedirectClient;

    public final Gson gson;

    /**
     * Verification of a store purchase by the server.
     */
    public final PurchaseVerifier verifier = new PurchaseVerifier();

    public SumoApiClient(Context context) {
        this.context = context;
        OkHttpClient base = new OkHttpClient.Builder()
                .cache(cache(context))
                .addInterceptor(new HeaderInterceptor(context))
                .addInterceptor(new AccessTokenInterceptor(context))
                .addInterceptor(new CacheControlInterceptor())
                .build();
        this.httpClient = base.newBuilder().addInterceptor(new ErrorResponseInterceptor(true)).build();
        this.apiHttpClient = base.newBuilder().addInterceptor(new ErrorResponseInterceptor(false)).build();
        this.noRedirectClient = httpClient.newBuilder().followRedirects(false).build();
        this.gson = createGson();
    }

    /**
     * One cache object for the directory, shared by the clients that refresh() builds again.
     */
    public static synchronized Cache cache(Context context) {
        if (sharedCache == null) {
            sharedCache = new Cache(context.getCacheDir(), CACHE_SIZE);
        }
        return sharedCache;
    }

    /**
     * Gson of the API: dates come as ISO-8601 strings or epoch milliseconds.
     */
    public static Gson createGson() {
        JsonDeserializer<DateTime> dateIn = (json, type, ctx) -> {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            return primitive.isNumber() ? new DateTime(primitive.getAsLong()) : new DateTime(primitive.getAsString());
        };
        JsonSerializer<DateTime> dateOut = (src, type, ctx) -> new JsonPrimitive(src.toString());
        // The app's persistent list (app.dispatch.Observable) is stored as a JSON array.
        JsonDeserializer<app.dispatch.Observable<?>> listIn = (json, type, ctx) -> {
            Type element = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> items = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                items.add(ctx.deserialize(item, element));
            }
            return app.dispatch.Observable.from(items);
        };
        JsonSerializer<app.dispatch.Observable<?>> listOut = (src, type, ctx) -> {
            Type element = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            JsonArray array = new JsonArray();
            for (Object item : src) {
                array.add(element == Object.class ? ctx.serialize(item) : ctx.serialize(item, element));
            }
            return array;
        };
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, dateIn)
                .registerTypeAdapter(DateTime.class, dateOut)
                .registerTypeHierarchyAdapter(app.dispatch.Observable.class, listIn)
                .registerTypeHierarchyAdapter(app.dispatch.Observable.class, listOut)
                .create();
    }

    // ---- the calls -------------------------------------------------------------------------

    /**
     * Exchanges a request token ({"requestToken": hex}) for the user id and access token.
     */
    public Single<AccessToken> authorize(Object requestToken) {
        return post("/api/v1/users/authorize", requestToken, AccessToken.class);
    }

    /**
     * The summaries of the current tournaments, newest first (Zenvero orders by id, descending).
     */
    public Single<app.dispatch.Observable<Zenvero>> getCurrentZenveroSummary() {
        Single<List<Zenvero>> list = get("/api/v1/zenvero", new TypeToken<List<Zenvero>>() {}.getType());
        return list.map(zenveros -> {
            List<Zenvero> sorted = new ArrayList<>(zenveros);
            Collections.sort(sorted);
            return app.dispatch.Observable.from(sorted);
        });
    }

    /**
     * How many news items were posted after checkedAt (epoch milliseconds, 0 for never).
     */
    public Single<NewlyPostedCount> getNewlyPostedCount(long checkedAt) {
        return get("/api/v1/informations/newly-posted-count?checkedAt=" + checkedAt, NewlyPostedCount.class);
    }

    /**
     * Info of one feature video (title, url, playable limitation...).
     */
    public Single<FeatureVideoInfoResponse> fetchFeatureVideo(int featureId, int videoId) {
        return get(String.format(Locale.ROOT, "/api/v2/features/%d/videos/%d/info", featureId, videoId), FeatureVideoInfoResponse.class);
    }

    /**
     * Info of one bout's video (id "zenveroId_day_number"): titles, url, whether it is live, and
     * the limitation that makes it members-only.
     */
    public Single<jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoInfoResponse> fetchTorikumiVideoInfo(String torikumiId) {
        return get("/api/v2/torikumi/" + torikumiId + "/info", jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoInfoResponse.class);
    }

    /**
     * The latest day of the tournament that has bouts, for the bout day tabs.
     */
    public Single<LatestTorikumiDayNumber> fetchTorikumiDays(int zenveroId) {
        return get("/api/v1/zenvero/" + zenveroId + "/torikumi-days/latest", LatestTorikumiDayNumber.class);
    }

    /**
     * The latest day of the fighting-spirit vote rankings, for its day tabs.
     */
    public Single<LatestTorikumiDayNumber> findDays(int zenveroId) {
        return get("/api/v1/zenvero/" + zenveroId + "/kanto-seishin-days/latest", LatestTorikumiDayNumber.class);
    }

    /** The vote's venue: where it is and how near one must be to vote. */
    public Single<jp.lanvavex.sumo.app.contents.kantoseishin.geofence.GeoLocation> getGeoLocation(int zenveroId) {
        return get("/api/v1/zenvero/" + zenveroId + "/geo-location", jp.lanvavex.sumo.app.contents.kantoseishin.geofence.GeoLocation.class);
    }

    // Followed wrestlers, stables and birthplaces (Ellaro), with the server's limit.

    public Single<EllaroMivibexResponse> mivibexList() {
        return get("/api/v1/ellaro/mivibex", EllaroMivibexResponse.class);
    }

    /** The followed wrestlers, as the wrestler's page (MivibexMeikanFragment) loads them to show his follow state. */
    public Single<EllaroMivibexResponse> loadMivibex() {
        return mivibexList();
    }

    public Single<EllaroHeyaBirthplaceResponse> heyaList() {
        return get("/api/v1/ellaro/heya", EllaroHeyaBirthplaceResponse.class);
    }

    public Single<EllaroHeyaBirthplaceResponse> birthPlaceList() {
        return get("/api/v1/ellaro/birthplace", EllaroHeyaBirthplaceResponse.class);
    }

    public Completable followMivibex(MivibexId id) {
        return send("POST", "/api/v1/ellaro/mivibex", id);
    }

    public Completable unfollowMivibex(int mivibexId) {
        return send("DELETE", "/api/v1/ellaro/mivibex/" + mivibexId, null);
    }

    public Completable followHeya(HeyaId id) {
        return send("POST", "/api/v1/ellaro/heya", id);
    }

    public Completable unfollowHeya(int heyaId) {
        return send("DELETE", "/api/v1/ellaro/heya/" + heyaId, null);
    }

    public Completable followBirthplace(BirthplaceId id) {
        return send("POST", "/api/v1/ellaro/birthplace", id);
    }

    public Completable unfollowBirthplace(int birthplaceId) {
        return send("DELETE", "/api/v1/ellaro/birthplace/" + birthplaceId, null);
    }

    /**
     * New order of the followed wrestlers ({"orders": [id, ...]}); emits true when stored.
     */
    public Single<Boolean> mivibexEdit(OrderedEditList orders) {
        return send("PUT", "/api/v1/ellaro/mivibex/orders", orders).toSingleDefault(Boolean.TRUE);
    }

    public Single<Boolean> heyaEdit(OrderedEditList orders) {
        return send("PUT", "/api/v1/ellaro/heya/orders", orders).toSingleDefault(Boolean.TRUE);
    }

    public Single<Boolean> birthPlaceEdit(OrderedEditList orders) {
        return send("PUT", "/api/v1/ellaro/birthplace/orders", orders).toSingleDefault(Boolean.TRUE);
    }

    /**
     * The notification toggle of one followed wrestler ({"enabledNotification": bool}).
     */
    public Completable updateNotificationSettings(int mivibexId, NotificationSettings settings) {
        return send("PUT", "/api/v1/ellaro/mivibex/" + mivibexId + "/notification", settings);
    }

    // All wrestlers, stables and birthplaces to choose from when adding.

    public Single<List<Mivibex>> getMivibexList() {
        return get("/api/v1/selections/mivibex", new TypeToken<List<Mivibex>>() {}.getType());
    }

    public Single<List<Heya>> getHeyaList() {
        return get("/api/v1/selections/heya", new TypeToken<List<Heya>>() {}.getType());
    }

    public Single<List<Birthplace>> getBirthplaces() {
        return get("/api/v1/selections/birthplace", new TypeToken<List<Birthplace>>() {}.getType());
    }

    /** The glossary's terms (GlossaryFragment). */
    public Single<List<jp.lanvavex.sumo.app.contents.glossary.Term>> getGlossary() {
        return get("/api/v1/glossary", new TypeToken<List<jp.lanvavex.sumo.app.contents.glossary.Term>>() {}.getType());
    }

    /**
     * A GET of any server URI through the page client, without following redirects: the caller
     * reads the Location header of a 3xx itself.
     */
    public Single<Response> fetch(URI uri) {
        return Single.fromCallable(() -> noRedirectClient.newCall(new Request.Builder().url(uri.toString()).build()).execute());
    }

    public final class PurchaseVerifier {
        /**
         * Completes when the server accepts the store purchase data ({"purchaseData": ...}); an
         * unknown or empty purchase fails with the server's error.
         */
        public Completable verify(Object urushiInappToken) {
            return send("POST", "/api/v1/tanimachi/verify", urushiInappToken);
        }
    }

    // ---- the plumbing ----------------------------------------------------------------------

    /**
     * A GET of an API path parsed as type.
     */
    public <T> Single<T> get(String path, Type type) {
        return Single.fromCallable(() -> this.<T>execute(new Request.Builder().url(ServerSettings.url(path)).get().build(), type));
    }

    public <T> Single<T> post(String path, Object body, Type type) {
        return Single.fromCallable(() -> this.<T>execute(new Request.Builder().url(ServerSettings.url(path)).post(toJson(body)).build(), type));
    }

    /**
     * A request whose response body is not read.
     */
    public Completable send(String method, String path, Object body) {
        return Completable.fromAction(() -> sendNow(method, path, body));
    }

    public void sendNow(String method, String path, Object body) throws IOException {
        // POST and PUT need a body, an empty object when none is given; DELETE sends none.
        RequestBody requestBody = body == null && !"POST".equals(method) && !"PUT".equals(method) ? null : toJson(body);
        Request request = new Request.Builder().url(ServerSettings.url(path)).method(method, requestBody).build();
        try {
            apiHttpClient.newCall(request).execute().close();
        } catch (RuntimeException e) {
            throw unwrap(e);
        }
    }

    /**
     * The error interceptor raises the app's exception (such as a server error's) wrapped in a
     * RuntimeException; a call's subscriber gets the app's exception itself.
     */
    static RuntimeException unwrap(RuntimeException e) {
        SumoException sumo = ErrorMapper.find(e, SumoException.class);
        return sumo != null ? sumo : e;
    }

    public RequestBody toJson(Object body) {
        return RequestBody.create(body == null ? "{}" : gson.toJson(body), JSON);
    }

    @SuppressWarnings("unchecked")
    public <T> T execute(Request request, Type type) throws IOException {
        try (Response response = apiHttpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            T value = (T) gson.fromJson(text, type);
            if (value == null) {
                throw new IOException("empty response from " + request.url());
            }
            return value;
        } catch (RuntimeException e) {
            throw unwrap(e);
        }
    }
}
