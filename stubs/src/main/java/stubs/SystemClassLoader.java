// Stand-in for Java 8's system class loader, which was a URLClassLoader. From Java 9 on it is not,
// so ClassPathHacker's cast fails unless the JVM is started with
// -Djava.system.class.loader=stubs.SystemClassLoader --add-opens java.base/java.net=ALL-UNNAMED.
package stubs;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Asks the JVM's own application class loader first, then the URLs added to it.
 */
public class SystemClassLoader extends URLClassLoader {

	public SystemClassLoader(ClassLoader parent) {
		super(new URL[0], parent);
	}
}
