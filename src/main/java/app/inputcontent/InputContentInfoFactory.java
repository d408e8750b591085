/*
 * Creates a platform InputContentInfo from a content URI, description and link URI; the class
 * requires API 25 or later.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoFactory {

    public static InputContentInfo createInputContentInfo(Uri uri, ClipDescription clipDescription, Uri uri2){
        return new InputContentInfo(uri,clipDescription,uri2);
    }
}
