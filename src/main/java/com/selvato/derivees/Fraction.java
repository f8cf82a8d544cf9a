/*
 * Exact rational arithmetic on two ints, used for polynomial coefficients and for the point where
 * the derivative is evaluated. Every operation builds its result through the constructor, which
 * reduces it by the gcd from found_pgcd. valueOf parses user text. On text it cannot read, it
 * shows an error dialog in the given Context and returns null, which callers must check.
 */
package com.selvato.derivees;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Fraction 
{
	
	private int numerateur;
	private int denominateur;

	public Fraction(int a, int b) 
	{
		numerateur = a;
		denominateur = b;
		// Dividing by the gcd keeps the fraction reduced, so 6/4 becomes 3/2. When the gcd loop
		// never runs, as for 0/5, the gcd is 1 and the value stays as given. The gcd takes the
		// denominator's sign, so the sign goes on the numerator: -2/2 becomes -1.
		int p = Math.abs(found_pgcd());
		if (denominateur < 0) p = -p;
		numerateur = numerateur / p;
		denominateur = denominateur / p;
	}

	/**
	 * Euclid's algorithm on the two fields, larger first: for 12/8 the remainders are 4 then 0, so
	 * it returns 4.
	 */
	public int found_pgcd() 
	{
		int a;
		int b;
		int r;
		int pgcd = 1;

		if (numerateur < denominateur) 
			{
			a = denominateur;
			b = numerateur;
		} 
		else 
		{
			a = numerateur;
			b = denominateur;
		}
		while (b != 0) 
		{
			pgcd = b;
			r = a % b;
			a = b;
			b = r;
		}
		return pgcd;
	}

	public Fraction addition(Fraction frac2) 
	{
		int b = denominateur*frac2.denominateur;
		// Cross-multiplies and lets the constructor reduce: 1/2 + 1/3 gives (3 + 2)/6 = 5/6.
		int a = numerateur*frac2.denominateur+frac2.numerateur*denominateur ;
		Fraction fractadd = new Fraction(a,b);
		return fractadd;
	}

	public Fraction soustraction(Fraction frac2) 
	{
		int b = denominateur*frac2.denominateur;
		int a = numerateur*frac2.denominateur-frac2.numerateur*denominateur ;
		Fraction fractsous = new Fraction(a,b);
		return fractsous;
	}

	public Fraction multiplication(Fraction frac2) 
	{
		int b = denominateur*frac2.denominateur;
		int a = numerateur*frac2.numerateur;
		Fraction fracmulti = new Fraction(a,b);
		return fracmulti;
	}

	public Fraction division(Fraction frac2) 
	{
		// Multiplies by the reciprocal of frac2: 1/2 divided by 3/4 gives 4/6, reduced to 2/3.
		int a = numerateur*frac2.denominateur;
		int b = denominateur*frac2.numerateur;
		Fraction fracdiv = new Fraction(a,b);
		return fracdiv;
	}

	public Fraction exposant(int exp) 
	{
		int a=1;
        int b=1; 
		// Raises numerator and denominator separately; exp 0 gives 1, and (2/3)^2 gives 4/9.
		for(int i=0; i<exp; i++)
		{
			a=a*numerateur;
			b=b*denominateur;
		}
		Fraction fracexp = new Fraction(a,b);
		return fracexp;
	}
	
	public String toString()
	{
		// Prints the numerator alone when the denominator is 1 or the numerator is 0.
		if(denominateur != 1 && numerateur != 0)
			return numerateur+"/"+denominateur;
		else return ""+numerateur;
	}
	
	public double toDouble()
	{
		// The cast applies before dividing, so 1/2 gives 0.5 rather than integer 0.
		return (double) numerateur/denominateur;
	}

	public static Fraction valueOf(String text,Context con)
	{
		int position,num=0,denom=1;

		try
		{
	    	 if (!text.contains("/"))			// cas d'un entier seul
	    	 {
	    		 if(text.length() < 1) num = 1;
	    		 else if(text.equals("-")) num = -1;
	    		 else num = Integer.valueOf(text);
	    		 denom = 1;
			 } 
	    	 else						// cas du type "x/y"
	    	 {
	    		 // Splits at the first slash, so "3/4" gives 3 and 4; any further slash lands in
	    		 // the denominator text and fails to parse.
	    		 position = text.indexOf("/");
	    		 num = Integer.valueOf(text.substring(0, position));
	    		 denom = Integer.valueOf(text.substring(position+1, text.length()));
	    	 }
		}
		catch (NumberFormatException e)			// traitement des cas aberrants
         {
         	AlertDialog.Builder builder = new AlertDialog.Builder(con);
            builder.setMessage(R.string.errorMess)
                 .setCancelable(true)
                 .setPositiveButton("Ok",
                         new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int id) {
                                 dialog.cancel();
                             }
                         }
                 );
            
            AlertDialog alert = builder.create();
            alert.show();        	
            return null;
		}
		return new Fraction(num,denom);
	}
	
}
