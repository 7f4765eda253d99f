/*
 * Copies every version of a sysobject into a new object of another type and rebuilds the version
 * chain. The versions are fetched and sorted by their numeric label. The version labelled 1.0
 * becomes a newly saved object, and each later version is checked in on top of it with its own
 * labels. For each version, the object name, content type, content file and the attributes named
 * in the mapping (source attribute to target attribute) are copied. validateMapping runs before
 * anything is created and throws if an entry is blank or targets r_object_id. Optionally all
 * source versions are destroyed afterwards, and the newest created version is returned.
 */
package com.syritia.magic.dctm;

import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfAttr;
import com.syritia.magic.util.DFCUtils;
import com.syritia.magic.util.GeneralUtils;
import com.syritia.magic.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeConverter {

    protected static final String FIRST_VERSION_LABEL = "1.0";

    protected IDfSysObject sourceObject;
    protected String targetObjectType;
    /**
     * Keys are source attribute names and values are target attribute names; this is the same map
     * object the caller passed in.
     */
    protected Map<String, String> attributeMapping;

    public TypeConverter(IDfSysObject sourceObject, String targetObjectType, Map<String, String> attributeMapping) {
        this.setSourceObject(sourceObject);
        this.setTargetObjectType(targetObjectType);
        this.setAttributeMapping(attributeMapping);
    }

    /**
     * Returns the last created version, or null when no version carries the label 1.0. Any failure
     * while copying is wrapped in DfException, and this method does not undo objects it has
     * already saved.
     */
    public IDfSysObject convert(IDfSession session, boolean destroySource) throws DfException {

        IDfSysObject head = null;
        IDfCollection collection = null;
        List<TempSysObject> objectList = new ArrayList<TempSysObject>();

        try {

            // validateMapping either returns true or throws, so validMapping is always true past
            // this line.
            boolean validMapping = this.validateMapping();

            // One row per version in the source's version tree; only the object id is read from
            // each row.
            collection = this.getSourceObject().getVersions("r_object_id");

            while (collection.next()) {

                IDfSysObject o = (IDfSysObject) session.getObject(collection.getId("r_object_id"));
                String versionLabels = "";

                for (int i = 0; i < o.getVersionLabelCount(); i++) {
                    versionLabels += o.getVersionLabel(i) + ",";
                }

                // Drops the trailing comma, e.g. labels 1.0 and CURRENT give "1.0,CURRENT", the
                // form later passed to checkin.
                versionLabels = versionLabels.substring(0, versionLabels.length() - 1);

                objectList.add(new TempSysObject(o, versionLabels));
            }

            // The cursor is released before any new object is created or saved.
            DFCUtils.closeCollection(collection);

            // Sorting by numeric label puts 1.0 ahead of later versions, so head exists before
            // they are checked in on top of it.
            Collections.sort(objectList);

            for (TempSysObject o : objectList) {
                if (validMapping) {
                    // The labels are compared whole, so 11.0 or a branch label 1.0.1.0 is no
                    // first version.
                    if (Arrays.asList(o.getVersionLabels().split(",")).contains(FIRST_VERSION_LABEL)) {
                        head = (IDfSysObject) session.newObject(this.getTargetObjectType());
                        head.setObjectName(o.getSysObject().getObjectName());

                        // Runs after setObjectName, so a mapping that targets object_name
                        // overrides the copied name.
                        setAttributes(o.getSysObject(), head, session);

                        head.setContentType(o.getSysObject().getContentType());
                        // getFile(null) exports the source content to a file chosen by DFC and
                        // returns its path, which setFile then attaches.
                        head.setFile(o.getSysObject().getFile(null));
                        head.save();
                    } else {
                        // Versions reached while head is still null are skipped.
                        if (head != null) {

                            // After save or checkin the head is not left checked out, so each
                            // later version checks it out first; the guard avoids a second
                            // checkout.
                            if (!head.isCheckedOut()) {
                                head.checkout();
                            }

                            head.setObjectName(o.getSysObject().getObjectName());

                            setAttributes(o.getSysObject(), head, session);

                            head.setContentType(o.getSysObject().getContentType());
                            head.setFile(o.getSysObject().getFile(null));
                            // checkin(false, labels) creates a new version carrying all the source
                            // labels, e.g. "1.1,CURRENT". The returned id is fetched because the
                            // next version must be checked in on top of this new version, not the
                            // old head.
                            head = (IDfSysObject) session.getObject(head.checkin(false, o.getVersionLabels()));
                        }
                    }
                }
            }

        } catch (Exception e) {
            // This close covers failures that happen before the normal close.
            DFCUtils.closeCollection(collection);
            throw new DfException(e);
        }

        try {
            // The source is destroyed only after the copy loop has finished without an exception;
            // a failure to destroy is ignored, so the new head is returned either way.
            if (destroySource) {
                this.getSourceObject().destroyAllVersions();
            }
        } catch (DfException e) {
            // ignore
        }

        return head;

    }

    /**
     * Copies the mapped attributes of one source version onto the target.
     */
    protected void setAttributes(IDfSysObject sourceObject, IDfSysObject target, IDfSession session) throws DfException {

        // For each entry, the key is read from the source and the value names the target
        // attribute; the source attribute's datatype picks the getter and setter pair.
        for (Map.Entry<String, String> e : this.getAttributeMapping().entrySet()) {

            String sourceAttr = e.getKey();
            String targetAttr = e.getValue();
            IDfAttr attr = sourceObject.getAttr(sourceObject.findAttrIndex(sourceAttr));

            // Datatypes other than the six listed cases are not copied.
            if (!attr.isRepeating()) {
                switch (attr.getDataType()) {

                case IDfAttr.DM_BOOLEAN:
                    target.setBoolean(targetAttr, sourceObject.getBoolean(sourceAttr));
                    break;

                case IDfAttr.DM_DOUBLE:
                    target.setDouble(targetAttr, sourceObject.getDouble(sourceAttr));
                    break;

                case IDfAttr.DM_ID:
                    target.setId(targetAttr, sourceObject.getId(sourceAttr));
                    break;

                case IDfAttr.DM_INTEGER:
                    target.setInt(targetAttr, sourceObject.getInt(sourceAttr));
                    break;

                case IDfAttr.DM_STRING:
                    target.setString(targetAttr, sourceObject.getString(sourceAttr));
                    break;

                case IDfAttr.DM_TIME:
                    target.setTime(targetAttr, sourceObject.getTime(sourceAttr));
                    break;
                }
            } else {

                // Values are written at indexes 0 to valueCount-1. Target values beyond that keep
                // what the previous version had, e.g. a head holding 3 values that receives 2
                // keeps its third.
                int valueCount = sourceObject.getValueCount(sourceAttr);

                switch (attr.getDataType()) {

                case IDfAttr.DM_BOOLEAN:
                    for (int i = 0; i < valueCount; i++) {
                        target.setRepeatingBoolean(targetAttr, i, sourceObject.getRepeatingBoolean(sourceAttr, i));
                    }
                    break;

                case IDfAttr.DM_DOUBLE:
                    for (int i = 0; i < valueCount; i++) {
                        target.setRepeatingDouble(targetAttr, i, sourceObject.getRepeatingDouble(sourceAttr, i));
                    }
                    break;

                case IDfAttr.DM_ID:
                    for (int i = 0; i < valueCount; i++) {
                        target.setRepeatingId(targetAttr, i, sourceObject.getRepeatingId(sourceAttr, i));
                    }
                    break;

                case IDfAttr.DM_INTEGER:
                    for (int i = 0; i < valueCount; i++) {
                        target.setRepeatingInt(targetAttr, i, sourceObject.getRepeatingInt(sourceAttr, i));
                    }
                    break;

                case IDfAttr.DM_STRING:
                    for (int i = 0; i < valueCount; i++) {
                        target.setRepeatingString(targetAttr, i, sourceObject.getRepeatingString(sourceAttr, i));
                    }
                    break;

                case IDfAttr.DM_TIME:
                    for (int i = 0; i < valueCount; i++) {
                        target.setRepeatingTime(targetAttr, i, sourceObject.getRepeatingTime(sourceAttr, i));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Collects every entry whose key or value fails StringUtils.isValid, or whose target is
     * r_object_id. It throws once with all of them, and otherwise returns true.
     */
    protected boolean validateMapping() throws InvalidMappingException {

        boolean found = false;
        Map<String, String> map = new HashMap<String, String>();

        for (Map.Entry<String, String> e : this.getAttributeMapping().entrySet()) {
            // The check short-circuits, so equals is only reached for valid values and is never
            // called on null.
            if (!(StringUtils.isValid(e.getKey()) && StringUtils.isValid(e.getValue())) || e.getValue().equals("r_object_id")) {
                found = true;
                map.put(e.getKey(), e.getValue());
            }
        }

        if (found) {
            throw new InvalidMappingException(map);
        }

        return true;
    }

    public IDfSysObject getSourceObject() {
        return sourceObject;
    }

    protected void setSourceObject(IDfSysObject sourceObject) {
        this.sourceObject = sourceObject;
    }

    public Map<String, String> getAttributeMapping() {
        return attributeMapping;
    }

    protected void setAttributeMapping(Map<String, String> attributeMapping) {
        this.attributeMapping = attributeMapping;
    }

    /**
     * Writes into the map passed to the constructor, so the caller's map changes as well.
     */
    public void addAttributeMapping(String sourceAttribute, String targetAttribute) {
        this.getAttributeMapping().put(sourceAttribute, targetAttribute);
    }

    public String getTargetObjectType() {
        return targetObjectType;
    }

    protected void setTargetObjectType(String targetObjectType) {
        this.targetObjectType = targetObjectType;
    }

    /**
     * A non-static inner class, so each instance holds a reference to the TypeConverter that
     * created it.
     */
    protected class InvalidMappingException extends DfException {

        private static final long serialVersionUID = 1337L;

        protected static final String MESSAGE = "Invalid mapping found!";

        protected Map<String, String> invalidMappings;

        public InvalidMappingException(Map<String, String> invalidMappings) {
            super(MESSAGE);
            this.setInvalidMappings(invalidMappings);
        }

        /**
         * Appends one "source - target" line per invalid entry after the base text, e.g. "Invalid
         * mapping found!" followed by "title - r_object_id".
         */
        @Override
        public synchronized String getMessage() {

            String msg = super.getMessage();
            String newLine = System.getProperty("line.separator");

            for (Map.Entry<String, String> e : this.getInvalidMappings().entrySet()) {
                msg += newLine;
                msg += e.getKey() + " - " + e.getValue();
            }

            return msg;
        }

        public Map<String, String> getInvalidMappings() {
            return invalidMappings;
        }

        protected void setInvalidMappings(Map<String, String> invalidMappings) {
            this.invalidMappings = invalidMappings;
        }

    }

    /**
     * Pairs one fetched version with its comma-joined labels; convert sorts these and copies them
     * in order.
     */
    protected class TempSysObject implements Comparable<TempSysObject> {

        IDfSysObject sysObject;
        String versionLabels;

        public TempSysObject(IDfSysObject sysObject, String versionLabels) {
            this.setSysObject(sysObject);
            this.setVersionLabels(versionLabels);
        }

        @Override
        public int compareTo(TempSysObject o) {

            // The sort key is the last label that parses as a double; for example, "1.2,CURRENT"
            // gives 1.2. Its numbers are compared one by one, so 1.10 comes after 1.2. With no
            // numeric label the key is 0.0, and equal keys compare as 0.
            String[] thisVersion = this.getVersionLabels().split(",");
            String[] tempVersion = o.getVersionLabels().split(",");

            String thisVersionLabel = "0.0";
            String tempVersionLabel = "0.0";

            for (String label : thisVersion) {
                if (GeneralUtils.canBeDouble(label)) {
                    thisVersionLabel = label;
                }
            }

            for (String label : tempVersion) {
                if (GeneralUtils.canBeDouble(label)) {
                    tempVersionLabel = label;
                }
            }

            String[] thisNumbers = thisVersionLabel.split("\\.");
            String[] tempNumbers = tempVersionLabel.split("\\.");

            // Only the parts both keys share are compared, so keys 2 and 2.0 compare equal, and
            // Collections.sort, which is stable, keeps them in fetch order.
            for (int i = 0; i < Math.min(thisNumbers.length, tempNumbers.length); i++) {

                // Each dot-separated part is parsed on its own, e.g. "1.2" splits into 1 and 2.
                double thisNumber = Double.parseDouble(thisNumbers[i]);
                double tempNumber = Double.parseDouble(tempNumbers[i]);

                if (thisNumber > tempNumber) {
                    return 1;
                }

                if (thisNumber < tempNumber) {
                    return -1;
                }
            }

            return 0;
        }

        public IDfSysObject getSysObject() {
            return sysObject;
        }

        public void setSysObject(IDfSysObject sysObject) {
            this.sysObject = sysObject;
        }

        public String getVersionLabels() {
            return versionLabels;
        }

        public void setVersionLabels(String versionLabels) {
            this.versionLabels = versionLabels;
        }
    }
}
