/*
 * Indexes intent filters by MIME type, scheme and action. Queries gather candidate arrays from
 * those indexes and test each candidate with IntentFilter.match. removeFilter recomputes the keys
 * from the filter's schemes, types and actions, so these must not change between addFilter and
 * removeFilter. Subclasses decide how a stored object maps to its IntentFilter, how results are
 * built, filtered and sorted, and what array type holds the filters. The maps are plain
 * LinkedHashMaps, and no synchronization is done here.
 */
package com.vellenor.dummy;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;

import com.vellenor.IntentMatch;
import com.vellenor.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class IntentResolver {
    public final String tag;
    public final boolean debug;
    public final Map filtersByAction;
    public final Map filtersByBaseType;
    /**
     * Keyed by types declared without a slash, such as image; queries also look up the key *.
     */
    public final Map filtersByWildType;
    /**
     * Every filter added and not yet removed, in insertion order.
     */
    public final Set seenFilters;
    public final Map filtersByScheme;
    /**
     * Actions of filters that declare neither schemes nor types.
     */
    public final Map filtersByUntypedAction;
    public final Map filtersByTypedAction;
    public final Comparator<ResolveInfo> priorityComparator;

    public IntentResolver() {
        this.tag = "IntentResolver";
        // When set, every match is logged with its match code in hex.
        this.debug = Logger.DEBUG;
        this.seenFilters = new LinkedHashSet();
        this.filtersByAction = new LinkedHashMap();
        this.filtersByBaseType = new LinkedHashMap();
        this.filtersByWildType = new LinkedHashMap();
        this.filtersByScheme = new LinkedHashMap();
        this.filtersByUntypedAction = new LinkedHashMap();
        this.filtersByTypedAction = new LinkedHashMap();
        this.priorityComparator = PriorityComparator.INSTANCE;
    }

    public final int registerMimeTypes(Object filter, String prefix) {
        // Registers the filter under each MIME type, base type or wild base type.
        Iterator<String> types = getIntentFilter(filter).typesIterator();
        if (types == null) {
            return 0;
        }
        // The count returned tells addFilter which action index the filter joins.
        int num = 0;
        while (types.hasNext()) {
            String name = types.next();
            num++;
            String baseName = name;
            int slash = name.indexOf('/');
            if (slash > 0) {
                baseName = name.substring(0, slash).intern();
            } else {
                name = name + "/*";
            }
            addToMap(filtersByAction, name, filter);
            addToMap(slash > 0 ? filtersByBaseType : filtersByWildType, baseName, filter);
        }
        return num;
    }

    public final int registerIntentFilter(Object filter, Iterator it, Map map, String prefix) {
        // A null iterator means the filter declares none of these values, which counts as zero.
        if (it == null) {
            return 0;
        }
        int num = 0;
        while (it.hasNext()) {
            num++;
            addToMap(map, (String) it.next(), filter);
        }
        return num;
    }

    public final IntentMatch intentCategories(Intent intent) {
        Set<String> categories = intent.getCategories();
        // An intent without categories gives null, which is what IntentFilter.match then receives.
        if (categories == null) {
            return null;
        }
        return new IntentMatch(categories.toArray(new String[0]));
    }

    public abstract Object newResult(Object filter, int match, int userId);

    public List queryIntent(Intent intent, String resolvedType, boolean defaultOnly, int userId) {
        String scheme = intent.getScheme();
        String action = intent.getAction();
        // Each entry is one candidate array, or null for a key that is absent; queryIntentFiltered
        // skips the nulls.
        ArrayList<Object[]> cuts = new ArrayList<>();
        if (resolvedType != null) {
            int slash = resolvedType.indexOf('/');
            // A resolved type without a slash adds no type candidates.
            if (slash > 0) {
                String baseType = resolvedType.substring(0, slash);
                if (!baseType.equals("*")) {
                    if (resolvedType.length() != slash + 2 || resolvedType.charAt(slash + 1) != '*') {
                        cuts.add((Object[]) filtersByAction.get(resolvedType));
                    } else {
                        cuts.add((Object[]) filtersByBaseType.get(baseType));
                    }
                    // Filters that declare a bare base type such as image, or a bare *, also match
                    // any subtype.
                    cuts.add((Object[]) filtersByWildType.get(baseType));
                    cuts.add((Object[]) filtersByWildType.get("*"));
                } else if (action != null) {
                    cuts.add((Object[]) filtersByTypedAction.get(action));
                }
            }
        }
        if (scheme != null) {
            cuts.add((Object[]) filtersByScheme.get(scheme));
        }
        if (resolvedType == null && scheme == null && action != null) {
            // With no type and no scheme, filters that list the action without types or schemes
            // are tried first.
            cuts.add(0, (Object[]) filtersByUntypedAction.get(action));
        }
        return queryIntentFiltered(intent, resolvedType, defaultOnly, cuts, userId);
    }

    public List queryIntentFiltered(Intent intent, String resolvedType, boolean defaultOnly, ArrayList filterList, int userId) {
        ArrayList results = new ArrayList();
        IntentMatch categories = intentCategories(intent);
        String scheme = intent.getScheme();
        for (Object cut : filterList) {
            if (cut != null) {
                addFilterMatch(intent, categories, debug, defaultOnly, resolvedType, scheme, (Object[]) cut, results, userId);
            }
        }
        // Results stay in candidate order until the subclass sorts them.
        sortResults(results);
        return results;
    }

    public final void addFilterMatch(Intent intent, IntentMatch intentMatch, boolean debugMatch, boolean defaultOnly, String resolvedType, String scheme, Object[] candidates, List results, int userId) {
        String action = intent.getAction();
        String packageName = intent.getPackage();
        boolean excludingStopped = intent.isExcludingStopped();
        // Arrays are padded with trailing nulls, so the first null ends the candidates.
        for (int i = 0; i < candidates.length && candidates[i] != null; i++) {
            Object filter = candidates[i];
            // The enabled check runs only for intents that exclude stopped packages.
            if (excludingStopped && !isFilterEnabled(filter, userId)) {
                continue;
            }
            if (packageName != null && !isFilterMatch(packageName, filter)) {
                continue;
            }
            // The results so far are passed in, which lets a subclass reject a filter already
            // matched through another candidate array.
            if (!isFilterAllowed(filter, results)) {
                continue;
            }
            IntentFilter intentFilter = getIntentFilter(filter);
            int match = intentFilter.match(action, resolvedType, scheme, intent.getData(), intentMatch, tag);
            // IntentFilter.match returns a negative value for no match; a non-negative value is
            // the match code handed to newResult.
            if (match >= 0) {
                if (debugMatch) {
                    Logger.logDebug(tag, "match " + Integer.toHexString(match) + " " + filter);
                }
                // defaultOnly keeps only filters that declare CATEGORY_DEFAULT.
                if (!defaultOnly || intentFilter.hasCategory(Intent.CATEGORY_DEFAULT)) {
                    Object result = newResult(filter, match, userId);
                    if (result != null) {
                        results.add(result);
                    }
                }
            }
        }
    }

    public void addFilter(Object filter) {
        IntentFilter intentFilter = getIntentFilter(filter);
        seenFilters.add(filter);
        int numS = registerIntentFilter(filter, intentFilter.schemesIterator(), filtersByScheme, "      Scheme: ");
        int numT = registerMimeTypes(filter, "      Type: ");
        if (numS == 0 && numT == 0) {
            registerIntentFilter(filter, intentFilter.actionsIterator(), filtersByUntypedAction, "      Action: ");
        }
        if (numT != 0) {
            registerIntentFilter(filter, intentFilter.actionsIterator(), filtersByTypedAction, "      TypedAction: ");
        }
    }

    public abstract void sortResults(List list);

    public final void addToMap(Map map, String key, Object filter) {
        // Each key holds an array of filters, grown by half when full; unused slots are null.
        Object[] array = (Object[]) map.get(key);
        if (array == null) {
            // A new key starts with two slots.
            array = newArray(2);
            array[0] = filter;
            map.put(key, array);
            return;
        }
        int n = array.length;
        int i = n;
        // Scans back from the end to the first free slot after the last filter.
        while (i > 0 && array[i - 1] == null) {
            i--;
        }
        if (i < n) {
            array[i] = filter;
        } else {
            // Grows by half: 2 slots become 3, 3 become 4, 4 become 6. The new array replaces the
            // old one in the map.
            Object[] grown = newArray((n * 3) / 2);
            System.arraycopy(array, 0, grown, 0, n);
            grown[n] = filter;
            map.put(key, grown);
        }
    }

    /**
     * By default every filter counts as enabled.
     */
    public boolean isFilterEnabled(Object filter, int userId) {
        return true;
    }

    public abstract boolean isFilterAllowed(Object filter, List list);

    public abstract boolean isFilterMatch(String packageName, Object filter);

    public abstract Object[] newArray(int size);

    /**
     * Must compute exactly the keys that registerMimeTypes computed, or entries are left behind in
     * the maps.
     */
    public final int unregisterMimeTypes(Object filter, String prefix) {
        Iterator<String> types = getIntentFilter(filter).typesIterator();
        if (types == null) {
            return 0;
        }
        int num = 0;
        while (types.hasNext()) {
            String name = types.next();
            num++;
            String baseName = name;
            int slash = name.indexOf('/');
            if (slash > 0) {
                baseName = name.substring(0, slash).intern();
            } else {
                name = name + "/*";
            }
            removeFromMap(filtersByAction, name, filter);
            removeFromMap(slash > 0 ? filtersByBaseType : filtersByWildType, baseName, filter);
        }
        return num;
    }

    public final int unregisterIntentFilter(Object filter, Iterator it, Map map, String prefix) {
        if (it == null) {
            return 0;
        }
        int num = 0;
        while (it.hasNext()) {
            num++;
            removeFromMap(map, (String) it.next(), filter);
        }
        return num;
    }

    public abstract IntentFilter getIntentFilter(Object filter);

    public final void removeFromMap(Map map, String key, Object filter) {
        Object[] array = (Object[]) map.get(key);
        if (array == null) {
            return;
        }
        // last ends at the index of the last filter; every slot after it is null.
        int last = array.length - 1;
        while (last >= 0 && array[last] == null) {
            last--;
        }
        for (int idx = last; idx >= 0; idx--) {
            // Identity comparison: only the very object that was added matches, and every
            // occurrence of it is removed.
            if (array[idx] == filter) {
                int remain = last - idx;
                // Later filters shift down one slot, which keeps the array packed with nulls only
                // at the end.
                if (remain > 0) {
                    System.arraycopy(array, idx + 1, array, idx, remain);
                }
                array[last] = null;
                last--;
            }
        }
        if (last < 0) {
            map.remove(key);
        } else if (last < array.length / 2) {
            Object[] shrunk = newArray(last + 2);
            System.arraycopy(array, 0, shrunk, 0, last + 1);
            map.put(key, shrunk);
        }
    }

    public void removeFilter(Object filter) {
        IntentFilter intentFilter = getIntentFilter(filter);
        int numS = unregisterIntentFilter(filter, intentFilter.schemesIterator(), filtersByScheme, "      Scheme: ");
        int numT = unregisterMimeTypes(filter, "      Type: ");
        // Mirrors the branches of addFilter, so each filter is removed from the same maps it was
        // added to.
        if (numS == 0 && numT == 0) {
            unregisterIntentFilter(filter, intentFilter.actionsIterator(), filtersByUntypedAction, "      Action: ");
        }
        if (numT != 0) {
            unregisterIntentFilter(filter, intentFilter.actionsIterator(), filtersByTypedAction, "      TypedAction: ");
        }
        seenFilters.remove(filter);
    }
}
