package com.syritia.magic.util;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A collection of static helper methods used for custom web 
 * development with Java.
 */
public final class WebUtils
{
	/**
	 * These pieces of URL syntax are matched literally by the helpers below.
	 */
	public static final String PARAM_START_CHAR = "?";
	public static final String PARAM_SEPARATOR_CHAR = "&";
	public static final String PARAM_VALUE_CHAR = "=";
	public static final String PROTOCOL_SEPARATOR = "://";
	
	private WebUtils()
	{
		//this class should not be instantiated
		throw new UnsupportedOperationException();
	}

	/**
	 * Unix fallback candidates, tried in this order. The first one that "which" finds is launched.
	 */
	private static final String[] browsers = {
		"google-chrome", "firefox", "opera", "konqueror", "epiphany", "seamonkey", "galeon",
		"kazehakase", "mozilla" };
	
	/** 
	 * Opens a given URL in the user's preferred web browser.
	 * 
	 * @param url The URL to open.
	 */
	public static void openURL(String url) throws Exception
	{
        // Desktop is reached through reflection, so this class still loads where java.awt.Desktop
        // is absent. Any failure, including a URI that URI.create rejects, falls through to the
        // OS-specific paths.
        try
        {  //attempt to use the java.awt.Desktop API through reflection
            Class<?> d = Class.forName("java.awt.Desktop");
            d.getDeclaredMethod("browse", new Class<?>[] { URI.class }).invoke(
                d.getDeclaredMethod("getDesktop").invoke(null),
                new Object[] { URI.create(url) });
        }
        catch(Exception ignore)
        {  //library not available or failed
            String osName = System.getProperty("os.name");
            // The platform is chosen by the prefix of the os.name property.
            if (osName.startsWith("Mac OS"))
            {
                Class<?> fileMgr = Class.forName("com.apple.eio.FileManager");
                Method openURL = fileMgr.getDeclaredMethod("openURL",
                    new Class<?>[] {String.class});
                openURL.invoke(null, new Object[] {url});
            }
            else if (osName.startsWith("Windows"))
            {
                Runtime.getRuntime().exec(
                    "rundll32 url.dll,FileProtocolHandler " + url);
            }
            else
            { //assume Unix or Linux
                // Once a browser has been launched, the flag stops any further lookups. A "which"
                // exit code of 0 means the name is on the PATH. waitFor blocks until "which" ends,
                // but the browser process is not waited for.
                boolean found = false;
                for(String browser : browsers) {
                    if (!found)
                    {
                        found = Runtime.getRuntime().exec(
                            new String[] {"which", browser}).waitFor() == 0;
                        if (found) { Runtime.getRuntime().exec(new String[] {browser, url}); }
                    }
                }
                // If no candidate is found, the exception message lists every name that was tried.
                if (!found) { throw new Exception(Arrays.toString(browsers)); }
            }
        }
	}

	/**
	 * Fetches an amount of dummy text strings, typically used to fill up 
	 * web pages.
	 * 
	 * @param amount The amount of text fragments to be fetched.
	 * @return A String containing the desired amount of text fragments.
	 */
	public static String getDummyContent(int amount)
	{
		// Fragments are joined with an HTML line break.
		return StringUtils.getFillerText(amount, StringUtils.OUTPUT_HTML);
	}
	
	/**
	 * Fetches the protocol from a string.
	 * 
	 * @param url The String to be scanned.
	 * @return A String representing the protocol. If no protocol was 
	 * 		found, <code>null</code> is returned.
	 */
	public static String getProtocol(String url)
	{
		int index = url.indexOf(PROTOCOL_SEPARATOR);
		if (index > 0)
		{
			return url.substring(0, index);
		}
		return null;
	}
	
	/**
	 * Extracts the parameters from a URL. The format of the parameter section 
	 * must be a valid paramater string, for example: 
	 * <pre>http://www.google.com/index.htm?test=me&i_can=y0r</pre>. The 
	 * returned Map object will contain 2 elements: "test" with as value: "me",
	 * and "i_can" with as value: "y0r".
	 * 
	 * @param url The URL to extract the parameters of.
	 * @return A Map object, containing the parameter variable names (keys)
	 * 		with their respective values.
	 */
	public static Map<String, String> getParameterMap(String url)
	{
		// Exactly one '?' is required: more than one gives null, none gives an empty map.
		int startCharCount = StringUtils.getOccurrencesCount(PARAM_START_CHAR, url, false);
		if (startCharCount > 1) { return null; }
		if (startCharCount < 1) { return new HashMap<String, String>(); }
		String params = getParamString(url);
		
		// "a=1&b=2" gives {a=1, b=2}. A later duplicate name overwrites the earlier value. A
		// parameter with no value, such as "flag" or "a=", gets an empty one.
		List<String> splitList = StringUtils.split(params, PARAM_SEPARATOR_CHAR);
		Map<String, String> paramMap = new HashMap<String, String>();
		for (String param : splitList)
		{
			String[] sub = param.split(PARAM_VALUE_CHAR);
			paramMap.put(sub[0], sub.length > 1 ? sub[1] : "");
		}
		
		return paramMap;
	}
	
	private static String getParamString(String url)
	{
		// Without a '?', indexOf returns -1, so the whole url is returned.
		int index = url.indexOf(PARAM_START_CHAR);
		return url.substring(index + 1, url.length());
	}
	
	/**
	 * Fetches the amount of parameter separators found in a URL.
	 * 
	 * @param url The URL with parameters.
	 * @return The amount of parameter separators in the String.
	 */
	public static int getParameterCount(String url)
	{
		// This counts separators, not parameters: "x?a=1&b=2" gives 1.
		return StringUtils.getOccurrencesCount(PARAM_SEPARATOR_CHAR, getParamString(url), false);
	}
	
	/**
	 * Checks if a given parameter name exists inside a URL.
	 * 
	 * @param url The URL to be checked.
	 * @param paramName The name of the parameter.
	 * @return <code>true</code> if a parameter with the name <code>paramName</code> 
	 * 		exists in <code>url</code>, <code>false</code> if not.
	 */
	public static boolean parameterExists(String url, String paramName)
	{
		// This is a plain substring test on name followed by '=', anywhere in the parameter
		// string.
		return getParamString(url).contains(paramName + PARAM_VALUE_CHAR);
	}
	
	/**
	 * Retrieves the value of a parameter with a given name in a URL.
	 * 
	 * @param url The URL to be checked.
	 * @param paramName The name of the parameter.
	 * @param ignoreCase Decides whether the method should ignore upper
	 * and lowercase letters or not.
	 * @return A String representing the value of the parameter.
	 */
	public static String getParameterValue(String url, String paramName, boolean ignoreCase)
	{
		// The first parameter whose name matches wins. If none matches, null is returned. A
		// parameter with no value, such as "flag" or "a=", has an empty one.
		List<String> splitList = StringUtils.split(getParamString(url), PARAM_SEPARATOR_CHAR);
		for (String param : splitList)
		{
			String[] sub = param.split(PARAM_VALUE_CHAR);
			String value = sub.length > 1 ? sub[1] : "";
			if (ignoreCase)
			{
				if (sub[0].equalsIgnoreCase(paramName)) { return value; }
			}
			else
			{
				if (sub[0].equals(paramName)) { return value; }
			}
		}
		return null;
	}
	
	/**
	 * Fetches a shortened URL from Bit.ly. Bit.ly has a function that enables users to
	 * shorten URL's and store their history.
	 * 
	 * @param username The login name when registered at Bit.ly.
	 * @param apiKey The Bit.ly API key.
	 * @param longUrl The URL to shorten.
	 * @return The shortened URL.
	 * @throws HttpException If an HTTP-related error occured.
	 * @throws IOException If an I/O error occurred.
	 */
	public static String getBitlyURL(String username, String apiKey, String longUrl) 
			throws HttpException, IOException, Exception
	{
		HttpClient client = new HttpClient();
		// The reply is requested as XML so that the shortUrl element can be read from it.
		HttpMethod get = new GetMethod(System.getProperty("magic.bitly.url", "http://api.bit.ly/shorten"));
		get.setQueryString(new NameValuePair[] {
				new NameValuePair("longUrl", longUrl),
				new NameValuePair("version", "2.0.1"),
				new NameValuePair("login", username),
				new NameValuePair("apiKey", apiKey),
				new NameValuePair("format", "xml"),
				new NameValuePair("history", "1")
		});
		
		client.executeMethod(get);
		String buffer = get.getResponseBodyAsString();
		String uri = null;
		if (buffer != null)
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			//the response comes from the network, so doctypes and external entities are refused
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder parser = factory.newDocumentBuilder();
			StringReader reader = new StringReader(buffer);
			InputSource input = new InputSource(reader);
			org.w3c.dom.Document dom = parser.parse(input);
			NodeList nodes = dom.getElementsByTagName("shortUrl");
			// Only the first shortUrl element is used. A reply without one, or an empty body,
			// gives null.
			if (nodes != null && nodes.getLength() > 0) { uri = nodes.item(0).getTextContent(); }
		}
		
		return uri;
	}
	
	/**
	 * Fetches a shortened URL from TinyURL. TinyURL has an easily accessible API.
	 * 
	 * @param longUrl The URL to shorten.
	 * @return The shortened URL.
	 * @throws HttpException If an HTTP-related error occured.
	 * @throws IOException If an I/O error occurred.
	 */
	public static String getTinyURL(String longUrl) throws HttpException, IOException
	{
		HttpClient client = new HttpClient();
		HttpMethod get = new GetMethod(System.getProperty("magic.tinyurl.url", "http://tinyurl.com/api-create.php"));
		get.setQueryString(new NameValuePair[] { new NameValuePair("url", longUrl) });
		
		String uri;
		try
		{
			client.executeMethod(get);
			// The reply body is the shortened URL itself, as plain text.
			uri = get.getResponseBodyAsString();
		}
		finally
		{
			// The connection is released once the body has been read into a string, or when the
			// request fails.
			get.releaseConnection();
		}
		
		return uri;
	}
}
