/*
 * Base for config types; it carries only a label, which starts as null.
 */
package app.config;

public abstract class AbstractConfig {
	public String label = null;
}
