/*
 * Wraps one public, reassignable string that the constructor sets.
 */
package app.photo.data;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
