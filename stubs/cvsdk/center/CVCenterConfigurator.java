// Stand-in for the vendor CV SDK's configurator: folders under the app's files folder, no log upload.
package cvsdk.center;

import java.io.File;

import cvsdk.log.config.SdkConfig;

public class CVCenterConfigurator implements SdkConfig {
    public final CVCenter center;
    public final Object appConfig;

    public CVCenterConfigurator(CVCenter center, Object appConfig) {
        this.center = center;
        this.appConfig = appConfig;
    }

    @Override
    public String getRootDir() {
        File base = center.context == null ? new File(System.getProperty("java.io.tmpdir")) : center.context.getFilesDir();
        return new File(base, "cvsdk").getAbsolutePath();
    }

    @Override
    public String getLogDir() {
        return new File(getRootDir(), "log").getAbsolutePath();
    }

    /** No log server: logs stay on the device. */
    @Override
    public String getServerUrl() {
        return null;
    }

    @Override
    public boolean isLogEnabled() {
        return false;
    }
}
