// Stand-in for the China Mobile (CMIC) one-tap login SDK's custom-view click callback (vendor SDK, not on Maven Central).
package com.cmic.sso.sdk.utils.rglistener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
