/*
 * Checks that constructing FuckConnect replaces the JVM's default proxy selector: api.mojang.com
 * goes direct whatever its case or port, other hosts and schemes go through SOCKS on local port
 * 7890, and failure reports pass to the earlier selector.
 */
package moe.raldelin.fuckconnect;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;

import org.junit.After;
import org.junit.Test;

public class FuckConnectTest {
    /**
     * JUnit builds a fresh instance per test, so this captures the default before that test's
     * constructor swaps it.
     */
    private final ProxySelector original = ProxySelector.getDefault();

    @After
    public void restore() {
        ProxySelector.setDefault(original);
    }

    private Proxy route(String uri) throws Exception {
        // Only the first proxy in the returned list is compared.
        return ProxySelector.getDefault().select(new URI(uri)).get(0);
    }

    @Test
    public void loadingRoutesListedHostsDirectAndAllElseThroughSocks() throws Exception {
        new FuckConnect();
        Proxy socks = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 7890));
        assertEquals(Proxy.NO_PROXY, route("http://API.Mojang.com:8080/x"));
        assertEquals(socks, route("https://example.com"));
        // A longer host under mojang.com still goes through SOCKS, so the domain alone does not
        // pick direct routing.
        assertEquals(socks, route("https://x.sessionserver.mojang.com"));
        // A mailto URI has no host, and it also falls through to SOCKS.
        assertEquals(socks, route("mailto:a@b"));
    }

    // The JVM's own selector refuses a report with null arguments, so the exception shows it was handed on
    @Test(expected = IllegalArgumentException.class)
    public void failureReportsReachThePreviousSelector() throws Exception {
        new FuckConnect();
        ProxySelector.getDefault().connectFailed(null, null, null);
    }
}
