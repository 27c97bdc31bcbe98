package com.vellenor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vellenor.export.external.ipt.IPTApplicationLifecycle;
import com.vellenor.export.external.ipt.IPhantomLifecycle;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the SDK's lifecycle: hands each application step to the listeners in the order they were
 * added, and keeps the activities created in this process until they are destroyed.
 */
public final class PhantomLifecycleManager implements IPhantomLifecycle {
    public static final PhantomLifecycleManager instance = new PhantomLifecycleManager();

    public final List<IPTApplicationLifecycle> listeners = new CopyOnWriteArrayList<>();
    public final Set<Activity> activities = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private final Set<Application> observed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public void addListener(IPTApplicationLifecycle listener) {
        listeners.add(listener);
    }

    /**
     * Registers these callbacks once on the activity's application.
     */
    public void ensureRegistered(Activity activity) {
        Application application = activity.getApplication();
        if (application != null && observed.add(application)) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    @Override
    public void onHostAppAttachBaseContext(Application app) {
        for (IPTApplicationLifecycle listener : listeners) {
            listener.onHostAppAttachBaseContext(app);
        }
    }

    @Override
    public void onHostAppCreate(Application app) {
        for (IPTApplicationLifecycle listener : listeners) {
            listener.onHostAppCreate(app);
        }
    }

    @Override
    public void beforeNewApplication(String packageName, String className) {
        for (IPTApplicationLifecycle listener : listeners) {
            listener.beforeNewApplication(packageName, className);
        }
    }

    @Override
    public void afterAttachBaseContext(Application app) {
        for (IPTApplicationLifecycle listener : listeners) {
            listener.afterAttachBaseContext(app);
        }
    }

    @Override
    public void beforeApplicationOnCreated(Application app) {
        for (IPTApplicationLifecycle listener : listeners) {
            listener.beforeApplicationOnCreated(app);
        }
    }

    @Override
    public void afterApplicationOnCreated(Application app) {
        for (IPTApplicationLifecycle listener : listeners) {
            listener.afterApplicationOnCreated(app);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
