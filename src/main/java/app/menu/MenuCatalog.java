package app.menu;

import java.util.Map;

import app.ads.AdSlot;
import app.ads.ArticleProgressbarKey;
import ads.ArticlesBlockType;
import app.ads.CardBlockType;
import app.ads.ChatbotPlacement;
import app.ads.FavoritesFoldersKey;
import ads.MainBlockType;
import app.ads.ProdDevKeys;
import app.ads.ReadMoreType;
import ads.RecipesBlockType;
import app.ads.RecipesQuickFilter;
import app.ads.TipType;
import app.ads.VerticalVideoTabKey;

import sylanex.dto.ArticlesUIBlock;
import dto.ArticlesUIBlockType;
import sylanex.dto.ChatBotImage;
import sylanex.dto.CookTodayItem;
import sylanex.dto.IsActive;
import sylanex.dto.LabelType;
import sylanex.dto.MainUIBlock;
import dto.MainUIBlockType;
import sylanex.dto.MaterialType;
import sylanex.dto.ReadMoreParams;
import sylanex.dto.ReadMoreUIBlock;
import sylanex.dto.RecipesUIBlock;
import dto.RecipesUIBlockType;
import sylanex.dto.UIBlockParams;

import app.coroutines7.k_2;

import yo.f0_2;

import static xq.d_2.d;

/**
 * Holds two fixed tables of default values. One is keyed by each entry's prod key and the other by
 * its dev key. Both are built once during static initialization from the same keys in the same
 * order, so a key added to one table needs its counterpart in the other. Static fields initialize
 * top to bottom, so anything a table entry reads must be declared above it. An exception thrown
 * while building any entry fails initialization of the whole class.
 */
public final class MenuCatalog {
    /**
     * This is created before the category items and tables exist. That works only because the
     * constructor is empty and the getters read static fields; a constructor that touched those
     * fields would see null.
     */
    public static final MenuCatalog INSTANCE = new MenuCatalog();

    /**
     * The six category items must stay above both tables, which read them during static
     * initialization; declared further down they would still be null at that point. The same six
     * instances back both tables, with RecipesQuickFilter FIRST through SIXTH mapped in order to
     * categoryOne through categorySix.
     */
    private static final CookTodayItem categoryOne = new CookTodayItem("\u0417\u0430\u0432\u0442\u0440\u0430\u043a", 195, "pictures/static/zavtrak.jpeg");
    private static final CookTodayItem categoryTwo = new CookTodayItem("\u041e\u0431\u0435\u0434", 196, "pictures/static/obed.jpeg");
    private static final CookTodayItem categoryThree = new CookTodayItem("\u0423\u0436\u0438\u043d", 198, "pictures/static/uzhin.jpeg");
    private static final CookTodayItem categoryFour = new CookTodayItem("\u0421\u0430\u043b\u0430\u0442\u044b", 69, "pictures/static/salaty.jpeg");
    private static final CookTodayItem categoryFive = new CookTodayItem("\u0417\u0430\u043a\u0443\u0441\u043a\u0438", 93, "pictures/static/zakuski.jpeg");
    private static final CookTodayItem categorySix = new CookTodayItem("\u0414\u0435\u0441\u0435\u0440\u0442\u044b", 168, "pictures/static/deserty.jpeg");

    // Default values as JSON strings, keyed by the production keys
    private static final Map<String, String> titlesMain = f0_2.Y(
        new k_2[]{
            new k_2(ChatbotPlacement.MAIN.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(false))),
            new k_2(ChatbotPlacement.BUTTON_MAIN.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(ChatbotPlacement.SERVICES_MAIN.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(ChatbotPlacement.FRIDGE.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(ChatbotPlacement.SERVICES.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(ChatbotPlacement.CHATBOT_IMAGE_BUTTON.getProdKey(), d.c(ChatBotImage.Companion.serializer(), new ChatBotImage("image", "pictures/static/avoka2.png"))),
            new k_2(ChatbotPlacement.CHATBOT_IMAGE_BUTTON_MAIN.getProdKey(), d.c(ChatBotImage.Companion.serializer(), new ChatBotImage("image", "pictures/static/avoka1.png"))),
            new k_2(AdSlot.ADVERTISING.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(AdSlot.SMALL_NATIVE.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(AdSlot.LARGE_NATIVE.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(AdSlot.SLIDER_NATIVE.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(MainBlockType.ONE.getProdKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.STORIES, "", null, 4, null))),
            new k_2(MainBlockType.TWO.getProdKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.SERVICES, "\u041f\u043e\u043f\u0443\u043b\u044f\u0440\u043d\u044b\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u044b", null, 4, null))),
            new k_2(MainBlockType.THREE.getProdKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.MOST_INTERESTING, "\u0421\u0430\u043c\u043e\u0435 \u0438\u043d\u0442\u0435\u0440\u0435\u0441\u043d\u043e\u0435", null, 4, null))),
            new k_2(MainBlockType.FOUR.getProdKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.MAIN_BANNER_2, "", null, 4, null))),
            new k_2(MainBlockType.FIVE.getProdKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.SEARCH, "\u041b\u0443\u0447\u0448\u0438\u0435 \u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 190871)))),
            new k_2(MainBlockType.SIX.getProdKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.SUBSCRIBE, "\u0421\u043e\u0432\u0435\u0442\u0443\u0435\u043c \u043f\u043e\u0434\u043f\u0438\u0441\u0430\u0442\u044c\u0441\u044f", null, 4, null))),
            new k_2(MainBlockType.SEVEN.getProdKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.SEARCH, "\u041b\u0443\u0447\u0448\u0438\u0435 \u0441\u0442\u0430\u0442\u044c\u0438",
                    new UIBlockParams(MaterialType.ARTICLE, 195060)))),
            new k_2(MainBlockType.EIGHT.getProdKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.MAIN_BANNER_3, "", null, 4, null))),
            new k_2(RecipesBlockType.ONE.getProdKey(), d.c(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(RecipesUIBlockType.CHOOSE_RECIPE, "\u041f\u043e\u0434\u043e\u0431\u0440\u0430\u0442\u044c \u0440\u0435\u0446\u0435\u043f\u0442", null, 4, null))),
            new k_2(RecipesBlockType.TWO.getProdKey(), d.c(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(RecipesUIBlockType.COOK_TODAY, "\u041f\u0440\u0438\u0433\u043e\u0442\u043e\u0432\u0438\u0442\u044c \u0441\u0435\u0433\u043e\u0434\u043d\u044f", null, 4, null))),
            new k_2(RecipesBlockType.THREE.getProdKey(), d.c(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(RecipesUIBlockType.SEARCH, "\u0412\u0430\u0448\u0438 \u043b\u0443\u0447\u0448\u0438\u0435 \u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 190870)))),
            new k_2(RecipesBlockType.FOUR.getProdKey(), d.c(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(RecipesUIBlockType.SEARCH, "\u0412\u0438\u0434\u0435\u043e\u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 71601)))),
            new k_2(ArticlesBlockType.THREE.getProdKey(), d.c(ArticlesUIBlock.Companion.serializer(),
                new ArticlesUIBlock(ArticlesUIBlockType.SEARCH, "\u0412\u0438\u0434\u0435\u043e\u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 71601)))),
            new k_2(ReadMoreType.RECIPES.getProdKey(), d.c(ReadMoreUIBlock.Companion.serializer(), ReadMoreLabels.INSTANCE.getCookMore())),
            new k_2(ReadMoreType.ARTICLES.getProdKey(), d.c(ReadMoreUIBlock.Companion.serializer(), ReadMoreLabels.INSTANCE.getReadMore())),
            new k_2(RecipesQuickFilter.FIRST.getProdKey(), d.c(CookTodayItem.Companion.serializer(), categoryOne)),
            new k_2(RecipesQuickFilter.SECOND.getProdKey(), d.c(CookTodayItem.Companion.serializer(), categoryTwo)),
            new k_2(RecipesQuickFilter.THIRD.getProdKey(), d.c(CookTodayItem.Companion.serializer(), categoryThree)),
            new k_2(RecipesQuickFilter.FOURTH.getProdKey(), d.c(CookTodayItem.Companion.serializer(), categoryFour)),
            new k_2(RecipesQuickFilter.FIFTH.getProdKey(), d.c(CookTodayItem.Companion.serializer(), categoryFive)),
            new k_2(RecipesQuickFilter.SIXTH.getProdKey(), d.c(CookTodayItem.Companion.serializer(), categorySix)),
            new k_2(new VerticalVideoTabKey(null, null, 3, null).getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(new ProdDevKeys(null, null, 3, null).getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(new FavoritesFoldersKey(null, null, 3, null).getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(false))),
            new k_2(TipType.PROFILE.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(false))),
            new k_2(TipType.SHARING.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(false))),
            new k_2(TipType.MATERIAL.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(false))),
            new k_2(new ArticleProgressbarKey(null, null, 3, null).getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(CardBlockType.AUTHOR_BLOCK.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(CardBlockType.SUBTITLE.getProdKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(CardBlockType.LABEL_TYPE.getProdKey(), d.c(LabelType.Companion.serializer(), new LabelType("MATERIAL")))
        }
    );

    // Default values as JSON strings, keyed by the development keys
    private static final Map<String, String> titlesAlt = f0_2.Y(
        new k_2[]{
            new k_2(ChatbotPlacement.MAIN.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(false))),
            new k_2(ChatbotPlacement.BUTTON_MAIN.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(ChatbotPlacement.SERVICES_MAIN.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(ChatbotPlacement.FRIDGE.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(ChatbotPlacement.SERVICES.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(ChatbotPlacement.CHATBOT_IMAGE_BUTTON.getDevKey(), d.c(ChatBotImage.Companion.serializer(), new ChatBotImage("image", "pictures/static/avoka2.png"))),
            new k_2(ChatbotPlacement.CHATBOT_IMAGE_BUTTON_MAIN.getDevKey(), d.c(ChatBotImage.Companion.serializer(), new ChatBotImage("image", "pictures/static/avoka1.png"))),
            new k_2(AdSlot.ADVERTISING.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(AdSlot.SMALL_NATIVE.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(AdSlot.LARGE_NATIVE.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(AdSlot.SLIDER_NATIVE.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(MainBlockType.ONE.getDevKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.STORIES, "", null, 4, null))),
            new k_2(MainBlockType.TWO.getDevKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.SERVICES, "\u041f\u043e\u043f\u0443\u043b\u044f\u0440\u043d\u044b\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u044b", null, 4, null))),
            new k_2(MainBlockType.THREE.getDevKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.MOST_INTERESTING, "\u0421\u0430\u043c\u043e\u0435 \u0438\u043d\u0442\u0435\u0440\u0435\u0441\u043d\u043e\u0435", null, 4, null))),
            new k_2(MainBlockType.FOUR.getDevKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.MAIN_BANNER_2, "", null, 4, null))),
            new k_2(MainBlockType.FIVE.getDevKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.SEARCH, "\u041b\u0443\u0447\u0448\u0438\u0435 \u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 190871)))),
            new k_2(MainBlockType.SIX.getDevKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.SUBSCRIBE, "\u0421\u043e\u0432\u0435\u0442\u0443\u0435\u043c \u043f\u043e\u0434\u043f\u0438\u0441\u0430\u0442\u044c\u0441\u044f", null, 4, null))),
            new k_2(MainBlockType.SEVEN.getDevKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.SEARCH, "\u041b\u0443\u0447\u0448\u0438\u0435 \u0441\u0442\u0430\u0442\u044c\u0438",
                    new UIBlockParams(MaterialType.ARTICLE, 195060)))),
            new k_2(MainBlockType.EIGHT.getDevKey(), d.c(MainUIBlock.Companion.serializer(),
                new MainUIBlock(MainUIBlockType.MAIN_BANNER_3, "", null, 4, null))),
            new k_2(RecipesBlockType.ONE.getDevKey(), d.c(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(RecipesUIBlockType.CHOOSE_RECIPE, "\u041f\u043e\u0434\u043e\u0431\u0440\u0430\u0442\u044c \u0440\u0435\u0446\u0435\u043f\u0442", null, 4, null))),
            new k_2(RecipesBlockType.TWO.getDevKey(), d.c(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(RecipesUIBlockType.COOK_TODAY, "\u041f\u0440\u0438\u0433\u043e\u0442\u043e\u0432\u0438\u0442\u044c \u0441\u0435\u0433\u043e\u0434\u043d\u044f", null, 4, null))),
            new k_2(RecipesBlockType.THREE.getDevKey(), d.c(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(RecipesUIBlockType.SEARCH, "\u0412\u0430\u0448\u0438 \u043b\u0443\u0447\u0448\u0438\u0435 \u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 190870)))),
            new k_2(RecipesBlockType.FOUR.getDevKey(), d.c(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(RecipesUIBlockType.SEARCH, "\u0412\u0438\u0434\u0435\u043e\u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 71601)))),
            new k_2(ArticlesBlockType.THREE.getDevKey(), d.c(ArticlesUIBlock.Companion.serializer(),
                new ArticlesUIBlock(ArticlesUIBlockType.SEARCH, "\u041d\u0430\u0448\u043b\u0438 \u043d\u0430 \u043f\u043e\u043b\u043a\u0435",
                    new UIBlockParams(MaterialType.ARTICLE, 195061)))),
            new k_2(ReadMoreType.RECIPES.getDevKey(), d.c(ReadMoreUIBlock.Companion.serializer(), ReadMoreLabels.INSTANCE.getCookMore())),
            new k_2(ReadMoreType.ARTICLES.getDevKey(), d.c(ReadMoreUIBlock.Companion.serializer(), ReadMoreLabels.INSTANCE.getReadMore())),
            new k_2(RecipesQuickFilter.FIRST.getDevKey(), d.c(CookTodayItem.Companion.serializer(), categoryOne)),
            new k_2(RecipesQuickFilter.SECOND.getDevKey(), d.c(CookTodayItem.Companion.serializer(), categoryTwo)),
            new k_2(RecipesQuickFilter.THIRD.getDevKey(), d.c(CookTodayItem.Companion.serializer(), categoryThree)),
            new k_2(RecipesQuickFilter.FOURTH.getDevKey(), d.c(CookTodayItem.Companion.serializer(), categoryFour)),
            new k_2(RecipesQuickFilter.FIFTH.getDevKey(), d.c(CookTodayItem.Companion.serializer(), categoryFive)),
            new k_2(RecipesQuickFilter.SIXTH.getDevKey(), d.c(CookTodayItem.Companion.serializer(), categorySix)),
            new k_2(new VerticalVideoTabKey(null, null, 3, null).getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(new ProdDevKeys(null, null, 3, null).getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(new FavoritesFoldersKey(null, null, 3, null).getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(TipType.PROFILE.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(TipType.SHARING.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(TipType.MATERIAL.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(new ArticleProgressbarKey(null, null, 3, null).getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(CardBlockType.AUTHOR_BLOCK.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(CardBlockType.SUBTITLE.getDevKey(), d.c(IsActive.Companion.serializer(), new IsActive(true))),
            new k_2(CardBlockType.LABEL_TYPE.getDevKey(), d.c(LabelType.Companion.serializer(), new LabelType("MATERIAL")))
        }
    );

    /**
     * This constant expression evaluates to 8, and each table holds eight MainBlockType entries,
     * ONE through EIGHT. As a compile-time constant its value is copied into code that reads it,
     * so that code must be recompiled after a change here.
     */
    public static final int sectionCount = 7 + 1;

    /**
     * Private so that only this class can create an instance, leaving INSTANCE as the one in use.
     */
    private MenuCatalog() {
    }

    /**
     * Returns the prod-key table, which is the field itself and is shared by every caller. It
     * differs from the dev-key table in a few entries. FavoritesFoldersKey and TipType PROFILE,
     * SHARING and MATERIAL default to inactive here. ArticlesBlockType.THREE uses
     * MaterialType.RECIPE with 71601 and the same title as RecipesBlockType.FOUR.
     * ChatbotPlacement.MAIN is inactive in both tables.
     */
    public final Map<String, String> getTitlesMain() {
        return titlesMain;
    }

    /**
     * Returns the dev-key table, also the field itself. It differs from the prod-key table only in
     * the entries noted on getTitlesMain. Here the four flags default to active, and
     * ArticlesBlockType.THREE has its own title with MaterialType.ARTICLE and 195061.
     */
    public final Map<String, String> getTitlesAlt() {
        return titlesAlt;
    }

    /**
     * Two read-more blocks that both tables reuse under their prod and dev keys. getCookMore backs
     * ReadMoreType.RECIPES, and getReadMore backs ReadMoreType.ARTICLES.
     */
    public static final class ReadMoreLabels {
        /**
         * The same ordering as the outer class applies: this is built before the two labels, which
         * works only while the constructor stays empty. The first access to INSTANCE runs this
         * class's whole static initialization, so both labels are set before any getter can be
         * called.
         */
        public static final ReadMoreLabels INSTANCE = new ReadMoreLabels();

        private static final ReadMoreUIBlock readMoreLabel = new ReadMoreUIBlock(
            "read_more",
            "\u041f\u043e\u0447\u0438\u0442\u0430\u0442\u044c \u0435\u0449\u0435",
            new ReadMoreParams("original_foodru")
        );

        /**
         * This has the same type "read_more" and identical ReadMoreParams as readMoreLabel; only
         * the title differs. Editing either label changes the default under both the prod and dev
         * keys.
         */
        private static final ReadMoreUIBlock cookMoreLabel = new ReadMoreUIBlock(
            "read_more",
            "\u041f\u0440\u0438\u0433\u043e\u0442\u043e\u0432\u0438\u0442\u044c \u0435\u0449\u0435",
            new ReadMoreParams("original_foodru")
        );

        private ReadMoreLabels() {
        }

        /**
         * Returns the shared instance, the same object serialized into both tables.
         */
        public final ReadMoreUIBlock getReadMore() {
            return readMoreLabel;
        }

        public final ReadMoreUIBlock getCookMore() {
            return cookMoreLabel;
        }
    }
}
