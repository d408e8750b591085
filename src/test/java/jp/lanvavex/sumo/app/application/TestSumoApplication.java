package jp.lanvavex.sumo.app.application;

import image.ImageLoader;

/**
 * Robolectric creates this in place of SumoApplication (it looks for "Test" + the manifest's application
 * class). Robolectric keeps static fields between tests while it creates a new application for each, so
 * the image loader's singleton, which SumoApplication.onCreate refuses to replace, is cleared before it runs.
 */
public class TestSumoApplication extends SumoApplication {

    public TestSumoApplication() {
        ImageLoader.singleton = null;
    }
}
