// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The saved objects of one docbase, kept in memory for the life of the JVM, and the few DQL forms
 * that run on them.
 */
final class Repository {

	private static final Map<String, Repository> DOCBASES = new HashMap<String, Repository>();
	private static final AtomicLong LAST_ID = new AtomicLong(0x0900000000000000L);

	private static final Pattern SELECT = Pattern.compile("(?i)select\\s+(.+?)\\s+from\\s+(\\w+)(?:\\s+where\\s+(.+))?");
	private static final Pattern UPDATE = Pattern.compile(
			"(?i)update\\s+(\\w+)\\s+objects\\s+set\\s+(\\w+)\\s*=\\s*'([^']*)'(?:\\s+where\\s+(.+))?");
	private static final Pattern CONDITION = Pattern.compile("(\\w+)\\s*=\\s*'([^']*)'");

	final Map<String, DfSysObject> objects = new LinkedHashMap<String, DfSysObject>();

	static synchronized Repository of(String docbase) {
		if (!DOCBASES.containsKey(docbase)) {
			DOCBASES.put(docbase, new Repository());
		}
		return DOCBASES.get(docbase);
	}

	static String newId() {
		return String.format("%016x", LAST_ID.incrementAndGet());
	}

	DfSysObject saved(String id) throws DfException {
		DfSysObject object = objects.get(id);
		if (object == null) {
			throw new DfException("Document/object specified by " + id + " does not exist.");
		}
		return object;
	}

	List<DfSysObject> chain(String chronicleId) throws DfException {
		List<DfSysObject> versions = new ArrayList<DfSysObject>();
		for (DfSysObject object : objects.values()) {
			if (object.text("i_chronicle_id").equals(chronicleId)) {
				versions.add(object);
			}
		}
		return versions;
	}

	/**
	 * Runs "select a, b from type [where ...]" or "update type objects set a = 'v' [where ...]",
	 * where each condition is "attr = 'value'" joined with "and".
	 */
	IDfCollection query(String dql) throws DfException {
		Matcher m = SELECT.matcher(dql.trim());
		if (m.matches()) {
			return rows(find(m.group(2), m.group(3)), m.group(1));
		}
		m = UPDATE.matcher(dql.trim());
		if (m.matches()) {
			List<DfSysObject> found = find(m.group(1), m.group(4));
			for (DfSysObject object : found) {
				object.attr(m.group(2)).assign(m.group(3));
				object.touch();
			}
			return new DfCollection(Collections.singletonList(Collections.singletonMap("objects_updated", "" + found.size())));
		}
		throw new DfException("Unsupported DQL: " + dql);
	}

	static IDfCollection rows(List<DfSysObject> objects, String columns) throws DfException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (DfSysObject object : objects) {
			Map<String, String> row = new HashMap<String, String>();
			for (String column : columns.split(",")) {
				row.put(column.trim(), object.text(column.trim()));
			}
			rows.add(row);
		}
		return new DfCollection(rows);
	}

	private List<DfSysObject> find(String type, String where) throws DfException {
		Map<String, String> conditions = new HashMap<String, String>();
		if (where != null) {
			for (String condition : where.trim().split("(?i)\\s+and\\s+")) {
				Matcher m = CONDITION.matcher(condition.trim());
				if (!m.matches()) {
					throw new DfException("Unsupported condition: " + condition);
				}
				conditions.put(m.group(1), m.group(2));
			}
		}
		List<DfSysObject> found = new ArrayList<DfSysObject>();
		for (DfSysObject object : objects.values()) {
			// This matches only the exact type and returns every saved version. A DQL select on a
			// Content Server also returns objects of the type's subtypes and, unless "(all)" is
			// given, only current versions.
			if (object.text("r_object_type").equals(type) && object.matches(conditions)) {
				found.add(object);
			}
		}
		return found;
	}
}
