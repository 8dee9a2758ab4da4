/*
 * Launches the compiled Screen1 activity under Robolectric and checks what the screen builds and
 * how its events behave, through its views, its environments and the dialogs Robolectric records.
 * Each test calls start for a fresh activity. The helpers treat the content layout's first child
 * as the Generate Random String button and take the most recently shown AlertDialog as the current
 * one. After every dialog button press they idle the main looper, so that queued click work has
 * run. The latest dialog is simply whatever was shown last, so a test must read it right after the
 * action that should open it.
 */
package io.miredex.diego_barreiro_perez.clouddb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.appinventor.components.runtime.EventDispatcher;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    /**
     * A regex class of the 26 lowercase letters and 10 digits. Appending a quantifier such as {12}
     * makes matches() require a whole string of exactly that many of these characters.
     */
    private static final String CHARS = "[qwertyuiopasdfghjklzxcvbnm1234567890]";

    /** Starts the app as Android would: the manifest's launcher activity. */
    private static Screen1 start() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent resolves the activity that the manifest marks as launcher, so this
        // fails unless Screen1 is that activity. setup() takes it through create, start and
        // resume, so Form.onCreate and the screen's $define have run before get returns.
        return Robolectric.buildActivity(Screen1.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    private static LinearLayout layout(Screen1 screen) {
        // The content view's only child is the vertical LinearLayout that Form.onCreate installs.
        // Components add their views to it in creation order, so child 0 is the first one made.
        return (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static AlertDialog latestDialog() {
        // Null when no dialog has been shown in this test; otherwise the last one shown, even
        // after it has been dismissed.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // AlertDialog hands a button's listener call and its dismissal to the main thread's
        // handler. Without idling, the listener and any dialog it opens would not have run yet
        // when the caller reads latestDialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks Generate Random String, picks length and presses OK: gives the Output dialog. */
    private static AlertDialog generate(Screen1 screen, int length) {
        ((Button) layout(screen).getChildAt(0)).performClick();
        // The click dispatches Click at once, so the picker is already the latest dialog here.
        AlertDialog picker = latestDialog();
        ((NumberPicker) shadowOf(picker).getView()).setValue(length);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        // OK fires NumberPickerSelection with the chosen value; the Output dialog it leads to is
        // now the latest.
        return latestDialog();
    }

    @Test
    public void startsScreen1WithItsButtonAndNotifier() {
        Screen1 screen = start();
        assertEquals("Screen1", screen.getTitle().toString());
        // In the Form stub this combination can only come from AlignHorizontal(3) together with
        // AlignVertical(2).
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, layout(screen).getGravity());
        Button button = (Button) layout(screen).getChildAt(0);
        assertEquals("Generate Random String", button.getText().toString());
        // Each component is both a field and an entry of the form environment under its symbol;
        // assertSame requires the very same object in both places.
        assertSame(screen.Button1, screen.lookupInFormEnvironment(Screen1.button1Symbol));
        assertSame(screen.Notifier1, screen.lookupInFormEnvironment(Screen1.notifier1Symbol));
        // The chars global holds exactly the characters that CHARS accepts.
        assertEquals("qwertyuiopasdfghjklzxcvbnm1234567890", screen.global$Mnvar$Mnenvironment.get(Screen1.charsSymbol));
        assertTrue(screen.global$Mnvar$Mnenvironment.isBound(Screen1.randomStringSymbol));
        assertSame(screen, Screen1.screenInstance);
        // Nothing is shown at startup; a dialog appears only after the button is clicked.
        assertEquals(null, latestDialog());
    }

    @Test
    public void buttonOpensNumberPickerWhoseChoiceGivesRandomStringOfThatLength() {
        Screen1 screen = start();
        ((Button) layout(screen).getChildAt(0)).performClick();
        AlertDialog picker = latestDialog();
        assertEquals("Length", shadowOf(picker).getTitle().toString());
        NumberPicker numbers = (NumberPicker) shadowOf(picker).getView();
        // The length ranges from 1 to 100 and starts at 8, so generate(screen, 1) exercises the
        // lowest allowed length.
        assertEquals(1, numbers.getMinValue());
        assertEquals(100, numbers.getMaxValue());
        assertEquals(8, numbers.getValue());
        assertEquals("Cancel", picker.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // ShowNumberPicker gives Cancel no listener, so pressing it only dismisses the dialog. No
        // event fires and no new dialog is shown, which is why the latest dialog is still the
        // picker.
        press(picker, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(picker.isShowing());
        assertSame(picker, latestDialog());

        AlertDialog output = generate(screen, 12);
        assertEquals("Output", shadowOf(output).getTitle().toString());
        assertEquals("OK", output.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        String first = shadowOf(output).getMessage().toString();
        // matches() must cover the whole message, so only 12 characters from the set may appear,
        // with no spaces, quotes or other text around them.
        assertTrue(first, first.matches(CHARS + "{12}"));
        String second = shadowOf(generate(screen, 12)).getMessage().toString();
        assertTrue(second, second.matches(CHARS + "{12}"));
        // If each character is drawn evenly from 36, two 12-character strings coincide with chance
        // 1 in 36^12, so this check does not fail by luck in practice.
        assertNotEquals(first, second);
        assertTrue(shadowOf(generate(screen, 1)).getMessage().toString().matches(CHARS));
    }

    @Test
    public void failingHandlerShowsRuntimeErrorAlertThatEndsTheApp() throws Throwable {
        Screen1 screen = start();
        // Sends the selection as the text "abc" instead of a number. runtime.coerce can read it
        // neither as an integer nor as a double, so callYailPrimitive signals a YailRuntimeError
        // whose type names <=. The false result shows that the screen caught the failure rather
        // than reporting the event as handled.
        assertFalse(EventDispatcher.dispatchEvent(screen.Notifier1, "NumberPickerSelection", 0, "abc"));
        AlertDialog alert = latestDialog();
        // The alert takes its title from the error type and its message from the error text.
        assertEquals("Bad arguments to <=", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().contains("<="));
        assertEquals("End Application", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // RuntimeErrorAlert's neutral button calls finish on the activity, which isFinishing
        // reports once the looper has run the click.
        press(alert, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(screen.isFinishing());

        // For an exception that is not a YailRuntimeError, the title here is Runtime Error and the
        // message is the exception's own.
        screen.process$Mnexception.apply1(new IllegalStateException("broken"));
        assertEquals("Runtime Error", shadowOf(latestDialog()).getTitle().toString());
        assertEquals("broken", shadowOf(latestDialog()).getMessage().toString());

        // RetValManager.sendError writes "error: " followed by the text through Log.e, and
        // ShadowLog keeps such entries for the check below.
        screen.sendError("lost");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("lost")));
    }

    @Test
    public void screenProceduresAnswerWhenAppliedAsSchemeProcedures() throws Throwable {
        Screen1 screen = start();
        // readResolve gives the interned symbol, so symbols with equal names are the same object,
        // which the assertSame checks rely on.
        SimpleSymbol unbound = (SimpleSymbol) new SimpleSymbol("Nowhere").readResolve();
        // A one-element applyN goes the same way as apply1, so this is the one-argument lookup.
        assertSame(screen.Button1, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {Screen1.button1Symbol}));
        // An unbound name gives #f by default, or the second argument when one is passed.
        assertSame(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(unbound));
        assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(unbound, "default"));
        assertSame(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(Screen1.button1Symbol));
        assertSame(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(unbound));

        // A plain string where a symbol is expected is rejected. The "#1" in the message marks the
        // first argument as the one of the wrong type.
        WrongType wrongType = assertThrows(WrongType.class, () -> screen.add$Mnto$Mnform$Mnenvironment.apply2("Nowhere", 1));
        assertTrue(wrongType.getMessage(), wrongType.getMessage().contains("#1"));
        // The rejected call bound nothing, so the name is still unbound.
        assertSame(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(unbound));
        screen.add$Mnto$Mnform$Mnenvironment.apply2(unbound, "here");
        assertEquals("here", screen.lookup$Mnin$Mnform$Mnenvironment.apply1(unbound));
        // is-bound-in-form-environment takes one argument; a call with two matches no arity and
        // fails.
        assertThrows(IllegalArgumentException.class, () -> screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply2(unbound, unbound));

        // The handler for the component name and event name is the screen's Button1$Click
        // procedure itself.
        assertSame(screen.Button1$Click, screen.lookup$Mnhandler.apply2("Button1", "Click"));
        // Dispatching through the screen's own procedure runs the Click handler, so the Length
        // picker opens just as it does on a real click.
        assertSame(Boolean.TRUE, screen.dispatchEvent.apply4(screen.Button1, "Button1", "Click", new Object[0]));
        assertEquals("Length", shadowOf(latestDialog()).getTitle().toString());
        // Symbols are joined by name: Screen1 and Button1 give the interned symbol Screen1Button1.
        assertSame(new SimpleSymbol("Screen1Button1").readResolve(), Screen1.symbolAppend(new Object[] {Screen1.screen1Symbol, Screen1.button1Symbol}));
    }
}
