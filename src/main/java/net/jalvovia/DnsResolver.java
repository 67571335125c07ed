/*
 * Resolves hostnames for OkHttp: a hostname that exactly equals one decoded name is answered with
 * all addresses of another decoded name, and every other hostname goes to Dns.SYSTEM.
 */
package net.jalvovia;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import app.AppHelper;
import logging.Logger;
import okhttp3.Dns;

public class DnsResolver implements Dns
{
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException
    {
        final String dnsDebug = AppHelper.decode(new byte[] {}) + hostname;
        Logger.logDebug();

        // 特定主机名改用另一个地址解析，其余交给系统解析
        if (AppHelper.decode(new byte[] {}).equals(hostname))
        {
            return Arrays.asList(InetAddress.getAllByName(AppHelper.decode(new byte[] {})));
        }

        return Dns.SYSTEM.lookup(hostname);
    }
}
