/*
 * Checks the id and url lookups of LogUrl and Strategy: a known id maps to its constant, an unused
 * id gives null, and a url matches only character for character, so a missing trailing slash or a
 * null url finds nothing.
 */
package com.alnofen.middleware.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LookupTest {
    @Test
    public void logUrlById() {
        assertEquals(LogUrl.TV_PAYLOG, LogUrl.idToLogUrl(24));
        assertNull(LogUrl.idToLogUrl(4));
    }

    @Test
    public void logUrlByExactUrlOnly() {
        assertEquals(LogUrl.VIDEO_PAGELOG, LogUrl.urlToLogUrl("http://videolog.bilog.example/pagelog/"));
        assertNull(LogUrl.urlToLogUrl("http://videolog.bilog.example/pagelog"));
        assertNull(LogUrl.urlToLogUrl(null));
    }

    @Test
    public void strategyById() {
        assertEquals(Strategy.UPLOAD_NOW, Strategy.idToStrategy(3));
        assertNull(Strategy.idToStrategy(0));
    }
}
