package jp.lanvavex.sumo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every layout of the app inflates with the app's theme, and each data-bound layout gets a binding that binds all its tagged views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesAndItsBindingFindsItsViews() throws Exception {
        inflateAll();
    }

    @Test
    @Config(qualifiers = "ja")
    public void everyJapaneseLayoutInflatesAndItsBindingFindsItsViews() throws Exception {
        inflateAll();
    }

    static void inflateAll() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        for (String file : new File("src/main/res/layout").list()) {
            if (new String(Files.readAllBytes(new File("src/main/res/layout", file).toPath())).contains("<fragment")) {
                continue; // a layout that holds a fragment is inflated by its own screen (StartTest: the portal)
            }
            Field layout = R.layout.class.getField(file.replace(".xml", ""));
            int id = layout.getInt(null);
            try {
                View view = inflater.inflate(id, new FrameLayout(activity), true);
                if (DataBinderMapperImpl.layoutIdToIndex.get(id) > 0) {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(activity), false);
                    assertNotNull(binding);
                    untagged(binding.getRoot(), layout.getName() + ": " + binding.getClass().getSimpleName(), failed);
                }
                assertNotNull(view);
            } catch (RuntimeException | AssertionError e) {
                failed.add(layout.getName() + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /** A binding clears the tag of each view it binds: a view still tagged is one it did not find. */
    static void untagged(View view, String binding, List<String> failed) {
        if (view.getTag() instanceof String && ((String) view.getTag()).matches("binding_\\d+|layout.*")) {
            failed.add(binding + " left " + view.getTag());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            untagged(((ViewGroup) view).getChildAt(i), binding, failed);
        }
    }
}
