/*
 * HTTP error that carries the response status code, which both its message and toString include.
 */
package net.jalvovia.error;

import app.AppHelper;

import com.talvetra.hdata.R;


public class HttpStatusException extends HttpException
{
    public int statusCode = -1;

    public HttpStatusException(int statusCode)
    {
        super(AppHelper.context.getString(R.string.errormsg_http_statuserror) + AppHelper.decode(new byte[] {}) + statusCode + AppHelper.decode(new byte[] {}));
        this.statusCode = statusCode;
    }

    @Override
    public String toString()
    {
        String s;
        String name;

        s = getLocalizedMessage();
        name = HttpStatusException.class.getName();

        // Uses this fixed class name rather than getClass, so a subclass prints the same name;
        // with a null message only the name is returned.
        return (s == null) ? name : new StringBuilder(name).append(AppHelper.decode(new byte[] {})).append(s).append(AppHelper.decode(new byte[] {})).append(statusCode).append(AppHelper.decode(new byte[] {})).toString();
    }
}
