/*
 * Glide URL whose cache key drops the query string from http(s) URLs, so a.jpg?t=1 and a.jpg?t=2
 * share one cache entry while each request still uses its full URL.
 */
package app.ui.util.image;

import com.bumptech.glide.load.model.GlideUrl;

public class QueryStrippingUrl extends GlideUrl {

    public QueryStrippingUrl(String url) {
        super(url);
    }

    @Override
    public String getCacheKey() {
        String s = super.getCacheKey();
        try {
            // Cuts at the last "?", so a key with two question marks keeps everything before the
            // second one.
            String r = s.contains("http") || s.contains("https") ? s.contains("?") ?
                    s.substring(0, s.lastIndexOf("?")) : s : s;
            return r;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
