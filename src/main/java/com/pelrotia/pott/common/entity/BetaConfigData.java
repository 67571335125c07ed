package com.pelrotia.pott.common.entity;

import java.io.Serializable;

/**
 * Beta release description read from the beta_config_* JSON file: which build it is, who may get
 * it, and the text of the update dialog.
 */
public class BetaConfigData implements Serializable {

    public int commitCount;

    public String versionName;

    public String testApkUrl;

    public String message;

    public boolean forcible;

    /**
     * Audience of the beta, see RangeType.
     */
    public int betaRange;

    public int getCommitCount() {
        return commitCount;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getTestApkUrl() {
        return testApkUrl;
    }

    public String getMessage() {
        return message;
    }

    public boolean isForcible() {
        return forcible;
    }

    public int getBetaRange() {
        return betaRange;
    }

    public enum RangeType {
        NONE(0),
        ALL_USER(1),
        TEST_USER(2);

        public final int value;

        RangeType(int value) {
            this.value = value;
        }

        /**
         * An unknown value gives NONE, so no one is offered the beta.
         */
        public static RangeType get(int value) {
            for (RangeType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NONE;
        }
    }
}
