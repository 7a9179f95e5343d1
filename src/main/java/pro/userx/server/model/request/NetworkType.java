/*
 * Maps the platform's network type name to one of four constants, each holding the upper-case text
 * it matches.
 */
package pro.userx.server.model.request;

/**
 * Active network as reported in USERX_NETWORK_TYPE, from NetworkInfo.getTypeName().
 */
public enum NetworkType {
    WIFI("WIFI"),
    MOBILE("MOBILE"),
    OTHER("OTHER"),
    NONE("NONE");

    private final String value;

    NetworkType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** null gives NONE; an unknown name gives OTHER. */
    public static NetworkType fromValue(String typeName) {
        // No type name means no active network, so null gives NONE rather than OTHER.
        if (typeName == null) {
            return NONE;
        }
        for (NetworkType type : values()) {
            // Case is ignored, so "wifi" gives WIFI and "none" gives NONE; any other name falls
            // through to OTHER.
            if (type.value.equalsIgnoreCase(typeName)) {
                return type;
            }
        }
        return OTHER;
    }
}
