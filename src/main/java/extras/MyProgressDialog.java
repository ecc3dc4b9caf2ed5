/*
 * Shows a busy indicator by starting the ProgressD activity and hides it by finishing that
 * activity. hideProgressdialog casts the static ProgressD.context to Activity, so that field must
 * hold an Activity whenever it is called.
 */
package extras;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.obdalio.weatherapp.ProgressD;

public class MyProgressDialog 
{
	
	static ProgressDialog mypd;
	
	public static void showProgressdialog(Context context)
	{
		context.startActivity(new Intent(context, ProgressD.class));

			
	}
	
	public static void hideProgressdialog()
	{
		((Activity) ProgressD.context).finish();
	}
}
