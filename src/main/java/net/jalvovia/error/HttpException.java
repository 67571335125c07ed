/*
 * Checked exception with a message; base of this package's HTTP error types.
 */
package net.jalvovia.error;

public class HttpException extends Exception
{
    public HttpException(String message)
    {
        super(message);
    }
}
