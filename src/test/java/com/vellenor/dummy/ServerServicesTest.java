package com.vellenor.dummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server's services answer through their own transactions: the service manager's and the
 * memory store's proxies reach the stubs; the content service batches the changes an observer
 * has not yet been told of into one delivery.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerServicesTest {
    @Test
    public void serviceManagerProxyFindsServicesByName() throws Exception {
        IBinder game = new Binder();
        com.vellenor.ServiceManagerBinder.INSTANCE.addService("game_manager_service", game);
        IServiceManager proxy = new ServiceManagerStub.Proxy(com.vellenor.ServiceManagerBinder.INSTANCE);
        assertEquals(game, proxy.getService("game_manager_service"));
        assertNull(proxy.getService("missing"));
    }

    @Test
    public void memoryStoreListsAndStopsAPackagesProcesses() throws Exception {
        ActivityManagerImpl ami = new ActivityManagerImpl(new ComponentFactory());
        MemoryStoreManagerStub store = new MemoryStoreManagerStub(ami);
        ami.processRegistry.addListener(store);
        ami.processRegistry.putEntry(new PackageClient(101, "host:phantom_game0", "com.game.a", null));
        ami.processRegistry.putEntry(new PackageClient(102, "host:phantom_game1", "com.game.b", null));
        IPluginService proxy = new MemoryStoreManagerStub.Proxy(store);
        List<PluginInfo> found = proxy.queryPackages("com.game.a");
        assertEquals(1, found.size());
        assertEquals(101, found.get(0).pid);
        assertEquals("host:phantom_game0", found.get(0).processName);
        assertTrue(ami.isGameRunning("com.game.a"));
        proxy.stopPackage("com.game.a");
        assertTrue(proxy.queryPackages("com.game.a").isEmpty());
        assertTrue(ami.hasGameRunning());
        assertEquals(1, proxy.queryPackages(null).size());
    }

    @Test
    public void contentChangesWaitingForOneObserverAreDeliveredTogether() throws Exception {
        final List<String> delivered = new ArrayList<>();
        IContentObserver observer = new IContentObserver.Stub() {
            @Override
            public void onChange(boolean selfChange, Uri uri, int userId) {
                delivered.add(selfChange + " [" + uri + "] " + userId);
            }

            @Override
            public void onChangeEtc(boolean selfChange, Uri[] uris, int flags, int userId) {
                delivered.add(selfChange + " " + Arrays.toString(uris) + " " + userId);
            }
        };
        IPTContentService service = new ContentObserverStub.Proxy(new ContentObserverStub());
        service.notifyChange(new Uri[]{Uri.parse("content://a/1")}, observer, true, 0, 0, 0, "com.game.a");
        service.notifyChange(new Uri[]{Uri.parse("content://a/2")}, observer, true, 0, 0, 0, "com.game.a");
        assertTrue(delivered.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("true [content://a/1, content://a/2] 0"), delivered);
        service.notifyChange(new Uri[]{Uri.parse("content://a/3")}, observer, true, 0, 0, 0, "com.game.a");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, delivered.size());
    }
}
