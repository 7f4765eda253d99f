// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.common;

import java.util.Date;

public interface IDfTime {

	Date getDate();
}
