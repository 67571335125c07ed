// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.douyin): the share entry point.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.share.Share;

public interface DouYinOpenApi {
    boolean isAppSupportShare();

    boolean share(Share.Request request);
}
