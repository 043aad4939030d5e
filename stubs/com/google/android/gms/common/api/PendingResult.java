/*
 * Stand-in for Google Play services' PendingResult (not served). The stand-in services answer at
 * once, so await returns the result they computed.
 */
package com.google.android.gms.common.api;

public final class PendingResult<R>
{
    private final R result;

    public PendingResult(R result)
    {
        this.result = result;
    }

    public R await()
    {
        return result;
    }
}
