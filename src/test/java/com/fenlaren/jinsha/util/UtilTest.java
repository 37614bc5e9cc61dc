/*
 * Robolectric tests of DeviceInfo and ObjectUtils: pixel conversion on an hdpi screen, a device
 * identity that stays the same across calls, the MCC prefix taken from the subscriber ID, package
 * lookup, and ObjectUtils' handling of nulls, identity strings and the serializable NULL marker.
 * Every test reads the shared application context, and only the MCC test changes state, through
 * the telephony shadow.
 */
package com.fenlaren.jinsha.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The hdpi qualifier sets density to 1.5. The expected 17 for 16.5 and 2 for 1.8 require
     * rounding to the nearest whole number, with halves going up, not truncation.
     */
    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPxRoundsToNearest() {
        assertEquals(15, DeviceInfo.dpToPx(context, 10)); // 15.0
        assertEquals(17, DeviceInfo.dpToPx(context, 11)); // 16.5
        assertEquals(2, DeviceInfo.dpToPx(context, 1.2f)); // 1.8
    }

    @Test
    public void deviceIdentityIsKept() {
        String id = DeviceInfo.getDeviceIdentity(context);
        // Only the length is checked, so any 36-character value passes. The second call must
        // return an equal string, not a freshly made one.
        assertEquals(36, id.length());
        assertEquals(id, DeviceInfo.getDeviceIdentity(context));
    }

    @Test
    public void mccPrefixNeedsMoreThanThreeDigits() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A 15-digit ID yields its first three digits. An ID of exactly three digits yields the
        // empty string, so a prefix needs at least four digits.
        shadowOf(telephony).setSubscriberId("460011234567890");
        assertEquals("460", DeviceInfo.getMccPrefix(context));
        shadowOf(telephony).setSubscriberId("460");
        assertEquals("", DeviceInfo.getMccPrefix(context));
    }

    @Test
    public void packageInstalled() {
        // The app's own package is always installed, which gives a positive case with no setup.
        assertTrue(DeviceInfo.isPackageInstalled(context, context.getPackageName()));
        assertFalse(DeviceInfo.isPackageInstalled(context, "com.example.not.installed"));
    }

    @Test
    public void objectUtilsHandleNulls() throws Exception {
        // Two nulls count as equal, and one null as unequal. new String gives a distinct object,
        // so the last case passes only by equals, not by identity.
        assertTrue(ObjectUtils.isEqual(null, null));
        assertFalse(ObjectUtils.isEqual("a", null));
        assertFalse(ObjectUtils.isEqual(null, "a"));
        assertTrue(ObjectUtils.isEqual("a", new String("a")));

        // min and max skip a null argument and return the other one.
        assertEquals(1, ObjectUtils.min(1, 2));
        assertEquals(2, ObjectUtils.min(null, 2));
        assertEquals(1, ObjectUtils.min(1, null));
        assertEquals(2, ObjectUtils.max(1, 2));
        assertEquals(2, ObjectUtils.max(null, 2));
        assertEquals(1, ObjectUtils.max(1, null));

        Object o = new Object() {
            @Override
            public String toString() {
                return "overridden";
            }
        };
        // The expected text is what Object.toString would give without the override, so
        // identityToString must ignore the overridden toString.
        String identity = o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
        assertEquals(identity, ObjectUtils.identityToString(o));
        assertNull(ObjectUtils.identityToString(null));
        // With a null buffer, appendIdentity makes and returns its own. With a null object, it
        // returns null and leaves the given buffer as it was, here still "x".
        assertEquals(identity, ObjectUtils.appendIdentity(null, o).toString());
        StringBuffer buffer = new StringBuffer("x");
        assertNull(ObjectUtils.appendIdentity(buffer, null));
        assertEquals("x", buffer.toString());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // assertSame checks identity, so NULL must come back from a serialization round trip as
        // the very same object, not as an equal copy.
        new ObjectOutputStream(bytes).writeObject(ObjectUtils.NULL);
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertSame(ObjectUtils.NULL, back);
    }
}
