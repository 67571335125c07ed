/*
 * Type that PlayerManager.getDataSource returns; it declares only an empty nested Observer.
 */
package player.cosmos;

public interface DataSource {
    public interface Observer {

    }
}
