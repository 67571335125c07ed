/*
 * Enumerates where publish-description params come from, each with a string value.
 */
package app.feed.publish.desc;

public enum FromType {
    FromTab("fromTab"),
    FromReEdit("fromReEdit"),
    FromDesc("fromDesc"),
    FromDraft("draft");
    public String value;

    FromType(String value) {
        this.value = value;
    }
}
