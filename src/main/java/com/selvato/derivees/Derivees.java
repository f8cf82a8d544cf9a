/*
 * Drives one Android screen that reads a polynomial typed as text, shows its derivative, and
 * evaluates that derivative at a fraction the user enters. The recognize button splits the text
 * into terms and turns each into a degree and a Fraction coefficient. It stores the resulting
 * Polynome in the poly field, which the go button reads. For that reason go and its input fields
 * stay disabled until a first parse succeeds. Unreadable input shows the error dialog and returns
 * early, leaving earlier state as it was.
 */
package com.selvato.derivees;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Derivees extends SherlockActivity {
	private TextView deriv;
	private TextView fctDeriv;
	private Button go;
	private EditText num;
	private EditText denom;

	private EditText recognizeTxt;
	private Button recognize;
	private String fonction;
	/**
	 * Set only by the recognize handler and read by the go handler, so it is null until the first
	 * successful parse.
	 */
	private Polynome poly;
	private Fraction number;
	private Fraction result;
	private int numberN;
	private int numberD= 0;
	
    /**
     * Consecutive ids starting at Menu.NONE let onOptionsItemSelected tell the three items apart.
     */
    private final static int MENU_HELP = Menu.NONE;
    private final static int MENU_ABOUT = Menu.NONE + 1;
    private final static int MENU_QUIT = Menu.NONE + 2;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
	     AdView adView = (AdView)this.findViewById(R.id.ad);
	     AdRequest adRequest = new AdRequest.Builder().build();
	     // Requests an ad for the banner view declared in the layout.
	     adView.loadAd(adRequest);	     
        
        // On lie les objets Java aux objets définis dans le XML	
	     recognizeTxt = (EditText)findViewById(R.id.recognizeTxt);
	     recognize = (Button)findViewById(R.id.recognize);
	     fctDeriv = (TextView)findViewById(R.id.fctDeriv);
		 num = (EditText)findViewById(R.id.num);
		 denom = (EditText)findViewById(R.id.denom);
		 go = (Button)findViewById(R.id.go);
		 deriv = (TextView)findViewById(R.id.deriv);
		  
		// On ajoute un listener sur le clique du bouton go
		 go.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				try {
					// Integer.valueOf throws on empty or non-integer text; the handler then
					// returns, and the last shown result stays on screen.
					numberN = Integer.valueOf(num.getText().toString());
					numberD = Integer.valueOf(denom.getText().toString());
				} catch (NumberFormatException e) {
					new AlertDialog.Builder(Derivees.this).setMessage(R.string.errorMess).setPositiveButton("Ok", null).show();
					return;
				}
				// The constructor reduces the input, so entering 2 and 4 is shown as f'(1/2).
				number = new Fraction(numberN,numberD);
			
				Polynome derivee = poly.derivee();
				Log.i("Derivees","State4");
				result = derivee.replaceX(number);
				Log.i("Derivees","State5");
								
				deriv.setText("f'("+String.valueOf(number)+") = "+String.valueOf(result));		
			}
		});			
		// These stay off until recognize has built poly, since go would otherwise read a null
		// field.
		num.setEnabled(false);
		denom.setEnabled(false);
		go.setEnabled(false);
		deriv.setEnabled(false);
		
		recognize.setOnClickListener(new View.OnClickListener() {
	    	 public void onClick(View v) {
	    		 fonction = recognizeTxt.getText().toString();
	    		 // Example: "3x^2 - 2x + 5" becomes "3x^2-2x+5", then "3x^2+-2x+5", and splits
	    		 // into "3x^2", "-2x" and "5".
	    		 fonction = fonction.replaceAll(" ","");				// destruction des espaces
	    		 fonction = fonction.replaceAll("-","+-");				// les termes négatifs deviennent des termes séparés
	    		 // A leading minus turns into a leading "+-", which would split off an empty first
	    		 // term, so that "+" is removed.
	    		 if(fonction.indexOf("+") == 0) fonction = fonction.substring(1);
	    		 String[] monomes = fonction.split("\\+");
	    		 int[] deg = new int[monomes.length];
	    		 Fraction[] coeff = new Fraction[monomes.length];
	    		 Monome[] mon = new Monome[monomes.length];
	    		 int positionX;
	    		 	   						 						
	    		 for(int i=0; i<monomes.length; i++)					// on enleve les x pour ne récuperer que les nombres
				 {		 
	    			deg[i]=0;
	    			positionX = monomes[i].indexOf("x");
	    			if(positionX != -1)
	   				{
	    				// The text before x is the coefficient: "-2" for "-2x", and "" or "-" for
	    				// "x" or "-x", which valueOf reads as 1 and -1.
	    				coeff[i] = Fraction.valueOf(monomes[i].substring(0, positionX),Derivees.this);
	    				// The text after "^" is the degree. A term that ends with x has degree 1,
	    				// and a term without x has degree 0. Other text after x is not recognized.
	    				if(monomes[i].startsWith("^", positionX+1))
	    					try {
	    						// The degree is the text after the first "^", so "3x^2" gives 2.
	    						deg[i] = Integer.valueOf(monomes[i].substring(monomes[i].indexOf("^")+1));
	    					} catch (NumberFormatException e) {
	    						new AlertDialog.Builder(Derivees.this).setMessage(R.string.errorMess).setPositiveButton("Ok", null).show();
	    						return;
	    					}
	    				else if(positionX == monomes[i].length()-1)
	   						deg[i] =1;
	    				else
	    				{
	    					new AlertDialog.Builder(Derivees.this).setMessage(R.string.errorMess).setPositiveButton("Ok", null).show();
	    					return;
	    				}
	    			}
	    			else
	    			{
	    				coeff[i] = Fraction.valueOf(monomes[i],Derivees.this);
	    				
	    			}	    				
	    			// A null coefficient was not recognized and valueOf has shown the error.
	    			if(coeff[i] == null) return;
	    			mon[i] = new Monome(deg[i], coeff[i]);	    				
				 }
	    		// Assigned only after every term parsed, so a failed parse keeps the previous
	    		// polynomial and the enabled fields.
	    		poly = new Polynome(mon);
	    		// Terms of the same degree are merged and missing degrees are filled before the
	    		// derivative is printed.
	    		fctDeriv.setText("Derivée  f'(x) = "+poly.derivee());
	    		
	    		
				num.setEnabled(true);
				denom.setEnabled(true);
				go.setEnabled(true);
				deriv.setEnabled(true);
	    	 }
	    	 });
		}
		
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
        // SHOW_AS_ACTION_ALWAYS places each item in the action bar instead of the overflow menu.
        menu.add(Menu.NONE, MENU_HELP, Menu.NONE, R.string.help)
		    .setIcon(R.drawable.help)
		    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    	
    	menu.add(Menu.NONE, MENU_ABOUT, Menu.NONE, R.string.about)
		    .setIcon(R.drawable.about)
		    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    	
    	menu.add(Menu.NONE, MENU_QUIT, Menu.NONE, R.string.quit)
	    .setIcon(R.drawable.quit)
	    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for unknown ids lets the platform handle items this activity did not
        // add.
        boolean select = true;
        
        switch (item.getItemId()) {
        	
            case MENU_HELP:
                AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
                helpBuilder.setMessage(R.string.helpMess)
                    .setCancelable(true)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }
                    );
                
                AlertDialog helpAlert = helpBuilder.create();
                helpAlert.show();
                break;
            
            case MENU_ABOUT:
            	
                AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(this);
                aboutBuilder.setMessage(R.string.aboutMess)
                 .setCancelable(true)
                    .setNegativeButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }
                    )
                    .setPositiveButton(R.string.site,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Opens the site address in whichever app handles ACTION_VIEW
                                    // for that URI.
                                    Intent site = new Intent(Intent.ACTION_VIEW, Uri
                        	.parse("http://derivees.example/"));
                    			startActivity(site);
                                }
                            }
                    );
                
                AlertDialog aboutAlert = aboutBuilder.create();
                aboutAlert.show();
                break;
                
            case MENU_QUIT:
            	// Ends the app by killing its own process instead of only finishing this activity.
            	int id = android.os.Process.myPid();
            	android.os.Process.killProcess(id);
            	break;
            	
            default:
            	select = false;
                break;
        }
        return select;
    }


}
