package app.config;

/**
 * Fixed texts of the app: LABEL is the application name that the server's pages carry in their
 * application-name meta tag.
 */
public final class AppStrings {
    public static final String LABEL = "sumo";

    private AppStrings() {
    }
}
