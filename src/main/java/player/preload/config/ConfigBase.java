package player.preload.config;

/**
 * Empty base class with no fields and no behaviour of its own.
 */
public class ConfigBase {

}
