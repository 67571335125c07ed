// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.aweme): a piece of media in a share.
package com.bytedance.sdk.open.aweme.base;

public interface IMediaObject {
}
