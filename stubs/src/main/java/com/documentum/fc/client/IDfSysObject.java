// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfAttr;
import com.documentum.fc.common.IDfId;
import com.documentum.fc.common.IDfTime;

/**
 * Unlike the DFC interface, which inherits its attribute, save, fetch and revert methods from its
 * parent interfaces, this stub extends nothing and declares them all itself.
 */
public interface IDfSysObject {

	IDfId getObjectId() throws DfException;
	String getObjectName() throws DfException;
	void setObjectName(String name) throws DfException;
	String getContentType() throws DfException;
	void setContentType(String format) throws DfException;
	String getFile(String fileName) throws DfException;
	void setFile(String filePath) throws DfException;
	IDfId getFolderId(int index) throws DfException;
	int getFolderIdCount() throws DfException;

	void save() throws DfException;
	void fetch(String typeName) throws DfException;
	void revert() throws DfException;

	IDfCollection getVersions(String attrNames) throws DfException;
	int getVersionLabelCount() throws DfException;
	String getVersionLabel(int index) throws DfException;
	boolean isCheckedOut() throws DfException;
	void checkout() throws DfException;
	IDfId checkin(boolean keepLock, String versionLabels) throws DfException;
	void destroyAllVersions() throws DfException;

	int findAttrIndex(String attrName) throws DfException;
	IDfAttr getAttr(int index) throws DfException;
	int getValueCount(String attrName) throws DfException;

	boolean getBoolean(String attrName) throws DfException;
	int getInt(String attrName) throws DfException;
	String getString(String attrName) throws DfException;
	IDfId getId(String attrName) throws DfException;
	IDfTime getTime(String attrName) throws DfException;
	double getDouble(String attrName) throws DfException;
	void setBoolean(String attrName, boolean value) throws DfException;
	void setInt(String attrName, int value) throws DfException;
	void setString(String attrName, String value) throws DfException;
	void setId(String attrName, IDfId value) throws DfException;
	void setTime(String attrName, IDfTime value) throws DfException;
	void setDouble(String attrName, double value) throws DfException;

	boolean getRepeatingBoolean(String attrName, int index) throws DfException;
	int getRepeatingInt(String attrName, int index) throws DfException;
	String getRepeatingString(String attrName, int index) throws DfException;
	IDfId getRepeatingId(String attrName, int index) throws DfException;
	IDfTime getRepeatingTime(String attrName, int index) throws DfException;
	double getRepeatingDouble(String attrName, int index) throws DfException;
	void setRepeatingBoolean(String attrName, int index, boolean value) throws DfException;
	void setRepeatingInt(String attrName, int index, int value) throws DfException;
	void setRepeatingString(String attrName, int index, String value) throws DfException;
	void setRepeatingId(String attrName, int index, IDfId value) throws DfException;
	void setRepeatingTime(String attrName, int index, IDfTime value) throws DfException;
	void setRepeatingDouble(String attrName, int index, double value) throws DfException;
}
