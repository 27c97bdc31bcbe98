package com.vellenor.dummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The resolver finds filters by scheme, exact and base MIME type and bare action, keeps the
 * default-only rule and the package restriction, and forgets a removed filter everywhere.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentResolverTest {
    static final class Named {
        final String name;
        final String pkg;
        final IntentFilter filter;

        Named(String name, String pkg, IntentFilter filter) {
            this.name = name;
            this.pkg = pkg;
            this.filter = filter;
        }
    }

    static final class Resolver extends IntentResolver {
        @Override
        public Object newResult(Object filter, int match, int userId) {
            return ((Named) filter).name;
        }

        @Override
        public void sortResults(List list) {
        }

        @Override
        public boolean isFilterAllowed(Object filter, List list) {
            return true;
        }

        @Override
        public boolean isFilterMatch(String packageName, Object filter) {
            return packageName.equals(((Named) filter).pkg);
        }

        @Override
        public Object[] newArray(int size) {
            return new Named[size];
        }

        @Override
        public IntentFilter getIntentFilter(Object filter) {
            return ((Named) filter).filter;
        }
    }

    private static List<Object> names(Object... values) {
        List<Object> list = new ArrayList<>();
        for (Object value : values) {
            list.add(value);
        }
        return list;
    }

    @Test
    public void resolvesBySchemeTypeAndActionAndForgetsRemovedFilters() throws Exception {
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("http");
        view.addCategory(Intent.CATEGORY_DEFAULT);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        Resolver resolver = new Resolver();
        Named a = new Named("view", "com.game.a", view);
        Named b = new Named("send", "com.game.a", send);
        Named c = new Named("main", "com.game.b", main);
        resolver.addFilter(a);
        resolver.addFilter(b);
        resolver.addFilter(c);

        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/x"));
        assertEquals(names("view"), resolver.queryIntent(browse, null, true, 0));
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        assertEquals(names("send"), resolver.queryIntent(share, "text/plain", false, 0));
        assertEquals(names("send"), resolver.queryIntent(share, "text/*", false, 0));
        // send has no default category, so a default-only query drops it
        assertTrue(resolver.queryIntent(share, "text/plain", true, 0).isEmpty());
        Intent launch = new Intent(Intent.ACTION_MAIN);
        assertEquals(names("main"), resolver.queryIntent(launch, null, false, 0));
        assertTrue(resolver.queryIntent(new Intent(launch).setPackage("com.game.a"), null, false, 0).isEmpty());

        resolver.removeFilter(b);
        assertTrue(resolver.queryIntent(share, "text/plain", false, 0).isEmpty());
        assertTrue(resolver.filtersByAction.isEmpty());
        assertEquals(2, resolver.seenFilters.size());
    }
}
