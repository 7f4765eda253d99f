// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

/**
 * A service class that IDfClient.newService creates by its class name.
 */
public interface IDfService {
}
