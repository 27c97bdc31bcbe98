package com.vellenor.dummy;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.vellenor.export.bean.PTInstallGameResult;
import com.vellenor.export.bean.PTStartGameResult;

/**
 * Stub of IGameManager: one transaction number per method, in the interface's order. Strings and
 * primitives go as they are, booleans as ints, Parcelables after a null marker.
 */
public abstract class GameManagerStub extends Binder implements IGameManager {
    public static final String DESCRIPTOR = "com.vellenor.dummy.IGameManager";
    static final int END_START_GAME = 1;
    static final int GET_APPLICATION_INFO = 2;
    static final int GET_BLOCK_STACK_TRACE = 3;
    static final int GET_GAME_SIZE = 4;
    static final int GET_GAME_VERSION = 5;
    static final int INSTALL_GAME_WITH_STRATEGY = 6;
    static final int INSTALL_GAME_FROM_LB = 7;
    static final int IS_GAME_CAN_UPDATE = 8;
    static final int IS_GAME_INSTALLED = 9;
    static final int IS_GAME_RUNNING = 10;
    static final int PRE_PULL_PROCESS = 11;
    static final int PRE_START_GAME = 12;
    static final int STOP_GAME = 13;
    static final int SET_PACKAGE_FLAG = 14;
    static final int UNINSTALL_GAME = 15;
    static final int GET_PACKAGE_INFO = 16;
    static final int HAS_GAME_RUNNING = 17;
    static final int START_GAME = 18;
    static final int REGISTER_GAME_LIFECYCLE = 19;

    public GameManagerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IGameManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IGameManager) {
            return (IGameManager) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < END_START_GAME || code > REGISTER_GAME_LIFECYCLE) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case END_START_GAME:
                endStartGame(data.readString());
                reply.writeNoException();
                break;
            case GET_APPLICATION_INFO: {
                ApplicationInfo result = getApplicationInfo(data.readString(), data.readLong());
                reply.writeNoException();
                writeTyped(reply, result);
                break;
            }
            case GET_BLOCK_STACK_TRACE: {
                String result = getBlockStackTrace();
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case GET_GAME_SIZE: {
                long result = getGameSize(data.readString());
                reply.writeNoException();
                reply.writeLong(result);
                break;
            }
            case GET_GAME_VERSION: {
                int result = getGameVersion(data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case INSTALL_GAME_WITH_STRATEGY: {
                PTInstallGameResult result = installGameWithStrategy(data.readString(), data.readInt());
                reply.writeNoException();
                writeTyped(reply, result);
                break;
            }
            case INSTALL_GAME_FROM_LB: {
                PTInstallGameResult result = installGameFromLb(data.readString());
                reply.writeNoException();
                writeTyped(reply, result);
                break;
            }
            case IS_GAME_CAN_UPDATE: {
                boolean result = isGameCanUpdate(data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case IS_GAME_INSTALLED: {
                boolean result = isGameInstalled(data.readString());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case IS_GAME_RUNNING: {
                boolean result = isGameRunning(data.readString());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case PRE_PULL_PROCESS:
                prePullProcess();
                reply.writeNoException();
                break;
            case PRE_START_GAME:
                preStartGame(data.readString());
                reply.writeNoException();
                break;
            case STOP_GAME: {
                boolean result = stopGame(data.readString());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case SET_PACKAGE_FLAG:
                setPackageFlag(data.readString(), data.readInt(), data.readLong());
                reply.writeNoException();
                break;
            case UNINSTALL_GAME: {
                boolean result = uninstallGame(data.readString(), data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case GET_PACKAGE_INFO: {
                PackageInfo result = getPackageInfo(data.readString(), data.readLong());
                reply.writeNoException();
                writeTyped(reply, result);
                break;
            }
            case HAS_GAME_RUNNING: {
                boolean result = hasGameRunning();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case REGISTER_GAME_LIFECYCLE:
                registerGameLifecycle(data.readStrongBinder());
                reply.writeNoException();
                break;
            default: {
                PTStartGameResult result = startGame(data.readString(), data.readString(), readTyped(data, Intent.CREATOR));
                reply.writeNoException();
                writeTyped(reply, result);
                break;
            }
        }
        return true;
    }

    static final class Proxy implements IGameManager {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /** Sends one call; the caller reads the answer from the returned reply and recycles it. */
        private Parcel call(int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RemoteException | RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        }

        private static Parcel request() {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            return data;
        }

        private static Parcel request(String packageName) {
            Parcel data = request();
            data.writeString(packageName);
            return data;
        }

        private void callVoid(int code, Parcel data) throws RemoteException {
            call(code, data).recycle();
        }

        private boolean callBoolean(int code, Parcel data) throws RemoteException {
            Parcel reply = call(code, data);
            try {
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
            }
        }

        private <T> T callTyped(int code, Parcel data, Parcelable.Creator<T> creator) throws RemoteException {
            Parcel reply = call(code, data);
            try {
                return readTyped(reply, creator);
            } finally {
                reply.recycle();
            }
        }

        @Override
        public void endStartGame(String packageName) throws RemoteException {
            callVoid(END_START_GAME, request(packageName));
        }

        @Override
        public ApplicationInfo getApplicationInfo(String packageName, long flags) throws RemoteException {
            Parcel data = request(packageName);
            data.writeLong(flags);
            return callTyped(GET_APPLICATION_INFO, data, ApplicationInfo.CREATOR);
        }

        @Override
        public String getBlockStackTrace() throws RemoteException {
            Parcel reply = call(GET_BLOCK_STACK_TRACE, request());
            try {
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public long getGameSize(String packageName) throws RemoteException {
            Parcel reply = call(GET_GAME_SIZE, request(packageName));
            try {
                return reply.readLong();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public int getGameVersion(String packageName) throws RemoteException {
            Parcel reply = call(GET_GAME_VERSION, request(packageName));
            try {
                return reply.readInt();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public PTInstallGameResult installGameWithStrategy(String apkPath, int strategy) throws RemoteException {
            Parcel data = request(apkPath);
            data.writeInt(strategy);
            return callTyped(INSTALL_GAME_WITH_STRATEGY, data, PTInstallGameResult.CREATOR);
        }

        @Override
        public PTInstallGameResult installGameFromLb(String packageName) throws RemoteException {
            return callTyped(INSTALL_GAME_FROM_LB, request(packageName), PTInstallGameResult.CREATOR);
        }

        @Override
        public boolean isGameCanUpdate(String packageName, int version) throws RemoteException {
            Parcel data = request(packageName);
            data.writeInt(version);
            return callBoolean(IS_GAME_CAN_UPDATE, data);
        }

        @Override
        public boolean isGameInstalled(String packageName) throws RemoteException {
            return callBoolean(IS_GAME_INSTALLED, request(packageName));
        }

        @Override
        public boolean isGameRunning(String packageName) throws RemoteException {
            return callBoolean(IS_GAME_RUNNING, request(packageName));
        }

        @Override
        public void prePullProcess() throws RemoteException {
            callVoid(PRE_PULL_PROCESS, request());
        }

        @Override
        public void preStartGame(String packageName) throws RemoteException {
            callVoid(PRE_START_GAME, request(packageName));
        }

        @Override
        public boolean stopGame(String packageName) throws RemoteException {
            return callBoolean(STOP_GAME, request(packageName));
        }

        @Override
        public void setPackageFlag(String packageName, int flag, long value) throws RemoteException {
            Parcel data = request(packageName);
            data.writeInt(flag);
            data.writeLong(value);
            callVoid(SET_PACKAGE_FLAG, data);
        }

        @Override
        public boolean uninstallGame(String packageName, boolean keepData) throws RemoteException {
            Parcel data = request(packageName);
            data.writeInt(keepData ? 1 : 0);
            return callBoolean(UNINSTALL_GAME, data);
        }

        @Override
        public PackageInfo getPackageInfo(String packageName, long flags) throws RemoteException {
            Parcel data = request(packageName);
            data.writeLong(flags);
            return callTyped(GET_PACKAGE_INFO, data, PackageInfo.CREATOR);
        }

        @Override
        public boolean hasGameRunning() throws RemoteException {
            return callBoolean(HAS_GAME_RUNNING, request());
        }

        @Override
        public PTStartGameResult startGame(String apkPath, String packageName, Intent intent) throws RemoteException {
            Parcel data = request(apkPath);
            data.writeString(packageName);
            writeTyped(data, intent);
            return callTyped(START_GAME, data, PTStartGameResult.CREATOR);
        }

        @Override
        public void registerGameLifecycle(IBinder lifecycle) throws RemoteException {
            Parcel data = request();
            data.writeStrongBinder(lifecycle);
            callVoid(REGISTER_GAME_LIFECYCLE, data);
        }
    }
}
