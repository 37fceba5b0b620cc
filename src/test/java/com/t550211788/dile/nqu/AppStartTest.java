/*
 * Starts the app through ServerTest's start() and checks that the main screen shows its four tab
 * titles and that the boys' home lists 精选频道 from the server.
 */
package com.t550211788.dile.nqu;

import static org.junit.Assert.assertTrue;

import com.t550211788.dile.R;
import com.t550211788.dile.ServerTest;

import org.junit.Test;

import java.util.List;

public class AppStartTest extends ServerTest {
    @Test
    public void theSplashOpensTheMainScreenWithItsTabsAndTheBoysChannelFromTheServer() throws Exception {
        MainActivity main = start();
        List<String> tabs = texts(main.findViewById(R.id.tab));
        // The tab list is passed as the message, so a failure shows the titles actually found.
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("首页", "书架", "vip专区", "朕的")));
        assertTrue(texts(boysHome(main)).contains("精选频道"));
    }
}
