/*
 * Builds the path of the app's folder under external storage, "<external
 * root>/Android/data/<package name>", with no trailing slash; GetAllFilesDetails builds the same
 * path itself.
 */
package extras;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Directory {
	
public static String getDirNAME(Context c)
{
	
	File file=Environment.getExternalStorageDirectory();
	String root_sd=file+"/Android/data/"+c.getPackageName();	
	
	return root_sd;
}
}
