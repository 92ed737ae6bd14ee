/*
 * Supplies proxies for a request. A URI without a host, or a null or empty selector result, yields
 * a single NO_PROXY; otherwise the selector's proxies are returned as a list.
 */
package proxy

import app.client.ClientHolder
import app.http.Request
import java.net.Proxy

internal class ProxyListProvider(
    private val client: ClientHolder,
    private val request: Request,
) : () -> List<Proxy> {

    override fun invoke(): List<Proxy> {
        val uri = request.uri
        if (uri.host == null) return listOf(Proxy.NO_PROXY)
        val systemProxies = client.httpClient.proxySelector.select(uri)
        if (systemProxies.isNullOrEmpty()) return listOf(Proxy.NO_PROXY)
        return systemProxies.toList()
    }
}
