package app.common.album;

/**
 * Size variant of a stored picture (or the video) asked for when a guid becomes a URL.
 */
public enum Constants {
    M, L, B, Video
}
