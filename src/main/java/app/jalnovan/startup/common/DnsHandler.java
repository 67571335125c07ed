/*
 * Implements the DNS manager's event listener; each event becomes one info line tagged MMDNS,
 * formatted as host: message.
 */
package app.jalnovan.startup.common;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmdns.DNSManager;

/**
 * Logs what the DNS SDK reports.
 */
public class DnsHandler implements DNSManager.DnsEventListener {
    @Override
    public void onEvent(String host, String message) {
        MDLog.i("MMDNS", "%s: %s", host, message);
    }
}
