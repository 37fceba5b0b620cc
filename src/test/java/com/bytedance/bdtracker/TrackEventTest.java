/*
 * Checks that each build takes the builder's values at that moment, that built events start
 * enabled, visible and tracked, and that a directly constructed TrackEvent is not enabled.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TrackEventTest {
    @Test
    public void theBuilderCopiesItsValuesAndStartsEnabledVisibleAndTracked() {
        TrackEvent.Builder builder = new TrackEvent.Builder().setName("open").setKey("k1").setChannel("store").setPriority(2);
        TrackEvent first = builder.build();
        // Changing name and blocked after the first build must leave the first event as it was.
        TrackEvent second = builder.setName("close").setBlocked(true).build();

        assertEquals("open", first.getName());
        assertEquals("k1", first.getKey());
        assertEquals("store", first.getChannel());
        assertEquals(2, first.getPriority());
        assertTrue(first.isEnabled() && first.isVisible() && first.isTracked());
        assertFalse(first.isBlocked());
        assertNull(first.getUrl());
        assertEquals("close", second.getName());
        assertTrue(second.isBlocked());
        assertFalse(new TrackEvent().isEnabled());
    }
}
