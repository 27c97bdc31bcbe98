package com.vellenor.dummy;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;

import com.netease.nis.sdkwrapper.Utils;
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

/**
 * Base resolver that indexes filters by action, category, scheme, MIME type, data and host.
 * Subclasses supply result creation, sorting, filtering and array allocation.
 */
public abstract class IntentResolver2 {
    public final String tag;
    public final boolean debug;
    public final Map filtersByAction;
    public final Map filtersByCategory;
    public final Map filtersByScheme;
    public final Set seenFilters;
    public final Map filtersByType;
    public final Map filtersByData;
    public final Map filtersByHost;
    public final Comparator<ResolveInfo> priorityComparator;

    /**
     * The maps are LinkedHashMap and the set is LinkedHashSet, so iteration follows insertion
     * order and candidate order is repeatable.
     */
    public IntentResolver2() {
        this.tag = "IntentResolver";
        this.debug = Logger.DEBUG;
        // read only for its side effect of loading the class
        ObjectComparator2 sharedInstance = ObjectComparator2.INSTANCE;
        this.seenFilters = new LinkedHashSet();
        this.filtersByAction = new LinkedHashMap();
        this.filtersByCategory = new LinkedHashMap();
        this.filtersByScheme = new LinkedHashMap();
        this.filtersByType = new LinkedHashMap();
        this.filtersByData = new LinkedHashMap();
        this.filtersByHost = new LinkedHashMap();
        // Shared comparator instance used to order ResolveInfo results.
        this.priorityComparator = PriorityComparator.INSTANCE;
    }

    public final int findFilterIndex(Object filter, String key) {
        return ((Integer) Utils.rL(new Object[]{this, filter, key, 58, 1699501567226L})).intValue();
    }

    public final int findFilterIndexIn(Object filter, Iterator it, Map map, String prefix) {
        return ((Integer) Utils.rL(new Object[]{this, filter, it, map, prefix, 59, 1699501567227L})).intValue();
    }

    public final IntentMatch queryFilters(Intent intent) {
        return (IntentMatch) Utils.rL(new Object[]{this, intent, 60, 1699501567228L});
    }

    /**
     * Builds the result entry for one matched filter with its match code and user id.
     */
    public abstract Object newResult(Object filter, int match, int userId);

    public List queryIntent(Intent intent, String resolvedType, boolean defaultOnly, int userId) {
        return (List) Utils.rL(new Object[]{this, intent, resolvedType, Boolean.valueOf(defaultOnly), Integer.valueOf(userId), 61, 1699501567229L});
    }

    public List queryIntentFiltered(Intent intent, String resolvedType, boolean defaultOnly, ArrayList filterList, int userId) {
        return (List) Utils.rL(new Object[]{this, intent, resolvedType, Boolean.valueOf(defaultOnly), filterList, Integer.valueOf(userId), 62, 1699501567230L});
    }

    /**
     * Appends matches from candidates to results; defaultOnly limits them to filters accepted as
     * default matches.
     */
    public final void addFilterMatch(Intent intent, IntentMatch intentMatch, boolean debugMatch, boolean defaultOnly, String resolvedType, String scheme, Object[] candidates, List results, int userId) {
        Utils.rL(new Object[]{this, intent, intentMatch, Boolean.valueOf(debugMatch), Boolean.valueOf(defaultOnly), resolvedType, scheme, candidates, results, Integer.valueOf(userId), 63, 1699501567231L});
    }

    /**
     * addFilter and removeFilter must update the same index maps, or stale entries stay in the
     * lookups.
     */
    public void addFilter(Object filter) {
        Utils.rL(new Object[]{this, filter, 64, 1699501567232L});
    }

    public abstract void sortResults(List list);

    public final void addToMap(Map map, String key, Object filter) {
        Utils.rL(new Object[]{this, map, key, filter, 65, 1699501567233L});
    }

    public boolean isFilterEnabled(Object filter, int userId) {
        return ((Boolean) Utils.rL(new Object[]{this, filter, Integer.valueOf(userId), 66, 1699501567234L})).booleanValue();
    }

    public abstract boolean isFilterAllowed(Object filter, List list);

    public abstract boolean isFilterMatch(String packageName, Object filter);

    /**
     * Needed because generic arrays cannot be created directly in Java.
     */
    public abstract Object[] newArray(int size);

    public final int findFilterKey(Object filter, String key) {
        return ((Integer) Utils.rL(new Object[]{this, filter, key, 67, 1699501567235L})).intValue();
    }

    public final int removeFilterIndexIn(Object filter, Iterator it, Map map, String prefix) {
        return ((Integer) Utils.rL(new Object[]{this, filter, it, map, prefix, 68, 1699501567236L})).intValue();
    }

    public abstract IntentFilter getIntentFilter(Object filter);

    public final void removeFromMap(Map map, String key, Object filter) {
        Utils.rL(new Object[]{this, map, key, filter, 69, 1699501567237L});
    }

    public void removeFilter(Object filter) {
        Utils.rL(new Object[]{this, filter, 70, 1699501567238L});
    }
}
