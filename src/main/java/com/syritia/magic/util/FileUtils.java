package com.syritia.magic.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This class does some actions for files, such as listing, copying, moving,
 * counting and deleting files and folders.
 * 
 */
public final class FileUtils {
	
	/**
	 * Default private constructor.
	 * 
	 * throws UnsupportedOperationException when invoked using reflection.
	 */
	private FileUtils() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Gets a list of the files that are in the folder at the given path and / or its sub-folders recursively or not. 
	 * ATTENTION!: Files are not ordered.
	 * 
	 * @param path to iterate on
	 * @param recursive Looks in subfolders, true yes, no otherwise
	 * @param directories_too True if the subfolders are to be added to the file list, so not, false otherwise
	 * 
	 * @return file list within the entered folder and its possible subfolders
	 */
	public static List<File> getFilesInFolder(String path, boolean recursive, boolean directories_too) {
		return FileUtils.getFilesInFolder(new File(path), recursive, directories_too);
	}

	/**
	 * Gets a list of the files that are in the folder folder and / or its sub-folders recursively or not. 
	 * ATTENTION!: Files are not ordered.
	 * 
	 * @param folder to iterate on
	 * @param recursive Looks in subfolders, true yes, no otherwise
	 * @param directories_too True if the subfolders are to be added to the file list, so not, false otherwise
	 * 
	 * @return file list within the entered folder and its possible subfolders
	 */
	public static List<File> getFilesInFolder(File folder, boolean recursive, boolean directories_too) {
		final List<File> files = new ArrayList<File>();
		if(folder.exists()){
			if (folder.isDirectory()) {
				// Names come in the order list() gives, which is unspecified.
				final String[] fileList = folder.list();
				File file;
				for (int i = 0; i < fileList.length; i++) {
					file = new File(folder, fileList[i]);
					if (file.isDirectory()) {
						if (recursive) {
							// A subdirectory's contents are added before the subdirectory itself.
							// For example, a/b.txt comes before a.
							files.addAll(getFilesInFolder(new File(folder, fileList[i]), recursive, directories_too));
						}
						
						if(directories_too){
							files.add(file);
						}
					} else {
						files.add(file);
					}
				}
			}
		}else{
			// A folder that does not exist is returned as the only entry when directories_too is
			// set, and gives an empty list otherwise. An existing plain file always gives an empty
			// list.
			if(directories_too){
				files.add(folder);
			}
		}
		return files;
	}
	
	/**
	 * Gets a list of the files with a given extension that are in the folder folder and / or its sub-folders recursively or not. 
	 * Directories are never part of the result.
	 * 
	 * ATTENTION!: Files are not ordered.
	 * 
	 * @param folder to iterate on.
	 * @param ext the extension of the files to be searched for.
	 * @param recursive Looks in subfolders, true yes, no otherwise
	 * @param directories_too Passed to <code>getFilesInFolder</code>
	 * 
	 * @return file list within the entered folder and its possible subfolders.
	 */
	public static List<File> getFilesInFolderByExtension(File folder, String ext, boolean recursive, boolean directories_too) {
		final List<File> filtered = new ArrayList<File>();
		List<File> files = getFilesInFolder(folder, recursive, directories_too);

		for (int i = 0; i < files.size(); i++) {
			File file = files.get(i);

			// Directories are dropped here, so directories_too only changes how much is collected.
			if (!file.isDirectory()) {
				if (FileUtils.hasExtension(ext, file)) {
					filtered.add(file);
				}
			}
		}
		return filtered;
	}
	
	/**
	 * Gets a list of the files with a given extension that are in the folder folder and / or its sub-folders recursively or not. 
	 * Directories are never part of the result.
	 * 
	 * ATTENTION!: Files are not ordered.
	 * 
	 * This method creates a file pointing to the directory sent by the path parameter and then calls the method getFilesInFolderByExtension
	 * 
	 * @param path to iterate on.
	 * @param ext the extension of the files to be searched for.
	 * @param recursive Looks in subfolders, true yes, no otherwise
	 * @param directories_too Passed to <code>getFilesInFolder</code>
	 * 
	 * @return file list within the entered folder and its possible subfolders.
	 */
	public static List<File> getFilesInFolderByExtension(String path, String ext, boolean recursive, boolean directories_too){
		return FileUtils.getFilesInFolderByExtension(new File(path), ext, recursive, directories_too);
	}

	/**
	 * Gets a byte array with the file parsed to bytes. Files larger than Integer.MAX_VALUE bytes are
	 * rejected.
	 * 
	 * @param file The File object to read from
	 * @return The byte Array of the file
	 * @throws IOException When the file is too big or can't be read completely
	 */
	public static byte[] getBytesFromFile(File file) throws IOException {
		InputStream is = new FileInputStream(file);

		final long length = file.length();
		
		// The whole file must fit in one array, which limits it to Integer.MAX_VALUE bytes.
		if (length > Integer.MAX_VALUE) {
			is.close();
			throw new IOException("File is too big! "+ Integer.MAX_VALUE +" is maximum of bytes!");
		}

		byte[] bytes = new byte[(int) length];

		int offset = 0;
		int numRead = 0;
		
		// read may return fewer bytes than requested, so the loop continues until the array is
		// full or read returns -1 at end of file.
		while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
			offset += numRead;
		}

		// Reached when the file ended earlier than its reported length.
		if (offset < bytes.length) {
			is.close();
			throw new IOException("Error occured while reading bytes, not all bytes were read!");
		}

		is.close();
		
		return bytes;
	}

	/**
	 * Copies the source path (file in this case) to the destination path (another file in this case) 
	 * 
	 * @param source The source path
	 * @param dest The destination path (this will be the new path)
	 * @throws IOException When there's something wrong with the reading or writing process
	 */
	public static void copy(File source, File dest) throws IOException{
		InputStream in = null;
		OutputStream out = null;
		
		try{
			in = new FileInputStream(source);
			// FileOutputStream truncates an existing destination before writing.
			out = new FileOutputStream(dest);

			//Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;

			// read returns -1 at end of stream, so only positive counts are written, in chunks of
			// up to 1024 bytes.
			while((len = in.read(buf)) > 0){
				out.write(buf, 0, len);
			}
		}finally{
			// Both streams are closed whether or not the copy succeeded.
			if(in!=null){
				in.close();
			}
			
			if(out!=null){
				out.close();
			}
		}
	}
	
	/**
	 * Gets the extension of the file. A file extension follows the last dot (".") of the file name.
	 * 
	 * <li>archive.sit --> sit</li>
	 * <li>config.win --> win</li>
	 * <li>document.pdf --> pdf</li>
	 * 
	 * The extension is always converted to lowercase, so "TXT" and "Txt" extensions are going to be set to "txt"
	 * 
	 * @param file The file object to get the extension from
	 * @return A lowercase extension if the file has one, or <code>NULL</code> if the file does not has an extension
	 */
	public static String getExtension(File file){
		 String ext = null;
		 
		 String name = file.getName();
		 int i = name.lastIndexOf('.');

		 // i > 0 gives no extension for names that start with their only dot, such as .bashrc. i <
		 // length - 1 gives none for a trailing dot, such as name. The name archive.tar.gz gives
		 // gz.
		 if (i > 0 &&  i < name.length() - 1){
			 ext = name.substring(i + 1).toLowerCase();
		 }

		 return ext;
	}
	
	/**
	 * Gets the extension of the file. A file extension follows the last dot (".") of the file name.
	 * 
	 * <li>archive.sit --> sit</li>
	 * <li>config.win --> win</li>
	 * <li>document.pdf --> pdf</li>
	 * 
	 * The extension is always converted to lowercase, so "TXT" and "Txt" extensions are going to be set to "txt"
	 * This method creates a file pointing to the given path and then calls <code>getExtension(File)</code>
	 * 
	 * @param path The path of the file
	 * 
	 * @return A lowercase extension if the file has one, or <code>NULL</code> if the file does not has an extension
	 */
	public static String getExtension(String path){
		return FileUtils.getExtension(new File(path));
	}
	
	/**
	 * Gets the extension of a file with <code>getExtension<code> and check if that extension IS EQUALS to the given one. This method
	 * is cASE INSESITIVE, so "txt", "Txt" and "TXT" are the same when evaluating the file extension.
	 * 
	 * @param extension The extension to check
	 * @param file The file to check the extension from
	 * @return TRUE if the file has that extension, FALSE otherwise
	 * */
	public static boolean hasExtension(String extension, File file){
		// The extension must be given without its dot, as "txt" rather than ".txt". A file without
		// an extension gives false, because equalsIgnoreCase(null) is false.
		return extension.equalsIgnoreCase(getExtension(file));
	}

	/**
	 * Gets the file name minus the extension. For example, C:\docs\notes.txt will have notes as the name of the file, the method
	 * does the job by finding the last file separator and the last file extension dot (.). 
	 * 
	 * @param path The path which will be used to extract the filename without the extension
	 * @return The file name without extension.
	 */
	public static String getFileName(String path){
		String result = null;

		// Splits only on the platform separator. On Windows, C:\docs\notes.txt gives notes and
		// archive.tar.gz gives archive.tar. With no separator, i is -1 and the name starts at
		// index 0.
		int i = path.lastIndexOf(File.separator);
		int i2 = path.lastIndexOf(".");

		// only a dot after the last separator starts an extension
		if (i2 > i){
			result = path.substring(i + 1, i2);
		}else{
			result = path.substring(i + 1);
		}

		return result;
	}

	/**
	 * Returns the directory where the inner file must be located based on the Absolute path of the file. For example, if the file is located on D:\docs\report.xls
	 * then the resulting directory must be D:\docs\report. The directory is created if it does not exist.
	 * 
	 * @param path The path to extract the file name and use it as and create a new directory in the file parent with this name
	 * @return The parent of the given path + the platform separator + the given path file name, or null if the directory could not be created
	 */
	public static String getDirectoryFromFileName(String path){
		String parent = new File(path).getParent();
		String file_name = FileUtils.getFileName(path);

		// For example, D:\docs\report.xls gives D:\docs\report, and /docs/report.xls gives /docs/report.
		String new_folder = parent + File.separator + file_name;
		File file = new File(new_folder);

		// An existing path is returned as it is, whether it is a directory or a file. Only one
		// level is created, so the parent must already exist.
		if (!file.exists()) {
			if (!file.mkdir()) {
				return null;
			}
		}

		return new_folder;
	}

	/**
	 * Gets the name of the File Parent, this means that if you have D:/java/Idea.jar and you do File parent = new File(D:/java/Idea.jar)
	 * this method will return java string. This method does not create the parent folder if it does not exists. 
	 * 
	 * @param file The file to get the folder name from 
	 * @return The folder name of the given file
	 */
	public static String getParentFolderName(File file){
		String folderName = "";
		String fileName = file.getPath();
		// For example, D:\java\Idea.jar gives java. The path needs at least one platform
		// separator, otherwise substring throws StringIndexOutOfBoundsException.
		String folderPath = fileName.substring(0, fileName.lastIndexOf(File.separator));
		folderName = folderPath.substring(folderPath.lastIndexOf(File.separator) + 1,folderPath.length());

		return folderName;
	}
	
	/**
	 * Moves a given file into the given directory path, keeping its name.
	 * 
	 * @param file The file to be moved
	 * @param path The directory path the file is moved into
	 * @return The path of the new file
	 */
	public static String rename(File file, String path) {
		//The new dir must be set to make the file move to that dir BEFORE renaming
		File new_file = new File(path, file.getName());
		
		// The result of renameTo is not checked, so callers must test whether the returned path
		// exists to know that the move happened.
		file.renameTo(new_file);
		
		return new_file.getPath();
	}
	
	/**
	 * Moves a File from the source to the destination. If renaming fails, the file is copied and the source is
	 * deleted. If the destination file exists, it is overwritten.
	 * 
	 * @param src The source file where the file is place at first time.
	 * @param dest The destination file where the file is going to be moved to. If the file exists, it is overwritten.
	 */
	public static void move(File src, File dest) throws IOException{
		// renameTo can fail, for example across file systems, so the fallback is copy then delete.
		// If the delete fails, both the source and the copy remain.
		if(!src.renameTo(dest)){
			copy(src, dest);
			
			if(!src.delete()){
				throw new IOException("Unable to delete file " + src.getAbsolutePath());
			}
		}
	}

	/**
	 * Delete the file from the Disk. This is equivalent to files.delete().
	 * 
	 * @param file The file to be deleted
	 * @return TRUE if the file was deleted and FALSE otherwise
	 * @throws IOException in case something fails while deleting the file
	 */
	public static boolean delete(File file) throws IOException{
		return file.delete();
	}
	
	/**
	 * Delete the file from the Disk.
	 * 
	 * @param path The path of the file in disk
	 * @return TRUE if the file was deleted and FALSE otherwise
	 * @throws IOException in case something fails while deleting the file
	 */
	public static boolean delete(String path) throws IOException{
		return FileUtils.delete(new File(path));
	}
	
	/**
	 * Counts all the children of this directory. This means that the method will return the sum of all this directory files
	 * and directories without taking into account their children, this just counts the children of the directory.
	 * 
	 * @param path The path to determine the children count for
	 * @return The number of files and directories this directory have, or -1 if this directory is a file.
	 */
	public static int childrenCount(File path) {
		if(path.isDirectory()){
			// Counts every entry. Anything that is not a directory gives -1, including a path that
			// does not exist.
			return path.listFiles().length;
		}

		return -1;
	}

	/**
	 * Counts all the children files this directory have. Directories are not counted.
	 * 
	 * @param path The path to determine the file count for
	 * @return The number of files a directory have, or -1 if it is not a directory
	 */
	public static int fileCount(File path) {
		if(path.isDirectory()){
			int count = 0;
			
			File[] childrens = path.listFiles();
			
			for(File child : childrens){
				// Entries that are neither files nor directories are not counted here. fileCount
				// plus directoryCount can therefore be less than childrenCount.
				if(child.isFile()){
					count++;
				}
			}
			
			return count;
		}

		return -1;
	}

	/**
	 * Counts all the children directories this directory have. Files are not counted.
	 * 
	 * @param path The path to determine the directory count for
	 * @return The number of directories a directory have, or -1 if it is not a directory
	 */
	public static int directoryCount(File path) {
		if(path.isDirectory()){
			int count = 0;
			
			File[] childrens = path.listFiles();
			
			for(File child : childrens){
				if(child.isDirectory()){
					count++;
				}
			}
			
			return count;
		}

		return -1;
	}

	/**
	 * Deletes a directory recursively from the disk, this means that all the files within the directory and all children will be
	 * deleted also. So be careful when you want to delete the directory because you are advice that there's not possible undo here.
	 * 
	 * @param dir The directory to delete
	 * @return TRUE if the directory and files within it were deleted and FALSE otherwise
	 */
	public static boolean deleteDir(File dir){
		// Deletes depth-first and stops at the first failure, which can leave part of the tree
		// deleted. isDirectory follows symbolic links, so a link to a directory has its target's
		// contents deleted.
		if(dir.isDirectory()){
			String[] children = dir.list();
			
			for(int i=0; i < children.length; i++) {
				if(!deleteDir(new File(dir, children[i]))){
					return false;
				}
			}
		}
		
		// A path that does not exist gives false.
		return dir.delete();
	}
}
