package screenshot;

import java.io.File;

import app.util.function.ValueConsumer;

/**
 * Steps on the files of the share folder, picked by kind. 0: an earlier share image is deleted
 * before a new one is written (a failed delete is left as it is).
 */
public final class FileAction implements ValueConsumer<Object> {
    public final int kind;

    public FileAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object file) {
        ((File) file).delete();
    }
}
