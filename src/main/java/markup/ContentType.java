/*
 * Lists the content kinds, each paired with a lowercase string returned by getValue.
 */
package markup;

import kotlin.enums.EnumEntries;


public enum ContentType {
    RECIPE("recipe"),

    ARTICLE("article"),

    NEWS("news"),

    PRODUCT("product"),

    CARD("card"),

    DISH("dish"),

    INSTRUMENT("instrument"),

    TERM("term"),

    SEASON("season"),

    MASTER_CLASS("master_class"),

    COURSE("course"),

    SERIES("series"),

    LESSON("lesson");


    private final String value;
    private ContentType(String value_) {
        // The value is fixed per constant, for example MASTER_CLASS returns "master_class".
        value = value_;
    }
    public final String getValue() {
        return value;
    }

    /**
     * Built from values(), so the entries follow declaration order.
     */
    static private final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
