package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseServiceRefTest {

    static final class Ref extends BaseServiceRef {
        Ref(String className, boolean required) {
            super(className, required);
        }
    }

    // HCallbackStub falls back to fixed codes when a message code this framework lacks reads null.
    @Test
    public void missingOptionalMemberGivesNullAndMissingRequiredOneFails() {
        assertEquals(Integer.valueOf(159), ActivityThreadMessages.EXECUTE_TRANSACTION.get());
        assertNull(ActivityThreadMessages.LAUNCH_ACTIVITY);
        assertNull(new Ref("android.app.NoSuchClass", false).targetClass);

        Ref required = new Ref("android.app.ActivityThread", true);
        assertNotNull(required.method("getProcessName"));
        try {
            required.findField("LAUNCH_ACTIVITY");
            fail("a required member that is missing must fail");
        } catch (IllegalStateException expected) {
        }
        try {
            new Ref("android.app.NoSuchClass", true);
            fail("a required class that is missing must fail");
        } catch (IllegalStateException expected) {
        }
    }
}
