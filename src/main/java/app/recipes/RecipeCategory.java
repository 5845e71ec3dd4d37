/*
 * Fixed list of recipe categories. Each one carries a display title, a numeric sort order and a
 * relative image path, all exposed through getters.
 */
package app.recipes;


public enum RecipeCategory {
    /**
     * sortOrder values rise with declaration order except SIDE_DISHES. Its value of 57 falls
     * between SECOND_COURSES (37) and SALADS (69), so ordering by sortOrder and by ordinal gives
     * different sequences.
     */
    FIRST_COURSES("Первые блюда", 9, "pictures/static/pervye-bliuda.png"),
    SECOND_COURSES("Вторые блюда", 37, "pictures/static/vtorye-bliuda.png"),
    SALADS("Салаты", 69, "pictures/static/salaty-search.png"),
    APPETIZERS("Закуски", 93, "pictures/static/zakuski-search.png"),
    BAKERY("Выпечка", 116, "pictures/static/vypechka-search.png"),
    SAUCES_AND_MARINADES("Соусы и маринады", 126, "pictures/static/sousy-i-marinady.png"),
    PREPARATIONS("Заготовки", 144, "pictures/static/zagotovki-search.png"),
    DRINKS("Напитки", 154, "pictures/static/napitki-search.png"),
    DESSERTS("Десерты", 168, "pictures/static/deserty-search.png"),
    SIDE_DISHES("Гарниры", 57, "pictures/static/garniry-search.png");

    /**
     * Built once from values(), so the entries list follows declaration order, not sortOrder.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String title;
    private final int sortOrder;
    private final String imagePath;

    RecipeCategory(String title, int sortOrder, String imagePath) {
        this.title = title;
        this.sortOrder = sortOrder;
        this.imagePath = imagePath;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final String getTitle() {
        return title;
    }
}
