/*
 * Puts the names of the entries directly inside the app's external data folder into the static
 * myList and returns how many there are. Each call replaces myList with a new list, so callers
 * such as GetLatLong call getNoOfFiles before reading it. A missing folder yields an empty list
 * and 0.
 */
package extras;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class GetAllFilesDetails {

	static File myfile;
	public static ArrayList<String> myList;
	public static String[] files = new String[50];
	public static int getNoOfFiles(Context context)
	{
		
		File file = Environment.getExternalStorageDirectory();
		String root_sd = file+"/Android/data/"+context.getPackageName();
		myfile = new File(root_sd + "/");
		
		myList = new ArrayList<String>();
		File[] list = myfile.listFiles();
		// listFiles() returns null when the directory does not exist yet
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				// Stores bare names, not paths, and subfolders are counted along with files.
				myList.add(list[i].getName());
			}
		}
		Log.e("MyListSize:", ""+myList.size());
		if(myList.size() != 0)
		return myList.size();
		else
		return 0;
	}
}
