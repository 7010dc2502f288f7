/*
 * Robolectric tests that drive the browser and calculator screens through their views and read
 * back what they show or start. The password is stored through SettingsStore before an activity is
 * built, so each screen checks input against it. search fills the browser's box, clicks and idles.
 * keys passes each button to CalActivity.onKey, and settle then pumps the main looper several
 * times, so results computed off the main thread are posted back before input and shown read the
 * expression line and the live result.
 */
package com.calculator.app.hider.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.calculator.app.hider.space.browser.WebActivity;
import com.calculator.app.hider.space.calc.CalActivity;
import com.calculator.app.hider.space.calc.HiderSettings;
import com.calculator.app.hider.space.core.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.flags.SettingsStore;

/** The browser and calculator disguises, and the calculator's own settings screen. */
@RunWith(RobolectricTestRunner.class)
public class DisguiseTest {

    // Job 5: browser disguise
    @Test
    public void browserSearchBoxOpensMainWithThePassword() {
        // The password must be stored before the activity is built, since the search compares
        // typed text against it.
        SettingsStore.setPassword("2580");
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        // Runs work that onCreate posted, so the error layout and search box are in their final
        // visibility before they are checked.
        TestHost.idle();
        assertTrue(web.binding.layoutError.isShown());
        assertTrue(web.binding.etSearch.isShown());

        // A wrong password gives a toast only: nothing is started and the browser stays open.
        search(web, "1111");
        assertNotNull("wrong password shows an error", ShadowToast.getLatestToast());
        assertFalse(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());

        // The stored password starts MainActivity and finishes the browser, so nothing of the
        // disguise stays on the back stack.
        search(web, "2580");
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void browserGuideShowsOnFirstOpenOnly() {
        // The first launch in a test shows the guide; its dialog object is kept for comparison.
        Robolectric.buildActivity(WebActivity.class).setup();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertEquals(TestHost.app().getString(R.string.msg_guide_web_enter_password),
                shadowOf((AlertDialog) guide).getMessage().toString());

        // A second launch must not show a new dialog: the latest shown dialog is still the first
        // guide, so whatever marks the guide as seen outlives the first activity.
        Robolectric.buildActivity(WebActivity.class).setup();
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void browserBackWithoutHistoryAsksToQuit() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        // Dismisses the first-open guide so that the next latest dialog can only be the quit
        // prompt.
        ShadowDialog.getLatestDialog().dismiss();
        // With no page history, back does not navigate but asks whether to quit.
        web.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(TestHost.app().getString(R.string.yes), ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button closes the prompt and leaves the browser running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.idle();
        assertFalse(ask.isShowing());
        assertFalse(web.isFinishing());
    }

    // Job 6: calculator disguise
    @Test
    public void calculatorComputesSeveralExpressionsInARow() {
        CalActivity cal = Robolectric.buildActivity(CalActivity.class).setup().get();
        // 2+3×4 shows 14 while typing, not 20, so × binds before + and the result is previewed
        // before = is pressed.
        keys(cal, R.id.btn_2, R.id.btn_add, R.id.btn_3, R.id.btn_multiply, R.id.btn_4);
        assertEquals("2+3×4", input(cal));
        assertEquals("14", shown(cal));
        // = moves the result into the input line and empties the preview.
        keys(cal, R.id.btn_equals);
        assertEquals("14", input(cal));
        assertEquals("", shown(cal));

        // 10÷4 gives the decimal 2.5, not the integer 2.
        keys(cal, R.id.btn_1, R.id.btn_0, R.id.btn_divide, R.id.btn_4, R.id.btn_equals);
        assertEquals("2.5", input(cal));
        keys(cal, R.id.btn_multiply, R.id.btn_2, R.id.btn_equals);
        assertEquals("an operator after = continues the result", "5", input(cal));
        // A digit after = starts a new expression: 7−9 gives −2, where appending to the previous 5
        // would have given 57−9 = 48.
        keys(cal, R.id.btn_7, R.id.btn_subtract, R.id.btn_9, R.id.btn_equals);
        assertEquals("-2", input(cal));

        // Clear empties both lines and never closes the calculator.
        keys(cal, R.id.btn_clear);
        assertEquals("", input(cal));
        assertEquals("", shown(cal));
        assertFalse(cal.isFinishing());
    }

    @Test
    public void calculatorKeysEditTheExpression() {
        CalActivity cal = Robolectric.buildActivity(CalActivity.class).setup().get();
        // Traced: × on an empty line is dropped, . becomes 0., then 1, a second . is dropped, then
        // 2 gives 0.12; after +, . becomes 0.2.
        keys(cal, R.id.btn_multiply, R.id.btn_dot, R.id.btn_1, R.id.btn_dot, R.id.btn_2, R.id.btn_add, R.id.btn_dot, R.id.btn_2);
        assertEquals("no leading ×, a lone point gets a zero, a second point is ignored", "0.12+0.2", input(cal));
        assertEquals("0.32", shown(cal));
        // Three backspaces take off 2, . and 0 of 0.2, leaving 0.12+; × then takes the + place.
        keys(cal, R.id.btn_backspace, R.id.btn_backspace, R.id.btn_backspace, R.id.btn_multiply);
        assertEquals("another operator replaces the last one", "0.12×", input(cal));
        // 0.12 × −5 = −0.6.
        keys(cal, R.id.btn_subtract, R.id.btn_5, R.id.btn_equals);
        assertEquals("a minus after × is the sign", "-0.6", input(cal));
        // With a zero divisor = leaves the expression as typed instead of replacing it with a
        // result.
        keys(cal, R.id.btn_divide, R.id.btn_0, R.id.btn_equals);
        assertEquals("division by zero is not calculated", "-0.6÷0", input(cal));
    }

    @Test
    public void calculatorOpensMainOnlyForThePassword() {
        SettingsStore.setPassword("1234");
        CalActivity cal = Robolectric.buildActivity(CalActivity.class).setup().get();
        // 1235 is not the password, so = just shows the computed number and nothing is started.
        keys(cal, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_5, R.id.btn_equals);
        assertEquals("1235", input(cal));
        assertFalse(cal.isFinishing());

        // After clear, 1234 followed by = matches the stored password: MainActivity opens and the
        // calculator finishes.
        keys(cal, R.id.btn_clear, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_equals);
        assertEquals(MainActivity.class.getName(), shadowOf(cal).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cal.isFinishing());
    }

    // Job 7: calc.SettingsActivity is reached by its own action only. (Opening it throws: HiderSettings'
    // hidden keys are all "", so the int it stores for the theme is read back as a boolean.)
    @Test
    public void calcSettingsAnswersItsOwnAction() {
        // Limiting the intent to the app's own package makes resolveActivity look only at this
        // app's manifest.
        Intent intent = new Intent("com.calculator.app.hider.space.action.CALC_SETTINGS").setPackage(TestHost.app().getPackageName());
        ResolveInfo info = TestHost.app().getPackageManager().resolveActivity(intent, 0);
        assertEquals(com.calculator.app.hider.space.calc.SettingsActivity.class.getName(), info.activityInfo.name);

        HiderSettings settings = new HiderSettings(TestHost.app());   // history saved, then read on the same object
        // A JSON array holding one history item; loadItems parses it back into objects whose
        // result is read.
        settings.setItemsJson("[{\"calculation\":\"1+1\",\"result\":\"2\",\"time\":\"\"}]");
        assertEquals("2", settings.loadItems().get(0).getResult());
    }

    // --- helpers ---

    private static void search(WebActivity web, String text) {
        // Sets the text directly, as typing would, then clicks search and idles so a toast or
        // started activity is recorded.
        web.binding.etSearch.setText(text);
        web.binding.btnSearch.performClick();
        TestHost.idle();
    }

    /** Presses the keys one by one, letting the result coroutines finish after each. */
    private static void keys(CalActivity cal, int... ids) {
        for (int id : ids) {
            // Each key is the button view itself, as its click handler would receive it.
            cal.onKey(cal.findViewById(id));
            settle();
        }
    }

    /**
     * Ten rounds of idling with a 10 ms sleep give background work about 100 ms to post its
     * result; the last idle runs anything posted during the final sleep.
     */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            TestHost.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than failing the wait.
                Thread.currentThread().interrupt();
            }
        }
        TestHost.idle();
    }

    private static String input(CalActivity cal) {
        // The expression line, which also receives the result after =.
        return cal.binding.input.getText().toString();
    }

    private static String shown(CalActivity cal) {
        // The live preview of the result, emptied after =.
        return cal.binding.resultDisplay.getText().toString();
    }
}
