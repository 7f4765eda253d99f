package com.syritia.magic.svn;

import java.io.File;

/**
 * A simple class which only purpose is to offer some methods to determine
 * if a given physical file is a subversion (svn) folder.
 */
public class SvnChecker {
	
	/**
	 * Checks if the given file is a directory whose name ends with the
	 * suffix .svn, a subversion hidden folder.
	 * 
	 * @param file The file/directory to be checked
	 * @return TRUE if such file is a SVN folder and FALSE otherwise
	 */
	public static boolean isSvnFolder(File file){
		boolean isSvn = false;
		
		// A path that does not exist, or that is a plain file, gives false.
		if(file.isDirectory()){
			// Any directory name with this ending matches, for example both .svn and backup.svn.
			isSvn = file.getName().endsWith(".svn");
		}
		
		return isSvn;
	}

	/**
	 * Checks if the given path is a directory whose name ends with the
	 * suffix .svn, a subversion hidden folder. This method 
	 * creates a internal file in order to use <code>isSvnFolder(File)</code>. 
	 * 
	 * @param path The file path to be checked
	 * @return TRUE if such file is a SVN folder and FALSE otherwise
	 */
	public static boolean isSvnFolder(String path){
		return SvnChecker.isSvnFolder(new File(path));
	}
}
