/*
 * Stores a polynomial densely, so after construction poly[i] holds the term of degree i, with zero
 * coefficients filling gaps. derivee, integrale and replaceX rely on that index-equals-degree
 * layout. They build their results through the same constructor, which also merges repeated
 * degrees.
 */
package com.selvato.derivees;

import android.util.Log;

public class Polynome
{
	private Monome[] poly;
	public Polynome(Monome[] monomes)
	{
		int max_exp = 0;
		int min_exp = 0;
		Monome[] classer;
		int i;
		for(i=0; i<monomes.length; i++)
		{
			if(max_exp < monomes[i].getexp())
				max_exp = monomes[i].getexp();
			if(min_exp > monomes[i].getexp())
				min_exp = monomes[i].getexp();
		}
		
		classer = new Monome[max_exp-min_exp+1];
		for(i=0; i<monomes.length; i++)
		{
			// Terms of the same degree are added together.
			if(classer[monomes[i].getexp()]==null)
				classer[monomes[i].getexp()]=monomes[i];
			else
				classer[monomes[i].getexp()]=new Monome(monomes[i].getexp(),classer[monomes[i].getexp()].getcoef().addition(monomes[i].getcoef()));
		}
	
		for(i=0;i<classer.length;i++)
		{
			if(classer[i]==null)
			{
				// For 3x^2 + 5, slot 1 becomes 0 x.
				classer[i] = new Monome(i,new Fraction(0,1));
			}
		}
	
		this.poly=new Monome[classer.length];
		for(i=0;i<classer.length;i++)
		{
			this.poly[i]=new Monome(classer[i].getexp(),classer[i].getcoef());	
		}
		

	}
	
	public Fraction evaluer(Fraction nb)
	{
		Fraction evalu=new Fraction(0,1);
		for( int i=0;i<this.poly.length; i++)
		{
			// Sums coefficient times nb to each degree: 3x^2 + 5 at 1/2 gives 3/4 + 5 = 23/4.
			evalu=evalu.addition(this.poly[i].getcoef().multiplication(nb.exposant(this.poly[i].getexp())));
		}
		return evalu;
	}
	
	public Polynome derivee ()
	{
		// Drops the constant and maps degree i to degree i-1 with coefficient times i, so [5, 0 x,
		// 3 x^2] becomes [0, 6 x].
		Monome[] m = new Monome[this.poly.length-1];
		Fraction f;
		Monome a;
		Polynome p;
		for(int i= 1;i<this.poly.length;i++ )
			{			
			f = new Fraction(this.poly[i].getexp(),1);
			a = new Monome(this.poly[i].getexp()-1,this.poly[i].getcoef().multiplication(f));
			m[i-1]=a;
			}
		p = new Polynome(m);
		return p;		
	}
	
	public Polynome integrale()
	{
		Monome[] m=new Monome[this.poly.length];
		Fraction f ;
		Monome a;
		Polynome p;
		for(int i= 0;i<poly.length;i++ )
			{			
			f = new Fraction(this.poly[i].getexp()+1,1);
			// Each term moves up one degree with its coefficient divided by the new degree, so 6 x
			// becomes 3 x^2.
			a = new Monome(this.poly[i].getexp()+1,this.poly[i].getcoef().division(f));
			m[i]=a;
			}

		p = new Polynome(m);
		return p;
	}
	
	public Fraction integrale(Fraction borne_inf,Fraction borne_sup)
	{

		Fraction temp1,temp2;
		temp1 = this.integrale().evaluer(borne_inf);
		temp2 = this.integrale().evaluer(borne_sup);
		return temp2.soustraction(temp1);
	}
	
	public Fraction replaceX(Fraction x)
	{
		Fraction[] result = new Fraction[poly.length+1];
		Fraction resultat = new Fraction(0,1);
		Log.i("Derivees","resultat[1] = "+resultat);	
		result[0] = poly[0].getcoef();
		resultat = resultat.addition(result[0]);
		Log.i("Derivees","resultat[2] = "+resultat);	
		for(int i=1; i<poly.length; i++)
		{
			result[i] = x;
			// Each power starts at x and gains one more factor of x per degree above 1; for 2 + 6
			// x at 1/2 the sum is 2 + 3 = 5.
			for(int j=2; j<=poly[i].getexp(); j++)
				result[i] = result[i].multiplication(x);
			result[i] = result[i].multiplication(poly[i].getcoef());
			resultat = resultat.addition(result[i]);
			Log.i("Derivees","resultat[3] = "+resultat);	
		}
		Log.i("Derivees","resultat[4] = "+resultat);	
		
		return resultat;
	}
	
	public String toString()
	{
		// The constant term is printed even when zero; later terms appear only with a nonzero
		// coefficient.
		String p = ""+poly[0];
		for(int i=1;i<poly.length;i++)
		{	if(poly[i].getcoef().toDouble()!= 0.0)
			p = p +" +"+poly[i];
		}
	    
	    return p;
	}
	
}
