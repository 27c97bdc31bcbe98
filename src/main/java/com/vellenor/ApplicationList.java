package com.vellenor;

import android.app.Application;

import com.vellenor.dummy.ApplicationPatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Keeps only non-null applications, each passed through ApplicationPatcher before it is stored.
 */
public final class ApplicationList extends ArrayList<Application> {

    private static Collection filterNonNull(Collection collection) {
        Collection collection2 = new ArrayList();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object app = iterator.next();
            if (app != null) {
                collection2.add(app);
            }
        }
        return collection2;
    }

    /**
     * Null yields null so callers can drop the element instead of storing it.
     */
    public final Application checkApplication(Application obj) {
        if (obj != null) {
            ApplicationPatcher.patch(obj, false, 1);
            return obj;
        }

        return null;
    }

    @Override
    public void add(int index, Application element) {
        Application app = checkApplication(element);
        if (app != null) {
            super.add(index, app);
        }
    }

    @Override
    public boolean addAll(Collection<? extends Application> collection) {
        return super.addAll(filterApplications(collection));
    }

    @Override
    public final boolean contains(Object obj) {
        // Null is still looked up; anything that is not an Application returns false without
        // searching.
        if (obj != null ? obj instanceof Application : true) {
            return super.contains(obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj != null ? obj instanceof Application : true) {
            return super.indexOf(obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj != null ? obj instanceof Application : true) {
            return super.lastIndexOf(obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj != null ? obj instanceof Application : true) {
            return super.remove(obj);
        }
        return false;
    }

    @Override
    public Application set(int index, Application element) {
        // A null element leaves the slot unchanged and returns null rather than the old value.
        if (element != null) {
            Application app = checkApplication(element);
            if (app != null) {
                return (Application) super.set(index, app);
            }
        }
        return null;
    }

    @Override
    public final int size() {
        return super.size();
    }

    public final Collection<Application> filterApplications(Collection<? extends Application> collection) {
        Collection<Application> arrayList = new ArrayList<Application>();
        Iterator<? extends Application> it = collection.iterator();
        while (it.hasNext()) {
            Application checkApplication = checkApplication(it.next());
            if (checkApplication != null) {
                arrayList.add(checkApplication);
            }
        }
        return arrayList;
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        Collection<Application> arrayList = new ArrayList<Application>();
        Iterator<Object> it = collection.iterator();
        while (it.hasNext()) {
            // Throws ClassCastException if an element is not an Application.
            Application obj = checkApplication((Application) it.next());
            if (obj != null) {
                arrayList.add(obj);
            }
        }
        return super.addAll(index, arrayList);
    }

    @Override
    public boolean add(Application obj) {
        Application obj2 = checkApplication(obj);
        if (obj2 != null) {
            return super.add((Application) obj2);
        }
        return false;
    }

    /**
     * Initial contents are only null-filtered here and, unlike added elements, not patched.
     */
    public ApplicationList(Collection collection) {
        super(filterNonNull(collection));
    }
}
