// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.fc.common.IDfAttr;
import com.documentum.fc.common.IDfId;
import com.documentum.fc.common.IDfTime;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A caller's copy of an object: its attributes, primary content and renditions. The repository
 * keeps a copy of its own of each saved object, so a copy's changes reach it only on save or
 * checkin. i_vstamp counts the saves, so a copy fetched before another copy's save cannot save.
 */
public class DfSysObject implements IDfSysObject {

	private final DfSession session;
	final Map<String, DfAttr> attrs = new LinkedHashMap<String, DfAttr>();
	private byte[] content;
	private final Map<String, byte[]> renditions = new HashMap<String, byte[]>();

	DfSysObject(DfSession session) {
		this.session = session;
	}

	static DfSysObject create(DfSession session, String type) {
		return "dm_folder".equals(type) ? new DfFolder(session) : new DfDocument(session);
	}

	DfSysObject copy(DfSession owner) throws DfException {
		DfSysObject copy = create(owner, text("r_object_type"));
		copy.load(this);
		return copy;
	}

	private void load(DfSysObject from) {
		attrs.clear();
		for (DfAttr attr : from.attrs.values()) {
			attrs.put(attr.getName(), attr.copy());
		}
		content = from.content;
		renditions.clear();
		renditions.putAll(from.renditions);
	}

	DfAttr attr(String name) throws DfException {
		DfAttr attr = attrs.get(name);
		if (attr == null) {
			throw new DfException("The attribute " + name + " does not exist");
		}
		return attr;
	}

	String text(String name) throws DfException {
		return attr(name).text();
	}

	boolean matches(Map<String, String> conditions) {
		for (Map.Entry<String, String> condition : conditions.entrySet()) {
			DfAttr attr = attrs.get(condition.getKey());
			boolean found = false;
			for (Object value : attr == null ? new ArrayList<Object>() : attr.values) {
				found |= String.valueOf(value).equals(condition.getValue());
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	void touch() throws DfException {
		setInt("i_vstamp", getInt("i_vstamp") + 1);
	}

	private String id() throws DfException {
		return getObjectId().getId();
	}

	private Object get(String name, int index) throws DfException {
		List<Object> values = attr(name).values;
		if (index < 0 || index >= values.size()) {
			throw new DfException("The attribute " + name + " has no value at " + index);
		}
		return values.get(index);
	}

	private void set(String name, int dataType, boolean repeating, int index, Object value) {
		DfAttr attr = attrs.get(name);
		if (attr == null) {
			attr = new DfAttr(name, dataType, repeating);
			attrs.put(name, attr);
		}
		if (index < attr.values.size()) {
			attr.values.set(index, value);
		} else {
			attr.values.add(value);
		}
	}

	/**
	 * Stand-in only: the content kept as a rendition in the given format, or null.
	 */
	public byte[] getRendition(String format) {
		return renditions.get(format);
	}

	public void addRendition(String filePath, String format) throws DfException {
		renditions.put(format, read(filePath));
	}

	private static byte[] read(String filePath) throws DfException {
		try {
			return Files.readAllBytes(new File(filePath).toPath());
		} catch (IOException e) {
			throw new DfException("Cannot read " + filePath, e);
		}
	}

	@Override
	public IDfId getObjectId() throws DfException {
		return getId("r_object_id");
	}

	@Override
	public String getObjectName() throws DfException {
		return getString("object_name");
	}

	@Override
	public void setObjectName(String name) {
		setString("object_name", name);
	}

	@Override
	public String getContentType() throws DfException {
		return getString("a_content_type");
	}

	@Override
	public void setContentType(String format) {
		setString("a_content_type", format);
	}

	/**
	 * Writes the primary content to the named file, or to a new temporary file for null.
	 */
	@Override
	public String getFile(String fileName) throws DfException {
		if (content == null) {
			throw new DfException("The object " + id() + " has no content");
		}
		try {
			File file = fileName == null ? File.createTempFile("content", ".dat") : new File(fileName);
			// The written file is deleted when the JVM exits, unlike DFC, whose getFile leaves the
			// exported file in place.
			file.deleteOnExit();
			Files.write(file.toPath(), content);
			return file.getPath();
		} catch (IOException e) {
			throw new DfException("Cannot write the content of " + id(), e);
		}
	}

	@Override
	public void setFile(String filePath) throws DfException {
		content = read(filePath);
	}

	@Override
	public IDfId getFolderId(int index) throws DfException {
		return getRepeatingId("i_folder_id", index);
	}

	@Override
	public int getFolderIdCount() throws DfException {
		return getValueCount("i_folder_id");
	}

	/**
	 * The first save makes version 1.0, labelled CURRENT.
	 */
	@Override
	public void save() throws DfException {
		DfSysObject saved = session.repository.objects.get(id());
		if (saved == null && getVersionLabelCount() == 0) {
			setRepeatingString("r_version_label", 0, "1.0");
			setRepeatingString("r_version_label", 1, "CURRENT");
		}
		if (saved != null && saved.getInt("i_vstamp") != getInt("i_vstamp")) {
			throw new DfException("The object " + id() + " was saved by another copy since this one was fetched");
		}
		touch();
		session.repository.objects.put(id(), copy(null));
	}

	@Override
	public void fetch(String typeName) throws DfException {
		load(session.repository.saved(id()));
	}

	@Override
	public void revert() throws DfException {
		load(session.repository.saved(id()));
	}

	@Override
	public IDfCollection getVersions(String attrNames) throws DfException {
		return Repository.rows(session.repository.chain(text("i_chronicle_id")), attrNames);
	}

	@Override
	public int getVersionLabelCount() throws DfException {
		return getValueCount("r_version_label");
	}

	@Override
	public String getVersionLabel(int index) throws DfException {
		return getRepeatingString("r_version_label", index);
	}

	@Override
	public boolean isCheckedOut() throws DfException {
		return !getString("r_lock_owner").isEmpty();
	}

	@Override
	public void checkout() throws DfException {
		DfSysObject saved = session.repository.saved(id());
		if (saved.isCheckedOut()) {
			throw new DfException("The object " + id() + " is already checked out");
		}
		saved.setString("r_lock_owner", session.user);
		setString("r_lock_owner", session.user);
	}

	/**
	 * Saves this copy as a new version of its chain carrying the given comma-separated labels, or
	 * CURRENT for none, and the next number after this version's when they hold no number. A
	 * label the new version takes leaves the older versions.
	 */
	@Override
	public IDfId checkin(boolean keepLock, String versionLabels) throws DfException {
		DfSysObject saved = session.repository.saved(id());
		if (!saved.isCheckedOut()) {
			throw new DfException("The object " + id() + " is not checked out");
		}
		DfAttr labels = new DfAttr("r_version_label", IDfAttr.DM_STRING, true);
		boolean numbered = false;
		for (String label : (versionLabels == null || versionLabels.isEmpty() ? "CURRENT" : versionLabels).split(",")) {
			if (!label.trim().isEmpty()) {
				labels.values.add(label.trim());
				numbered |= label.trim().matches("\\d+(\\.\\d+)+");
			}
		}
		if (!numbered) {
			labels.values.add(0, nextVersion());
		}
		for (DfSysObject version : session.repository.chain(text("i_chronicle_id"))) {
			version.attrs.get("r_version_label").values.removeAll(labels.values);
			version.touch();
		}
		saved.setString("r_lock_owner", "");
		IDfId id = new DfId(Repository.newId());
		DfSysObject next = copy(null);
		next.setId("r_object_id", id);
		next.setString("r_lock_owner", keepLock ? session.user : "");
		next.setInt("i_vstamp", 0);
		next.attrs.put("r_version_label", labels);
		session.repository.objects.put(id.getId(), next);
		return id;
	}

	private String nextVersion() throws DfException {
		for (Object label : attr("r_version_label").values) {
			if (label.toString().matches("\\d+(\\.\\d+)+")) {
				int dot = label.toString().lastIndexOf('.');
				return label.toString().substring(0, dot + 1) + (Integer.parseInt(label.toString().substring(dot + 1)) + 1);
			}
		}
		return "1.0";
	}

	@Override
	public void destroyAllVersions() throws DfException {
		for (DfSysObject version : session.repository.chain(text("i_chronicle_id"))) {
			session.repository.objects.remove(version.id());
		}
	}

	@Override
	public int findAttrIndex(String attrName) {
		return new ArrayList<String>(attrs.keySet()).indexOf(attrName);
	}

	@Override
	public IDfAttr getAttr(int index) throws DfException {
		if (index < 0 || index >= attrs.size()) {
			throw new DfException("No attribute at index " + index);
		}
		return new ArrayList<DfAttr>(attrs.values()).get(index);
	}

	@Override
	public int getValueCount(String attrName) throws DfException {
		return attr(attrName).values.size();
	}

	@Override
	public boolean getBoolean(String attrName) throws DfException {
		return getRepeatingBoolean(attrName, 0);
	}

	@Override
	public int getInt(String attrName) throws DfException {
		return getRepeatingInt(attrName, 0);
	}

	@Override
	public String getString(String attrName) throws DfException {
		return getRepeatingString(attrName, 0);
	}

	@Override
	public IDfId getId(String attrName) throws DfException {
		return getRepeatingId(attrName, 0);
	}

	@Override
	public IDfTime getTime(String attrName) throws DfException {
		return getRepeatingTime(attrName, 0);
	}

	@Override
	public double getDouble(String attrName) throws DfException {
		return getRepeatingDouble(attrName, 0);
	}

	@Override
	public void setBoolean(String attrName, boolean value) {
		set(attrName, IDfAttr.DM_BOOLEAN, false, 0, value);
	}

	@Override
	public void setInt(String attrName, int value) {
		set(attrName, IDfAttr.DM_INTEGER, false, 0, value);
	}

	@Override
	public void setString(String attrName, String value) {
		set(attrName, IDfAttr.DM_STRING, false, 0, value);
	}

	@Override
	public void setId(String attrName, IDfId value) {
		set(attrName, IDfAttr.DM_ID, false, 0, value);
	}

	@Override
	public void setTime(String attrName, IDfTime value) {
		set(attrName, IDfAttr.DM_TIME, false, 0, value);
	}

	@Override
	public void setDouble(String attrName, double value) {
		set(attrName, IDfAttr.DM_DOUBLE, false, 0, value);
	}

	@Override
	public boolean getRepeatingBoolean(String attrName, int index) throws DfException {
		return (Boolean) get(attrName, index);
	}

	@Override
	public int getRepeatingInt(String attrName, int index) throws DfException {
		return (Integer) get(attrName, index);
	}

	@Override
	public String getRepeatingString(String attrName, int index) throws DfException {
		return String.valueOf(get(attrName, index));
	}

	@Override
	public IDfId getRepeatingId(String attrName, int index) throws DfException {
		return (IDfId) get(attrName, index);
	}

	@Override
	public IDfTime getRepeatingTime(String attrName, int index) throws DfException {
		return (IDfTime) get(attrName, index);
	}

	@Override
	public double getRepeatingDouble(String attrName, int index) throws DfException {
		return (Double) get(attrName, index);
	}

	@Override
	public void setRepeatingBoolean(String attrName, int index, boolean value) {
		set(attrName, IDfAttr.DM_BOOLEAN, true, index, value);
	}

	@Override
	public void setRepeatingInt(String attrName, int index, int value) {
		set(attrName, IDfAttr.DM_INTEGER, true, index, value);
	}

	@Override
	public void setRepeatingString(String attrName, int index, String value) {
		set(attrName, IDfAttr.DM_STRING, true, index, value);
	}

	@Override
	public void setRepeatingId(String attrName, int index, IDfId value) {
		set(attrName, IDfAttr.DM_ID, true, index, value);
	}

	@Override
	public void setRepeatingTime(String attrName, int index, IDfTime value) {
		set(attrName, IDfAttr.DM_TIME, true, index, value);
	}

	@Override
	public void setRepeatingDouble(String attrName, int index, double value) {
		set(attrName, IDfAttr.DM_DOUBLE, true, index, value);
	}
}
