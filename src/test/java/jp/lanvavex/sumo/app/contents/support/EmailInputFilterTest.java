/*
 * Checks that EmailInputFilter on an EditText takes an address made of letters, dots, plus,
 * at-sign and digits, and refuses a chunk holding other characters.
 */
package jp.lanvavex.sumo.app.contents.support;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmailInputFilterTest {

    @Test
    public void emailFieldTakesAddressCharactersAndRefusesOthers() {
        EditText email = new EditText(RuntimeEnvironment.getApplication());
        email.setFilters(new InputFilter[]{new EmailInputFilter()});

        email.append("taro.yamada+sumo@example.jp");
        assertEquals("taro.yamada+sumo@example.jp", email.getText().toString());

        // The whole appended chunk is refused, not only its bad characters, so even the x is not
        // added and the text stays unchanged.
        email.append("あ x");
        assertEquals("taro.yamada+sumo@example.jp", email.getText().toString());
    }
}
