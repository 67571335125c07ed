/*
 * Thrown when no network connection is reported; its message comes from a localized string
 * resource.
 */
package net.jalvovia.error;

import app.AppHelper;

import com.talvetra.hdata.R;

public class NetworkUnavailableException extends HttpException
{
    public NetworkUnavailableException()
    {
        super(AppHelper.context.getString(R.string.errormsg_network_unfind));
    }
}
