package moe.raldelin.fuckconnect;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(FuckConnect.MODID)
public class FuckConnect {
    public static final String MODID = "fuckconnect";

    private static final Logger LOGGER = LogUtils.getLogger();

    public FuckConnect() throws URISyntaxException {
        // The old default is captured before replacement so failure reports can still reach it.
        ProxySelector.setDefault(new FuckProxySelector(ProxySelector.getDefault()));
        LOGGER.warn("[FuckConnect]: From now on, all URIs except Minecraft will be blocked");
    }

    static class FuckProxySelector extends ProxySelector {

        private final ProxySelector defaultSelector;

        /**
         * Only the host part of these entries is compared; scheme and path play no role.
         */
        private final URI[] ignoreList = {
                new URI("https://authserver.mojang.com"),
                new URI("https://api.mojang.com"),
                new URI("https://sessionserver.mojang.com"),
                new URI("https://api.minecraftservices.com")
        };

        public FuckProxySelector(ProxySelector sel) throws URISyntaxException {
            this.defaultSelector = sel;
        }

        // Listed hosts connect directly; everything else is routed through the local SOCKS proxy
        @Override
        public List<Proxy> select(URI uri) {
            for (URI u : ignoreList) {
                // Matching ignores case, so "API.Mojang.com" goes direct; a URI with no host never
                // matches and is proxied.
                if (u.getHost().equalsIgnoreCase(uri.getHost())) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
            }
            return Collections.singletonList(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1",7890)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            // Failures are forwarded to the previous default; this selector keeps no state about
            // them.
            this.defaultSelector.connectFailed(uri, sa, ioe);
        }
    }
}
