/*
 * Puts one interface, InfoImpl, over rich keyboard content: content URI, description, optional
 * link URI and a permission request. Api25Impl delegates to the platform InputContentInfo, while
 * BaseImpl stores the three values, returns null for the platform object and does nothing on
 * requestPermission. The three-argument constructor picks between them by SDK level, and the other
 * constructor takes an existing Api25Impl.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

import app.shortcut.ShortcutCompat;

public final class InputContentInfoCompat {
    public final InfoImpl impl;

    public interface InfoImpl{
        Uri getContentUri();

        ClipDescription getDescription();

        Object getInputContentInfo();

        Uri getLinkUri();

        void requestPermission();
    }

    /**
     * Used when a platform InputContentInfo already exists, as ContentInputConnection does on API
     * 25 and later.
     */
    public InputContentInfoCompat(Api25Impl impl2){
        this.impl=impl2;
    }

    public InputContentInfoCompat(Uri uri, ClipDescription clipDescription, Uri uri2) {
        if(Build.VERSION.SDK_INT>= 25){
            this.impl=new Api25Impl(uri,clipDescription,uri2);
        }else {
            this.impl=new BaseImpl(uri,clipDescription,uri2);
        }
    }

    public static final class BaseImpl implements InfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public BaseImpl(Uri uri, ClipDescription clipDescription, Uri uri2){
            this.contentUri=uri;
            this.description=clipDescription;
            this.linkUri=uri2;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Object getInputContentInfo() {
            // There is no platform object in this variant, so callers such as handleCommit get
            // null here.
            return null;
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public final void requestPermission() {
        }
    }

    public static final class Api25Impl implements InfoImpl {
        public final InputContentInfo info;

        /**
         * Takes Object but casts at once, so anything other than an InputContentInfo fails here
         * with ClassCastException.
         */
        public Api25Impl(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        @Override
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public final Object getInputContentInfo() {
            return this.info;
        }

        @Override
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public final void requestPermission() {
            this.info.requestPermission();
        }

        public Api25Impl(Uri uri, ClipDescription clipDescription, Uri uri2){
            ShortcutCompat.prepare();
            this.info=InputContentInfoFactory.createInputContentInfo(uri,clipDescription,uri2);
        }
    }
}
