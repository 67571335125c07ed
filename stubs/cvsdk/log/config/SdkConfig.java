// Stand-in for the vendor CV SDK's configuration interface.
package cvsdk.log.config;

public interface SdkConfig {
    String getRootDir();

    String getLogDir();

    String getServerUrl();

    boolean isLogEnabled();
}
