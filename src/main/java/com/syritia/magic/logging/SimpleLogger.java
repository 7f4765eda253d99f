package com.syritia.magic.logging;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A very simple and concise logging system that prints information to the 
 * console, but also into a logging file. By default the log file name
 * starts with this prefix: <strong>logmagic_</strong> and will end up
 * with a file format like this:
 * 
 * <li>logmagic_20120320.log
 * 
 * Where the name of the file is "<name>_yyyyMMdd" as pattern (or with code: 
 * logmagic_<%today%>.log), placed in the given log location directory.
 */
public class SimpleLogger {
	/**
	 * The pattern used for visuallize the output of an entry in the log. The pattern has the 
	 * structure <code>yyyy-MM-dd HH:mm:ss</code>. For example: <strong>2012-03-20 22:52:00</strong>
	 */
	public final static String DATE_NOW_DETAILED = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * The pattern used for visuallize the date in the log files name. The pattern has the 
	 * structure <code>yyyyMMdd</code>. For example: <strong>20120320</strong>
	 */
	public final static String DATE_NOW_SHORT 	= "yyyyMMdd";
	
	/**
	 * The directory (ending with "/") where the log file is written. Empty means the
	 * current working directory.
	 */
	protected String location = "";
	
	/**
	 * The class that is about to write the log. Its name is shown beside each log entry.
	 */
	protected Class logClass = this.getClass();
	
	/**
	 * The name of the log file, without any extension, directory or any file related information.
	 */
	protected String name = "logmagic";
	
	/**
	 * The log file being written.
	 */
	protected File logFile = null;
	
	/**
	 * A logger which makes use of the following parameters for basic initialization. This logger
	 * writes any information to a log file in the directory pointed by <code>location</code> and the <code>name</code> 
	 * is used to make the log file name. If <code>logClass</code> is sent by parameter, then the 
	 * output will indicate the indicated class.
	 * 
	 * @param name The name of the logger.
	 * @param logClass The class shown in the log output
	 * @param location The directory where the log file must be created
	 */
	public SimpleLogger(String name, Class logClass, String location){
		// A null argument keeps the default value of the field.
		if(null != name){
			this.setName(name);
		}
		
		if(null != logClass){
			this.setLogClass(logClass);
		}
		
		if(null != location){
			// A doubled backslash becomes one, then every backslash becomes "/", and a trailing
			// "/" is added. For example, C:\\logs gives C:/logs/.
			location = location.replace("\\\\", "\\").replace("\\", "/");
			
			if(!location.endsWith("/")){
				location += "/";
			}
			
			this.setLocation(location);
		}
		
		// The date is taken only once, here. The file name stays the same for the logger's
		// lifetime, so entries written after midnight go into the earlier day's file.
		this.createLogFile();
	}
	
	/**
	 * A logger which uses the default name and location. If <code>logClass</code> is sent by parameter, then the 
	 * output will indicate the given class, but the file name and location will remain intact.
	 * 
	 * @param logClass The class shown in the log output
	 */
	public SimpleLogger(Class logClass){
		if(null != logClass){
			this.setLogClass(logClass);
		}
		
		this.createLogFile();
	}
	
	/**
	 * A logger which writes any information to a log file in the directory pointed by <code>location</code>.
	 * The location is always treated as a directory (a "/" is appended if missing) and the logs are going
	 * to be named with the predefined pattern: <code>logmagic_<today>.log</code>
	 * 
	 * @param location The directory where the logger should write or append the log entries
	 */
	public SimpleLogger(String location){
		if(null != location){
			// For example, C:\logs gives C:/logs/ once the trailing "/" is added below.
			location = location.replace("\\", "/");
			
			if(!location.endsWith("/")){
				location += "/";
			}
			
			this.setLocation(location);
		}
		
		this.createLogFile();
	}
	
	/**
	 * The default constructor create a basic logger which has the following basic parameters:
	 * 
	 * 1.- name: "logmagic"
	 * 2.- this.getClass(): The logger is going to use this class as the log class in the output if 
	 * you use <code>log()</code> and <code>error()</code> methods. 
	 * 3.- location: empty, so the log file ends up in the current working directory.
	 */
	public SimpleLogger(){
		this.createLogFile();
	}
	
	/**
	 * Logs the given message as information and writes to the system output and a file.
	 * 
	 * @param message The text to compose the message
	 */
	public void log(String message){
		this.doLog(message, "INFO");
	}
	
	/**
	 * Logs the given message as ERROR and writes to the system output and a file.
	 * 
	 * @param message The text to compose the message
	 */
	public void error(String message){
		this.doLog(message, "ERROR");
	}
	
	/**
	 * Process the entire message, adding the timestamp, the log class, the mode
	 * and the message itself.
	 * 
	 * After this message is assembled, then it is displayed onto the system's output
	 * and logged on the log file.
	 * 
	 * @param message The text with all the message to be displayed or logged
	 * @param mode The mode of the message, INFO or ERROR
	 */
	protected void doLog(String message, String mode){
		try{
			// Produces lines like [2012-03-20 22:52:00] [app.Main] [INFO] text. getCanonicalName
			// is null for anonymous and local classes, and then prints as "null".
			String logMessage = "["+ SimpleLogger.now() +"] [" + this.getLogClass().getCanonicalName() + "] [" + mode + "] " + message;
			
			System.out.println(logMessage);
			
			//Write to the file
			BufferedWriter bw = new BufferedWriter(new FileWriter(this.getLogFile(), true));
			// The file is opened in append mode and closed again for every entry, even when the
			// write fails. Lines end in \r\n on every platform.
			try{
				bw.write(logMessage + "\r\n");
			}finally{
				bw.close();
			}
		}catch(IOException e){
			// Write failures are only reported on the console and never reach the caller.
			System.out.println("[" + SimpleLogger.now() + "] ERROR WRITING IN THE LOG");
		}
	}
	
	/**
	 * Returns the current date and time in the complex pattern
	 * 
	 * @return A date like yyyy-MM-dd HH:mm:ss
	 */
	protected static String now(){
		return SimpleLogger.generateDate(SimpleLogger.DATE_NOW_DETAILED);
	}
	
	/**
	 * Returns the current date and time in the short pattern
	 * 
	 * @return A date like yyyyMMdd
	 */
	protected static String today(){
		return SimpleLogger.generateDate(SimpleLogger.DATE_NOW_SHORT);
	}
	
	/**
	 * Generates a date based on the pattern given and the current local
	 * date and time
	 * 
	 * @param pattern The pattern to generate the date with
	 * @return A string with the date under the pattern given
	 */
	protected static String generateDate(String pattern){
		Calendar now = Calendar.getInstance();
		// A new SimpleDateFormat is created on each call because that class is not thread-safe.
		// The default time zone and locale apply.
		return new SimpleDateFormat(pattern).format(now.getTime());
	}
	
	/**
	 * Creates the log file (if it does not exist yet) in the current location
	 * and adds the current date to the file name for example:
	 * 
	 * logmagic_<DATE>.log
	 */
	protected void createLogFile(){
		String date = SimpleLogger.today();
		
		// For example, location C:/logs/, name logmagic and date 20120320 give
		// C:/logs/logmagic_20120320.log. An empty location makes the path relative to the working
		// directory.
		File logFile = new File(this.getLocation() + this.getName() + "_" + date + ".log");
		
		// The file is kept even when it cannot be created, for example in a missing directory.
		// Each entry then fails to be written and is reported on the console.
		this.setLogFile(logFile);
		
		try{
			if(!logFile.exists()){
				logFile.createNewFile();
			}
		}catch (IOException e) {
			System.out.println("[" + SimpleLogger.now() + "] ERROR CREATING THE LOGFILE");
		}
	}
	
	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @param location the location to set
	 */
	protected void setLocation(String location) {
		this.location = location;
	}
	
	/**
	 * @return the logClass
	 */
	public Class getLogClass() {
		return logClass;
	}

	/**
	 * @param logClass the logClass to set
	 */
	protected void setLogClass(Class logClass) {
		this.logClass = logClass;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	protected void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the logFile
	 */
	public File getLogFile() {
		return logFile;
	}

	/**
	 * @param logFile the logFile to set
	 */
	private void setLogFile(File logFile) {
		this.logFile = logFile;
	}
}
