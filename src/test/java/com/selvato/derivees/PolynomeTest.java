/*
 * Checks Polynome on 1 + 2x^2, built from Monome terms given out of order. derivee, evaluer,
 * replaceX and integrale should all give terms sorted by degree with coefficients in lowest terms.
 */
package com.selvato.derivees;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs on Robolectric, which serves the android.util.Log that replaceX calls. */
@RunWith(RobolectricTestRunner.class)
public class PolynomeTest {
	/** 1 + 2x^2, given out of order. */
	private final Polynome p = new Polynome(new Monome[] {
			new Monome(2, new Fraction(2, 1)), new Monome(0, new Fraction(1, 1))});
	private final Fraction half = new Fraction(1, 2);

	@Test
	public void derivesEvaluatesAndIntegratesInLowestTerms() {
		assertEquals(" 0 + 4 x", p.derivee().toString());
		assertEquals("3/2", p.evaluer(half).toString());
		assertEquals("3/2", p.replaceX(half).toString());
		assertEquals(" 0 + 1 x + 2/3 x^3", p.integrale().toString());
		// From 0 to 1, the integral of 1 + 2x^2 is 1 + 2/3 = 5/3.
		assertEquals("5/3", p.integrale(new Fraction(0, 1), new Fraction(1, 1)).toString());
	}
}
