/*
 * Collects DFC connection settings and writes them into a dfc.properties file inside a directory,
 * then puts that directory on the system class loader's search path. The settings are one
 * docbroker host and port, the global registry repository, user and password, and any extra
 * key/value pairs. Callers fill the fields through the constructors or setters and then call
 * create. The static created flag makes a second successful create fail in the same JVM, whichever
 * instance calls it. The password is held in its encrypted form from the moment it is set.
 */
package com.syritia.magic.dctm;

import com.documentum.fc.common.DfException;
import com.syritia.magic.cp.ClassPathHacker;
import com.syritia.magic.util.DFCUtils;
import com.syritia.magic.util.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class DfcProperties {

    protected static final String DFC_PROPERTIES = "dfc.properties";

    protected static final String HOST_KEY = "dfc.docbroker.host[0]";
    protected static final String PORT_KEY = "dfc.docbroker.port[0]";
    protected static final String GLOBAL_REG_REPO_KEY = "dfc.globalregistry.repository";
    protected static final String GLOBAL_REG_USER_KEY = "dfc.globalregistry.username";
    protected static final String GLOBAL_REG_PASS_KEY = "dfc.globalregistry.password";

    /**
     * Shared by every instance: it is set only after a create call has written the file and
     * extended the class path, and from then on every create call throws.
     */
    protected static boolean created = false;

    protected String host = "localhost";
    protected int port = 1489;
    protected String globalRegistryRepository;
    protected String globalRegistryUser;
    protected String globalRegistryPassword;

    /**
     * Extra entries written after the five fixed keys; a key equal to a fixed one is written a
     * second time and does not replace it.
     */
    protected Map<String, String> optionalParams;

    /**
     * Target directory, relative to the working directory unless absolute; setLocation strips a
     * trailing slash so that create can append "/dfc.properties".
     */
    protected String location = "config";

    public DfcProperties() {
        optionalParams = new HashMap<String, String>();
    }

    public DfcProperties(String host, int port) {
        this();
        setHost(host);
        setPort(port);
    }

    /**
     * The password setter runs first, so if encryption fails its RuntimeException is thrown before
     * the repository or user is set.
     */
    public DfcProperties(String host, int port, String globalRegistryRepository, String globalRegistryUser, String globalRegistryPassword, boolean encrypted) {
        this(host, port);
        setGlobalRegistryPassword(globalRegistryPassword, encrypted);
        setGlobalRegistryRepository(globalRegistryRepository);
        setGlobalRegistryUser(globalRegistryUser);
    }

    public DfcProperties(String host, int port, String globalRegistryRepository, String globalRegistryUser, String globalRegistryPassword, boolean encrypted,
            String location) {
        this(host, port, globalRegistryRepository, globalRegistryUser, globalRegistryPassword, encrypted);
        setLocation(location);
    }

    /**
     * When isValid is false nothing is written, the class path is not changed and created stays
     * false, with no exception. If the file exists and overwrite is false, the file is kept as it
     * is but its directory is still added to the class path.
     */
    public void create(boolean overwrite) throws DfException {

        if (created) {
            throw new DfcPropertiesException("dfc.properties has already been created and added to the classpath!");
        }

        try {

            if (isValid()) {

                File directory = new File(getLocation());

                if (!directory.exists()) {
                    if (!directory.mkdirs()) {
                        throw new DfcPropertiesException("Error creating the dfc.properties file!");
                    }
                }

                File file = new File(getLocation() + "/" + DFC_PROPERTIES);

                if (!file.exists() || overwrite) {
                    // Deleting first makes an overwrite start from an empty file; when the file is
                    // absent, delete just returns false.
                    file.delete();
                    file.createNewFile();

                    Writer writer = new BufferedWriter(new FileWriter(file));
                    // The writer is closed even when a write fails.
                    try {
                        writeDfcProperties(writer);
                    } finally {
                        writer.close();
                    }
                }

                // The directory, not the file, is added, because class path entries are
                // directories or archives in which dfc.properties is then looked up by name.
                ClassPathHacker.addFile(directory);

                created = true;

            }

        } catch (Exception e) {
            // Every failure inside is wrapped here, including the DfcPropertiesException from
            // mkdirs, which then appears as the cause of a second one with the same message.
            throw new DfcPropertiesException("Error creating the dfc.properties file!", e);
        }
    }

    /**
     * Requires a positive port and every string field to pass StringUtils.isValid, including
     * location, which has a default but can be overridden.
     */
    public boolean isValid() {
        return StringUtils.isValid(getHost()) && getPort() > 0 && StringUtils.isValid(getGlobalRegistryPassword()) && StringUtils.isValid(getGlobalRegistryRepository())
                && StringUtils.isValid(getGlobalRegistryUser()) && StringUtils.isValid(getLocation());
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getGlobalRegistryRepository() {
        return globalRegistryRepository;
    }

    public void setGlobalRegistryRepository(String globalRegistryRepository) {
        this.globalRegistryRepository = globalRegistryRepository;
    }

    public String getGlobalRegistryUser() {
        return globalRegistryUser;
    }

    public void setGlobalRegistryUser(String globalRegistryUser) {
        this.globalRegistryUser = globalRegistryUser;
    }

    public String getGlobalRegistryPassword() {
        return globalRegistryPassword;
    }

    public void setGlobalRegistryPassword(String globalRegistryPassword, boolean encrypted) {
        this.globalRegistryPassword = getEncryptedPassword(globalRegistryPassword, encrypted);
    }

    public void addOptionalParam(String key, String value) {
        getOptionalParams().put(key, value);
    }

    public Map<String, String> getOptionalParams() {
        return optionalParams;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        // Only one trailing slash is removed: "conf/" becomes "conf", while "conf//" becomes
        // "conf/". A null location throws NullPointerException here.
        this.location = location.endsWith("/") ? location.substring(0, location.length() - 1) : location;
    }

    /**
     * The flag tells whether the input is already encrypted: false sends it through
     * DFCUtils.encryptPassword, and true returns it unchanged. A DfException from encryption is
     * rethrown unchecked.
     */
    protected String getEncryptedPassword(String globalRegistryPassword, boolean encrypted) {

        if (!encrypted) {
            try {
                return DFCUtils.encryptPassword(globalRegistryPassword);
            } catch (DfException e) {
                throw new RuntimeException("Could not encrypt provided password...", e);
            }
        }

        return globalRegistryPassword;
    }

    /**
     * Entries are written in a fixed order (host, port, repository, user, password), followed by
     * the optional pairs in HashMap iteration order, which is unspecified.
     */
    protected void writeDfcProperties(Writer writer) throws IOException {
        writer.write(buildEntry(HOST_KEY, getHost()));
        writer.write(buildEntry(PORT_KEY, getPort() + ""));
        writer.write(buildEntry(GLOBAL_REG_REPO_KEY, getGlobalRegistryRepository()));
        writer.write(buildEntry(GLOBAL_REG_USER_KEY, getGlobalRegistryUser()));
        writer.write(buildEntry(GLOBAL_REG_PASS_KEY, getGlobalRegistryPassword()));
        for (Map.Entry<String, String> e : getOptionalParams().entrySet()) {
            writer.write(buildEntry(e.getKey(), e.getValue()));
        }
    }

    protected String buildEntry(String key, String value) throws IOException {
        // Each entry ends in CRLF, e.g. key "dfc.docbroker.port[0]" and value "1489" give
        // "dfc.docbroker.port[0]=1489\r\n". The value is written as given, and a null value
        // becomes the text "null".
        return key + "=" + value + "\r\n";
    }

    /**
     * Extends DfException, so creation failures leave create through its declared DfException.
     */
    protected static class DfcPropertiesException extends DfException {

        private static final long serialVersionUID = -2099894641321430991L;

        public DfcPropertiesException(String msg) {
            super(msg);
        }

        public DfcPropertiesException(String msg, Throwable e) {
            super(msg, e);
        }

    }
}
