package com.vellenor;

import java.util.Map;
import java.util.Set;

public class MapFieldOps {
    public Map<?, ?> asMap(Object map) {
        return (FieldMap) map;
    }

    public KeyValuePair<?, ?> getFieldMap(Object entryObj) {
        return ((KeyValueCodec) entryObj).entry;
    }

    public Map<?, ?> asMapCopy(Object map) {
        return (FieldMap) map;
    }

    public boolean isImmutable(Object map) {
        return !((FieldMap) map).mutable;
    }

    public Object makeImmutable(Object mapObj) {
        ((FieldMap) mapObj).mutable = false;
        return mapObj;
    }

    public Object newMapEntry() {
        return FieldMap.EMPTY.mutableCopy();
    }

    public Object mergeMaps(Object destMapObj, Object srcMapObj) {
        FieldMap destMap = (FieldMap) destMapObj;
        FieldMap srcMap = (FieldMap) srcMapObj;
        if (!srcMap.isEmpty()) {
            if (!destMap.mutable) {
                destMap = destMap.mutableCopy();
            }
            destMap.ensureMutable();
            if (!srcMap.isEmpty()) {
                destMap.putAll(srcMap);
            }
        }
        return destMap;
    }

    public int computeSerializedSize(int fieldNumber, Object mapObj, Object entryObj) {
        FieldMap map = (FieldMap) mapObj;
        KeyValueCodec entry = (KeyValueCodec) entryObj;
        int size = 0;
        if (!map.isEmpty()) {
            for (Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
                size += entry.computeSizeWithTag(fieldNumber, entry2.getKey(), entry2.getValue());
            }
        }
        return size;
    }
}
