/*
 * Holds one term as an integer exponent and a Fraction coefficient, printed with a leading space
 * as c, c x or c x^n.
 */
package com.selvato.derivees;

class Monome 
{
	private  int exposant;
	private Fraction coefficient;

	public Monome(int exp, Fraction frac) 
	{
		this.exposant = exp;
		this.coefficient = frac;
	}
	
	public String toString ()
	{
		if(exposant == 0) return " "+coefficient;
		else if (exposant == 1) return " "+coefficient+" x";
		else return " "+coefficient+" x^"+exposant;
	}
	
	public int getexp()
	{
		return exposant;
	}

	public Fraction getcoef()
	{
		return coefficient;
	}
	
}
