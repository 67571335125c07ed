/*
 * Maps integer network codes to named network kinds and their display labels, with NONE (code 0,
 * empty label) returned for any code that matches no constant.
 */
package app.util;

/**
 * 网络类型
 *
 */
public enum NetworkType {
    NONE(0, ""),
    TYPE_WAP(1, "wap"),
    TYPE_2G(2, "2G"),
    TYPE_3G(3, "3G"),
    TYPE_4G(4, "4G"),
    TYPE_WIFI(5, "WIFI");

    /**
     * Integer code that both lookups match against.
     */
    public int value;
    public String typeName;

    NetworkType(int value, String typeName) {
        this.value = value;
        this.typeName = typeName;
    }

    /**
     * Scans every constant in order; an unknown code such as 9 yields NONE's empty label rather
     * than null.
     */
    public static String getNetworkName(int network) {
        for (NetworkType type : NetworkType.values()) {
            if (type.getValue() == network) {
                return type.getTypeName();
            }
        }
        return NONE.getTypeName();
    }

    /**
     * 根据int值获取对应的网络
     * @param network 网络代码对应的int值
     * @return 根据输入的值获取代表网络类型的NetworkType，输入异常则返回NONE
     */
    public static NetworkType getNetworkType(int network) {
        for (NetworkType type : NetworkType.values()) {
            if (type.getValue() == network) {
                return type;
            }
        }
        return NONE;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getValue() {
        return value;
    }
}
