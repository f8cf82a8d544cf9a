/*
 * Robolectric tests that drive the Derivees activity only through its views and dialogs. Typing a
 * polynomial into recognizeTxt and clicking recognize fills fctDeriv with the derivative and
 * enables num, denom and go. Go then evaluates that derivative at num/denom, so recognize has to
 * run first. Errors, help and about appear as AlertDialogs, which the tests read back from the
 * most recently created dialog.
 */
package com.selvato.derivees;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DeriveesTest {
	/**
	 * setup() takes the activity through creation to resumed. JUnit makes a new test instance per
	 * method, so each test starts with a fresh activity and disabled value fields.
	 */
	private final Derivees activity = Robolectric.buildActivity(Derivees.class).setup().get();

	private TextView view(int id) {
		return (TextView) activity.findViewById(id);
	}

	/**
	 * Returns whatever fctDeriv holds after the click. On bad input that is leftover text, so the
	 * error tests check the dialog instead.
	 */
	private String recognize(String polynome) {
		view(R.id.recognizeTxt).setText(polynome);
		view(R.id.recognize).performClick();
		return view(R.id.fctDeriv).getText().toString();
	}

	/** The action bar item shown for the given title, an icon without text. */
	private TextView actionItem(int title) {
		ArrayList<View> found = new ArrayList<View>();
		// Items shown as bare icons have no text, so they are matched by a content description
		// equal to the title string. The size check fails if the item is absent or matched twice.
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(title),
				View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		assertEquals(1, found.size());
		return (TextView) found.get(0);
	}

	private String latestMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void startsWithActionBarItemsAndValueFieldsDisabled() {
		for (int title : new int[] {R.string.help, R.string.about, R.string.quit}) {
			// Index 0 is the left drawable. A non-null icon plus empty text means the item is
			// shown as an icon only.
			assertNotNull(actionItem(title).getCompoundDrawables()[0]);
			assertEquals("", actionItem(title).getText().toString());
		}
		assertFalse(view(R.id.num).isEnabled());
		assertFalse(view(R.id.denom).isEnabled());
		assertFalse(view(R.id.go).isEnabled());
	}

	@Test
	public void recognizeShowsDerivativeAndEnablesGo() {
		// Terms come out in ascending degree and the constant 1 drops away: 3x^2 - x + 1 gives -1
		// + 6x.
		assertEquals("Derivée  f'(x) =  -1 + 6 x", recognize("3x^2-x+1"));
		assertTrue(view(R.id.num).isEnabled());
		assertTrue(view(R.id.denom).isEnabled());
		assertTrue(view(R.id.go).isEnabled());
	}

	@Test
	public void recognizeReadsLeadingMinusFractionsPlainXAndMissingDegrees() {
		// The spaced leading minus binds to x^3, giving -3 x^2, and a negative term is still
		// joined with "+". 2/3x gives a fractional coefficient.
		assertEquals("Derivée  f'(x) =  2/3 + -3 x^2", recognize(" - x^3 + 2/3x"));
		assertEquals("Derivée  f'(x) =  1", recognize("x+7"));
		// The two x^2 terms merge into 2x^2, whose derivative is 4 x.
		assertEquals("Derivée  f'(x) =  2 + 4 x", recognize("x^2+2x+x^2"));
	}

	@Test
	public void goEvaluatesDerivativeAtFraction() {
		recognize("3x^2-x+1");
		view(R.id.num).setText("2");
		view(R.id.denom).setText("4");
		view(R.id.go).performClick();
		// 2/4 is shown reduced as 1/2, and -1 + 6·1/2 = 2.
		assertEquals("f'(1/2) = 2", view(R.id.deriv).getText().toString());
		view(R.id.denom).setText("");
		view(R.id.go).performClick();
		assertEquals(activity.getString(R.string.errorMess), latestMessage());
	}

	@Test
	public void badCoefficientShowsError() {
		// A letter inside the coefficient is rejected.
		recognize("3ax^2");
		assertEquals(activity.getString(R.string.errorMess), latestMessage());
		for (String polynome : new String[] {"x^", "x/2"}) {
			// Clearing the latest dialog makes each assertion see the dialog raised by this input,
			// not one left over from the previous one.
			ShadowAlertDialog.reset();
			recognize(polynome);
			assertEquals(activity.getString(R.string.errorMess), latestMessage());
			assertFalse(view(R.id.go).isEnabled());
		}
	}

	@Test
	public void helpShowsMessageAndOkClosesIt() {
		actionItem(R.string.help).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.helpMess), latestMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dismissal runs through the main looper, so it is idled before isShowing is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aboutSiteButtonOpensSite() {
		actionItem(R.string.about).performClick();
		assertEquals(activity.getString(R.string.aboutMess), latestMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Pops the intent recorded when the site button called startActivity.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://derivees.example/", intent.getDataString());
	}

	@Test
	public void quitKillsProcess() {
		actionItem(R.string.quit).performClick();
		// Under Robolectric the kill is only recorded against the pid, which lets the test go on
		// to check it.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
