package app.media.resource;

import app.moment.resource.RecordResourceGetter;

/**
 * The recorder screens read their filters, covers, music and stickers through this getter.
 */
public class RecordResources {
    public static RecordResourceGetter getter;
}
