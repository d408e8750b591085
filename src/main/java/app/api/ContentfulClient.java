package app.api;

import com.contentful.java.cda.CDAClient;
import com.contentful.java.cda.QueryOperation;
import com.contentful.java.cda.TransformQuery;

/**
 * The columns' client of the Contentful delivery API (content types "blog" and "blogPost"), on
 * the real SDK. Space and token are placeholders; the system property {@code sumo.contentful}
 * (for example "http://127.0.0.1:8080/") points it at another endpoint than Contentful's own.
 */
public final class ContentfulClient {
    public static final String ENDPOINT_PROPERTY = "sumo.contentful";
    public static final String SPACE = "PLACEHOLDER_SPACE";
    public static final String TOKEN = "PLACEHOLDER_TOKEN";

    public final CDAClient cdaClient;

    public ContentfulClient() {
        CDAClient.Builder builder = CDAClient.builder().setSpace(SPACE).setToken(TOKEN);
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (endpoint != null) {
            builder.setEndpoint(endpoint.endsWith("/") ? endpoint : endpoint + "/");
        }
        this.cdaClient = builder.build();
    }

    /**
     * Only the articles published for this store (Google Play).
     */
    public static <T> TransformQuery<T> applyStoreFilter(TransformQuery<T> query) {
        return (TransformQuery<T>) query.where("fields.isGooglePlay", QueryOperation.IsEqualTo, "true");
    }
}
