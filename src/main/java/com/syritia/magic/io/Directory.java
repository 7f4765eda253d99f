package com.syritia.magic.io;

import com.syritia.magic.io.exception.DirectoryException;
import com.syritia.magic.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of one directory. The child lists are filled once while constructing and are never
 * refreshed. The count methods and delete read the disk on every call.
 */
public class Directory {
	
	/**
	 * This List holds each of the directory's files
	 */
	protected List<File> childFiles = new ArrayList<File>();
	
	/**
	 * This List holds each of the directory's child directories as Directory objects.
	 */
	protected List<Directory> childDirectories = new ArrayList<Directory>();
	
	/**
	 * The directoryFile object that contains the full path of this Directory object
	 */
	protected File directoryFile = null;

	/**
	 * An instance of the Directory object is required to have a physical file (which is said to be a directory). This
	 * constructor takes a valid String with a path to a valid directory and said directory MUST be readable and writable.
	 * If the given directory is not qualified/accepted then a DirectoryException is thrown. In order to initialize this
	 * Directory, users must indicate if this directory must be recursively processed or not by setting
	 * <code>recursive</code> accordingly.
	 * 
	 * If recursive is set to true then the resulting Directory will contains all it's files and directories. This will keep
	 * processing child directories and child files (at any depth level) until the entire hierarchy is loaded.
	 * 
	 * If the recursive is set to false, then this Directory will have only it's files and directories, but the child
	 * directories themselves (files within them) are not going to be processed.
	 * 
	 * @param directory An absolute path to a directory
	 * @param recursive TRUE to process children recursively and FALSE only to process the file's files and directories
	 * @throws DirectoryException 
	 */
	public Directory(String directory, boolean recursive) throws DirectoryException{
		// The path is resolved by File, so a relative path is taken against the current working
		// directory.
		this(new File(directory), recursive);
	}

	/**
	 * An instance of the Directory object is required to have a physical file (which is said to be a directory). This
	 * constructor takes a File pointing to a valid directory and said directory MUST be readable and writable.
	 * If the given directory is not qualified/accepted then a DirectoryException is thrown. In order to initialize this
	 * Directory, users must indicate if this directory must be recursively processed or not by setting
	 * <code>recursive</code> accordingly.
	 * 
	 * If recursive is set to true then the resulting Directory will contains all it's files and directories. This will keep
	 * processing child directories and child files (at any depth level) until the entire hierarchy is loaded.
	 * 
	 * If the recursive is set to false, then this Directory will have only it's files and directories, but the child
	 * directories themselves (files within them) are not going to be processed.
	 * 
	 * @param directory A File pointing to a directory
	 * @param recursive TRUE to process children recursively and FALSE only to process the file's files and directories
	 * @throws DirectoryException 
	 */
	public Directory(File directory, boolean recursive) throws DirectoryException{
		// The checks in the single-argument constructor must run first. processChildren lists
		// directoryFile, which is still null before them.
		this(directory);
		
		this.processChildren(recursive);
	}

	/**
	 * An instance of the Directory object is required to have a physical file (which is said to be a directory). This
	 * constructor takes a File pointing to a valid directory and said directory MUST be readable and writable.
	 * If the given directory is not qualified/accepted then a DirectoryException is thrown. <br /><br />
	 * 
	 * This constructor WON'T process the directory's children directories and files.
	 * 
	 * @param directory A File pointing to a certain directory 
	 * @throws DirectoryException 
	 */
	protected Directory(File directory) throws DirectoryException{
		// Checks run in this order: existence, type, then access. Each message ends with the
		// absolute path. Write access is required as well, so a read-only directory is rejected as
		// IS_LOCKED.
		if(directory.exists()){
			if(directory.isDirectory()){
				if(directory.canRead() && directory.canWrite()){
					this.setDirectoryFile(directory);
				}else{
					throw new DirectoryException(DirectoryException.IS_LOCKED + ": " + directory.getAbsolutePath());
				}
				
			}else{
				throw new DirectoryException(DirectoryException.NOT_A_DIRECTORY + ": " + directory.getAbsolutePath());
			}
		}else{
			throw new DirectoryException(DirectoryException.DOES_NOT_EXIST + ": " + directory.getAbsolutePath());
		}
	}

	/**
	 * Processes all the children of the file. If the file is a directory and the <code>recursive</code>
	 * parameter is set to <code>true</code> then all the children will be created also, and all their 
	 * children.
	 * 
	 * @param recursive Indicates when a child directory must also be recursively created
	 * @throws DirectoryException If a file type is not supported one
	 */
	protected void processChildren(boolean recursive) throws DirectoryException{
		// Entries arrive in whatever order listFiles gives, which is unspecified.
		for(File child : this.getDirectoryFile().listFiles()){
			if(child.isFile()){
				this.getChildFiles().add(child);
			}else if(child.isDirectory()){
				// Every child directory passes the same checks even without recursion. One
				// unreadable or unwritable subdirectory therefore makes the whole constructor
				// throw.
				Directory newChild = null;
				
				if(recursive){
					newChild = new Directory(child, true);
				}else{
					newChild = new Directory(child);
				}

				this.getChildDirectories().add(newChild);
			}else{
				// An entry that File reports as neither a file nor a directory stops the loading.
				throw new DirectoryException(DirectoryException.UNKNOWN + ": " + child.getAbsolutePath());
			}
		}
	}	

	/**
	 * Contains the actual directory (this MUST be a directory type), so when you do File.exists() to it, the result
	 * is going to be <code>true</code> 
	 * 
	 * @return A directoryFile type File
	 */
	public File getDirectoryFile() {
		return directoryFile;
	}

	/**
	 * Sets the current directoryFile
	 */
	private void setDirectoryFile(File directoryFile) {
		this.directoryFile = directoryFile;
	}

	/**
	 * The list of all the file children that directoryFile (this directory) have. This list WON'T contain directories because
	 * directories are stored separately in <code>getChildDirectories()</code>, so if you want them, please go and query
	 * the directories' list.
	 * 
	 * @return A List with the files of this directory
	 */
	public List<File> getChildFiles() {
		// This is the live list, so changes made by callers change this object.
		return childFiles;
	}

	/**
	 * This list contains every child's directory that this directory has.
	 * 
	 * @return A list of child directories.
	 */
	public List<Directory> getChildDirectories() {
		return childDirectories;
	}
	
	/**
	 * The returned list contains all the directory's children directories as File and NOT as Directory hence the name of this
	 * method is written in plural form. This is just a convenience method that will allow you to receive all the children directories 
	 * as File objects. 
	 * 
	 * @return All the children directories as File objects
	 */
	public List<File> getChildDirectoriesAsFile(){
		// Builds a new list on each call, in the same order as getChildDirectories.
		List<File> directories = new ArrayList<File>();
		
		for(Directory directory : this.getChildDirectories()){
			directories.add(directory.getDirectoryFile());
		}
		
		return directories;
	}
	
	/**
	 * Creates a new directory inside this directory with the name given. The path is built with the platform separator.
	 * 
	 * @param name Wanna be new directory name
	 * @return TRUE if the directory was created and false otherwise (also when it already exists)
	 * @throws DirectoryException Error occured while the directory was being created
	 */
	public boolean createChildDirectory(String name) throws DirectoryException{
		try{
			// Leading and trailing spaces are dropped. A null name fails here and reaches the
			// caller wrapped in DirectoryException.
			name = name.trim();
			
			if(name.contains("/") || name.contains("\\")){
				// Separators are rejected so that only one level is ever created. This exception
				// is caught below and wrapped again, so callers find it as the cause.
				throw new DirectoryException(DirectoryException.INVALID_DIRECTORY_NAME + ": " + name);
			}
			
			String thisDirectory = this.getDirectoryFile().getAbsolutePath();
			// The parent path gets exactly one trailing platform separator. For example, /data
			// and the name reports give /data/reports.
			if(!thisDirectory.endsWith(File.separator)){
				thisDirectory += File.separator;
			}
			
			String newDirectory = thisDirectory + name;

			// mkdir returns false when the directory already exists or its parent is missing.
			return new File(newDirectory).mkdir();
		}catch(Exception e){
			throw new DirectoryException(e);
		}
	}
	
	/**
	 * Creates all the necessary directories to create the given path in this directory. For example, if this Directory object represents <code>C:\\data</code> and you
	 * call this method with <code>my\\path</code> then <code>C:/data/my/path</code> is created.
	 * 
	 * @param path The new directories to be created
	 * @return TRUE if the directories were created and false otherwise (also when they already exist)
	 * @throws DirectoryException Error occured while the directories were being created
	 */
	public boolean createChildDirectories(String path) throws DirectoryException{
		try{
			path = path.trim().replace("\\", "/").replace("//", "/");
			// Both parts use forward slashes. For example, C:\data with my\path gives
			// C:/data/my/path.
			String thisDirectory = this.getDirectoryFile().getAbsolutePath().replace("\\", "/").replace("//", "/");
			
			if(!thisDirectory.endsWith("/") || path.startsWith("/")){
				thisDirectory += "/";
			}
			
			String fullPath = thisDirectory + path.replace("//", "/");
			
			// mkdirs creates every missing level and returns false when the full path already
			// exists.
			return new File(fullPath).mkdirs();
		}catch(Exception e){
			throw new DirectoryException(e);
		}
	}
	
	/**
	 * Copies the given file INTO this directory (to a new file with the same name) and if the file already exists then it's
	 * replaced with the given file.
	 * 
	 * @param file The file to copy 
	 * @throws DirectoryException 
	 */
	public void copyTo(File file) throws DirectoryException{
		try{
			// The copy keeps the source's name, and an existing file with that name is
			// overwritten.
			String copyName = this.getDirectoryFile().getAbsolutePath() + "/" + file.getName();
			copyName = copyName.replace("\\\\", "\\").replace("\\", "/").replace("//", "/");
			
			FileUtils.copy(file, new File(copyName));
		}catch(Exception e){
			throw new DirectoryException(e);
		}
	}
	
	/**
	 * Counts all the children of this directory. This means that the method will return the sum of all this directory files
	 * and directories without taking into account their children, this just counts the children of the directory.
	 * 
	 * @return The number of files and directories this directory have, or -1 if this directory is a file.
	 */
	public int childrenCount(){
		// Counts come from the disk at call time, so they can differ from the lists loaded at
		// construction.
		return FileUtils.childrenCount(this.getDirectoryFile());
	}
	
	/**
	 * Counts all the children files this directory have. Directories are not counted.
	 * 
	 * @return The number of files a directory have
	 */
	public int fileCount(){
		return FileUtils.fileCount(this.getDirectoryFile());
	}

	/**
	 * Counts all the children directories this directory have. Files are not counted.
	 * 
	 * @return The number of directories a directory have
	 */
	public int directoryCount(){
		return FileUtils.directoryCount(this.getDirectoryFile());
	}

	/**
	 * Returns the name of this Directory object
	 * 
	 * @return this.getDirectoryFile().getName()
	 */
	public String getName(){
		return this.getDirectoryFile().getName();
	}
	
	/**
	 * Deletes the current directory and every file and directory within it
	 * 
	 * @return TRUE if the method was able to delete the directory and everything within in, or FALSE otherwise.
	 */
	public boolean delete(){
		// The child lists of this object stay unchanged after the deletion.
		return FileUtils.deleteDir(this.getDirectoryFile());
	}
}
