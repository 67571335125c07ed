/*
 * Joins the string forms of all parts in order; a null part appears as "null".
 */
package app.base.text;

public class StringConcat {
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }
}
