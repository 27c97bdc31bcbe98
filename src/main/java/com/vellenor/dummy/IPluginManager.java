package com.vellenor.dummy;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vellenor.ServiceRecord;

import java.util.List;

/**
 * "com.vellenor.dummy.IPluginManager": the SDK's own activity manager ("activity" in the server),
 * keeping the game activities' tokens, tasks, processes and services.
 */
public interface IPluginManager extends IInterface {
    ComponentName getTopComponent(IBinder token) throws RemoteException;

    void activityPaused(IBinder token) throws RemoteException;

    String getActivityClassName(IBinder token) throws RemoteException;

    boolean isAlive(IBinder pluginToken) throws RemoteException;

    boolean verifyCaller(String packageName, IBinder pluginToken, IBinder appThread) throws RemoteException;

    void linkToken(IBinder pluginToken, IBinder token, int taskId) throws RemoteException;

    void watchAction(String action) throws RemoteException;

    void unwatchAction(String action) throws RemoteException;

    void finishActivity(IBinder token) throws RemoteException;

    void activityStopped(IBinder token) throws RemoteException;

    void sendBroadcast(Intent intent, String packageName, String permission, RemoteRunnable callback, boolean ordered) throws RemoteException;

    List<ServiceRecord> getServices(String packageName, int max) throws RemoteException;

    Intent startService(Intent intent, ServiceInfo info, Bundle command, IBinder token, boolean report) throws RemoteException;

    void serviceStopped(ServiceInfo info, boolean report) throws RemoteException;

    Intent resolveIntent(Intent intent) throws RemoteException;

    Intent startActivity(Intent intent, IBinder resultTo, int requestCode, Bundle options) throws RemoteException;

    PluginInfo getTopTaskInfo() throws RemoteException;

    ComponentIntent getTaskInfo(int taskId) throws RemoteException;

    List<PluginInfo> getProcessRecords(String packageName) throws RemoteException;

    void activityResumed(IBinder token) throws RemoteException;

    ComponentName getCallingActivity(IBinder token) throws RemoteException;

    void attachGame(String packageName, String processName, IBinder gameService) throws RemoteException;

    long getPackageFlag(String packageName, int flag, long defaultValue) throws RemoteException;

    /**
     * One transaction per method, numbered in the interface's order; each argument and the result
     * cross as Parcel values.
     */
    abstract class Stub extends Binder implements IPluginManager {
        public static final String DESCRIPTOR = "com.vellenor.dummy.IPluginManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPluginManager) {
                return (IPluginManager) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 23) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            ClassLoader loader = getClass().getClassLoader();
            Object[] args = new Object[5];
            int count = data.readInt();
            for (int i = 0; i < count; i++) {
                args[i] = data.readValue(loader);
            }
            Object result = dispatch(code, args);
            reply.writeNoException();
            reply.writeValue(result);
            return true;
        }

        @SuppressWarnings("unchecked")
        private Object dispatch(int code, Object[] args) throws RemoteException {
            switch (code) {
                case 1: return getTopComponent((IBinder) args[0]);
                case 2: activityPaused((IBinder) args[0]); return null;
                case 3: return getActivityClassName((IBinder) args[0]);
                case 4: return isAlive((IBinder) args[0]);
                case 5: return verifyCaller((String) args[0], (IBinder) args[1], (IBinder) args[2]);
                case 6: linkToken((IBinder) args[0], (IBinder) args[1], (Integer) args[2]); return null;
                case 7: watchAction((String) args[0]); return null;
                case 8: unwatchAction((String) args[0]); return null;
                case 9: finishActivity((IBinder) args[0]); return null;
                case 10: activityStopped((IBinder) args[0]); return null;
                case 11: sendBroadcast((Intent) args[0], (String) args[1], (String) args[2], args[3] == null ? null : new RemoteRunnableProxy((IBinder) args[3]), (Boolean) args[4]); return null;
                case 12: return getServices((String) args[0], (Integer) args[1]);
                case 13: return startService((Intent) args[0], (ServiceInfo) args[1], (Bundle) args[2], (IBinder) args[3], (Boolean) args[4]);
                case 14: serviceStopped((ServiceInfo) args[0], (Boolean) args[1]); return null;
                case 15: return resolveIntent((Intent) args[0]);
                case 16: return startActivity((Intent) args[0], (IBinder) args[1], (Integer) args[2], (Bundle) args[3]);
                case 17: return getTopTaskInfo();
                case 18: return getTaskInfo((Integer) args[0]);
                case 19: return getProcessRecords((String) args[0]);
                case 20: activityResumed((IBinder) args[0]); return null;
                case 21: return getCallingActivity((IBinder) args[0]);
                case 22: attachGame((String) args[0], (String) args[1], (IBinder) args[2]); return null;
                default: return getPackageFlag((String) args[0], (Integer) args[1], (Long) args[2]);
            }
        }

        static final class Proxy implements IPluginManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            private Object call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(args.length);
                    for (Object arg : args) {
                        data.writeValue(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readValue(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public ComponentName getTopComponent(IBinder token) throws RemoteException { return (ComponentName) call(1, token); }
            @Override public void activityPaused(IBinder token) throws RemoteException { call(2, token); }
            @Override public String getActivityClassName(IBinder token) throws RemoteException { return (String) call(3, token); }
            @Override public boolean isAlive(IBinder pluginToken) throws RemoteException { return (Boolean) call(4, pluginToken); }
            @Override public boolean verifyCaller(String packageName, IBinder pluginToken, IBinder appThread) throws RemoteException { return (Boolean) call(5, packageName, pluginToken, appThread); }
            @Override public void linkToken(IBinder pluginToken, IBinder token, int taskId) throws RemoteException { call(6, pluginToken, token, taskId); }
            @Override public void watchAction(String action) throws RemoteException { call(7, action); }
            @Override public void unwatchAction(String action) throws RemoteException { call(8, action); }
            @Override public void finishActivity(IBinder token) throws RemoteException { call(9, token); }
            @Override public void activityStopped(IBinder token) throws RemoteException { call(10, token); }
            @Override public void sendBroadcast(Intent intent, String packageName, String permission, RemoteRunnable callback, boolean ordered) throws RemoteException { call(11, intent, packageName, permission, callback != null ? callback.asBinder() : null, ordered); }
            @SuppressWarnings("unchecked")
            @Override public List<ServiceRecord> getServices(String packageName, int max) throws RemoteException { return (List<ServiceRecord>) call(12, packageName, max); }
            @Override public Intent startService(Intent intent, ServiceInfo info, Bundle command, IBinder token, boolean report) throws RemoteException { return (Intent) call(13, intent, info, command, token, report); }
            @Override public void serviceStopped(ServiceInfo info, boolean report) throws RemoteException { call(14, info, report); }
            @Override public Intent resolveIntent(Intent intent) throws RemoteException { return (Intent) call(15, intent); }
            @Override public Intent startActivity(Intent intent, IBinder resultTo, int requestCode, Bundle options) throws RemoteException { return (Intent) call(16, intent, resultTo, requestCode, options); }
            @Override public PluginInfo getTopTaskInfo() throws RemoteException { return (PluginInfo) call(17); }
            @Override public ComponentIntent getTaskInfo(int taskId) throws RemoteException { return (ComponentIntent) call(18, taskId); }
            @SuppressWarnings("unchecked")
            @Override public List<PluginInfo> getProcessRecords(String packageName) throws RemoteException { return (List<PluginInfo>) call(19, packageName); }
            @Override public void activityResumed(IBinder token) throws RemoteException { call(20, token); }
            @Override public ComponentName getCallingActivity(IBinder token) throws RemoteException { return (ComponentName) call(21, token); }
            @Override public void attachGame(String packageName, String processName, IBinder gameService) throws RemoteException { call(22, packageName, processName, gameService); }
            @Override public long getPackageFlag(String packageName, int flag, long defaultValue) throws RemoteException { return (Long) call(23, packageName, flag, defaultValue); }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
