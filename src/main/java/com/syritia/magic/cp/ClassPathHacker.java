/*
 * Adds a file, a directory or a URL to the search path of the system class loader, so classes and
 * resources under it can be loaded at run time. Both addFile overloads turn their argument into a
 * URL and pass it to addURL, which calls the protected URLClassLoader.addURL through reflection.
 */
package com.syritia.magic.cp;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * <p>
 * ClassPathHacker
 * </p>
 * 
 * Adds files or URLs to the system classloader by reflectively calling URLClassLoader.addURL.
 */
public final class ClassPathHacker {

    /**
     * Signature used to look up the addURL(URL) method by reflection.
     */
    private static final Class[] parameters = new Class[] { URL.class };

    private ClassPathHacker() {
        // Prevent instantiation!
        throw new UnsupportedOperationException();
    }

    public static void addFile(String file) throws IOException {
        addFile(new File(file));
    }

    public static void addFile(File file) throws IOException {
        addURL(file.toURL());
    }

    public static void addURL(URL url) throws IOException {
        // The system class loader must be a URLClassLoader, and this cast sits outside the try, so
        // a failing cast surfaces as ClassCastException, not IOException.
        URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();

        try {
            Method method = URLClassLoader.class.getDeclaredMethod("addURL", parameters);
            method.setAccessible(true);
            method.invoke(sysloader, new Object[] { url });

        } catch (Throwable t) {
            throw new IOException("Error, could not add URL to system classloader: " + url);
        }
    }
}
