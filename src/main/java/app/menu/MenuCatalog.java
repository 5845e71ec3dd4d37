/*
 * Holds built-in default values, already encoded as JSON strings, for keys taken from
 * ChatbotPlacement, AdSlot, the block-type enums, the quick filters, the tip and card types and
 * several standalone key classes. Two parallel maps are built once, during class initialization.
 * One is keyed by each key's production name (getKey). The other is keyed by its development name
 * (getDevName, or getDevKey for key classes created with new). Both maps encode the same six
 * category objects and the two labels from the nested ReadMoreLabels holder, so those must exist
 * before the maps are built. Callers reach the maps through the INSTANCE singleton's getters,
 * which return the shared map objects.
 */
package app.menu;

import java.util.Map;

import app.ads.AdSlot;
import app.ads.ArticleProgressbarKey;
import app.ads.ArticlesBlockType;
import app.ads.CardBlockType;
import app.ads.ChatbotPlacement;
import app.ads.FavoritesFoldersKey;
import app.ads.MainBlockType;
import app.ads.ProdDevKeys;
import app.ads.ReadMoreType;
import app.ads.RecipesBlockType;
import app.ads.RecipesQuickFilter;
import app.ads.TipType;
import app.ads.VerticalVideoTabKey;

import sylanex.dto.ArticlesUIBlock;
import sylanex.dto.ChatBotImage;
import sylanex.dto.CookTodayItemDto;
import sylanex.dto.IsActive;
import sylanex.dto.LabelType;
import sylanex.dto.MainUIBlock;
import sylanex.dto.MaterialType;
import sylanex.dto.ReadMoreParams;
import sylanex.dto.ReadMoreUIBlock;
import sylanex.dto.RecipesUIBlock;
import sylanex.dto.UIBlockParams;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlinx.serialization.json.Json;

/**
 * Final, with a private constructor, so INSTANCE is the only instance. All data lives in static
 * fields that are fixed once class initialization finishes.
 */
public final class MenuCatalog {
    /**
     * Created before the maps below are assigned. That is harmless because the constructor does
     * nothing and the getters read the static fields only when they are called, after
     * initialization has completed.
     */
    public static final MenuCatalog INSTANCE = new MenuCatalog();

    /**
     * Six quick-filter items, each built from a title, a number and a static picture path. They
     * must stay declared above both maps: Java runs static initializers in textual order, so
     * moving them below would leave them null when the maps encode them. Each object is shared by
     * both maps, so its JSON text is identical under the production and development keys.
     */
    private static final CookTodayItemDto categoryOne = new CookTodayItemDto("\u0417\u0430\u0432\u0442\u0440\u0430\u043a", 195, "pictures/static/zavtrak.jpeg");
    private static final CookTodayItemDto categoryTwo = new CookTodayItemDto("\u041e\u0431\u0435\u0434", 196, "pictures/static/obed.jpeg");
    private static final CookTodayItemDto categoryThree = new CookTodayItemDto("\u0423\u0436\u0438\u043d", 198, "pictures/static/uzhin.jpeg");
    private static final CookTodayItemDto categoryFour = new CookTodayItemDto("\u0421\u0430\u043b\u0430\u0442\u044b", 69, "pictures/static/salaty.jpeg");
    private static final CookTodayItemDto categoryFive = new CookTodayItemDto("\u0417\u0430\u043a\u0443\u0441\u043a\u0438", 93, "pictures/static/zakuski.jpeg");
    /**
     * The key each item is stored under comes from the RecipesQuickFilter constant it is paired
     * with (One to FIRST through Six to SIXTH), not from its number. The numbers 195, 196, 198,
     * 69, 93 and 168 are therefore not in ascending order, and nothing here requires them to be.
     */
    private static final CookTodayItemDto categorySix = new CookTodayItemDto("\u0414\u0435\u0441\u0435\u0440\u0442\u044b", 168, "pictures/static/deserty.jpeg");

    // Default values as JSON strings, keyed by the production keys
    private static final Map<String, String> titlesMain = MapsKt.mapOf(
        new Pair[]{
            new Pair(ChatbotPlacement.MAIN.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(false))),
            new Pair(ChatbotPlacement.BUTTON_MAIN.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(ChatbotPlacement.SERVICES_MAIN.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(ChatbotPlacement.FRIDGE.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(ChatbotPlacement.SERVICES.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(ChatbotPlacement.CHATBOT_IMAGE_BUTTON.getKey(), Json.Default.encodeToString(ChatBotImage.Companion.serializer(), new ChatBotImage("image", "pictures/static/avoka2.png"))),
            new Pair(ChatbotPlacement.CHATBOT_IMAGE_BUTTON_MAIN.getKey(), Json.Default.encodeToString(ChatBotImage.Companion.serializer(), new ChatBotImage("image", "pictures/static/avoka1.png"))),
            new Pair(AdSlot.ADVERTISING.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(AdSlot.SMALL_NATIVE.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(AdSlot.LARGE_NATIVE.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(AdSlot.SLIDER_NATIVE.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(MainBlockType.ONE.getKey(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.STORIES, "", null))),
            new Pair(MainBlockType.TWO.getKey(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.SERVICES, "\u041f\u043e\u043f\u0443\u043b\u044f\u0440\u043d\u044b\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u044b", null))),
            new Pair(MainBlockType.THREE.getKey(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.MOST_INTERESTING, "\u0421\u0430\u043c\u043e\u0435 \u0438\u043d\u0442\u0435\u0440\u0435\u0441\u043d\u043e\u0435", null))),
            new Pair(MainBlockType.FOUR.getKey(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.MAIN_BANNER_2, "", null))),
            new Pair(MainBlockType.FIVE.getKey(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.SEARCH, "\u041b\u0443\u0447\u0448\u0438\u0435 \u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 190871)))),
            new Pair(MainBlockType.SIX.getKey(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.SUBSCRIBE, "\u0421\u043e\u0432\u0435\u0442\u0443\u0435\u043c \u043f\u043e\u0434\u043f\u0438\u0441\u0430\u0442\u044c\u0441\u044f", null))),
            new Pair(MainBlockType.SEVEN.getKey(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.SEARCH, "\u041b\u0443\u0447\u0448\u0438\u0435 \u0441\u0442\u0430\u0442\u044c\u0438",
                    new UIBlockParams(MaterialType.ARTICLE, 195060)))),
            new Pair(MainBlockType.EIGHT.getKey(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.MAIN_BANNER_3, "", null))),
            new Pair(RecipesBlockType.ONE.getKey(), Json.Default.encodeToString(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(sylanex.dto.RecipesBlockType.CHOOSE_RECIPE, "\u041f\u043e\u0434\u043e\u0431\u0440\u0430\u0442\u044c \u0440\u0435\u0446\u0435\u043f\u0442", null))),
            new Pair(RecipesBlockType.TWO.getKey(), Json.Default.encodeToString(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(sylanex.dto.RecipesBlockType.COOK_TODAY, "\u041f\u0440\u0438\u0433\u043e\u0442\u043e\u0432\u0438\u0442\u044c \u0441\u0435\u0433\u043e\u0434\u043d\u044f", null))),
            new Pair(RecipesBlockType.THREE.getKey(), Json.Default.encodeToString(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(sylanex.dto.RecipesBlockType.SEARCH, "\u0412\u0430\u0448\u0438 \u043b\u0443\u0447\u0448\u0438\u0435 \u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 190870)))),
            new Pair(RecipesBlockType.FOUR.getKey(), Json.Default.encodeToString(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(sylanex.dto.RecipesBlockType.SEARCH, "\u0412\u0438\u0434\u0435\u043e\u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 71601)))),
            new Pair(ArticlesBlockType.THREE.getKey(), Json.Default.encodeToString(ArticlesUIBlock.Companion.serializer(),
                new ArticlesUIBlock(sylanex.dto.ArticlesBlockType.SEARCH, "\u0412\u0438\u0434\u0435\u043e\u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 71601)))),
            new Pair(ReadMoreType.RECIPES.getKey(), Json.Default.encodeToString(ReadMoreUIBlock.Companion.serializer(), ReadMoreLabels.INSTANCE.getCookMore())),
            new Pair(ReadMoreType.ARTICLES.getKey(), Json.Default.encodeToString(ReadMoreUIBlock.Companion.serializer(), ReadMoreLabels.INSTANCE.getReadMore())),
            new Pair(RecipesQuickFilter.FIRST.getKey(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categoryOne)),
            new Pair(RecipesQuickFilter.SECOND.getKey(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categoryTwo)),
            new Pair(RecipesQuickFilter.THIRD.getKey(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categoryThree)),
            new Pair(RecipesQuickFilter.FOURTH.getKey(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categoryFour)),
            new Pair(RecipesQuickFilter.FIFTH.getKey(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categoryFive)),
            new Pair(RecipesQuickFilter.SIXTH.getKey(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categorySix)),
            new Pair(new VerticalVideoTabKey().getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(new ProdDevKeys().getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(new FavoritesFoldersKey().getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(false))),
            new Pair(TipType.PROFILE.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(false))),
            new Pair(TipType.SHARING.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(false))),
            new Pair(TipType.MATERIAL.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(false))),
            new Pair(new ArticleProgressbarKey().getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(CardBlockType.AUTHOR_BLOCK.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(CardBlockType.SUBTITLE.getKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(CardBlockType.LABEL_TYPE.getKey(), Json.Default.encodeToString(LabelType.Companion.serializer(), new LabelType("MATERIAL")))
        }
    );

    // Default values as JSON strings, keyed by the development keys
    private static final Map<String, String> titlesAlt = MapsKt.mapOf(
        new Pair[]{
            new Pair(ChatbotPlacement.MAIN.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(false))),
            new Pair(ChatbotPlacement.BUTTON_MAIN.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(ChatbotPlacement.SERVICES_MAIN.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(ChatbotPlacement.FRIDGE.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(ChatbotPlacement.SERVICES.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(ChatbotPlacement.CHATBOT_IMAGE_BUTTON.getDevName(), Json.Default.encodeToString(ChatBotImage.Companion.serializer(), new ChatBotImage("image", "pictures/static/avoka2.png"))),
            new Pair(ChatbotPlacement.CHATBOT_IMAGE_BUTTON_MAIN.getDevName(), Json.Default.encodeToString(ChatBotImage.Companion.serializer(), new ChatBotImage("image", "pictures/static/avoka1.png"))),
            new Pair(AdSlot.ADVERTISING.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(AdSlot.SMALL_NATIVE.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(AdSlot.LARGE_NATIVE.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(AdSlot.SLIDER_NATIVE.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(MainBlockType.ONE.getDevName(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.STORIES, "", null))),
            new Pair(MainBlockType.TWO.getDevName(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.SERVICES, "\u041f\u043e\u043f\u0443\u043b\u044f\u0440\u043d\u044b\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u044b", null))),
            new Pair(MainBlockType.THREE.getDevName(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.MOST_INTERESTING, "\u0421\u0430\u043c\u043e\u0435 \u0438\u043d\u0442\u0435\u0440\u0435\u0441\u043d\u043e\u0435", null))),
            new Pair(MainBlockType.FOUR.getDevName(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.MAIN_BANNER_2, "", null))),
            new Pair(MainBlockType.FIVE.getDevName(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.SEARCH, "\u041b\u0443\u0447\u0448\u0438\u0435 \u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 190871)))),
            new Pair(MainBlockType.SIX.getDevName(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.SUBSCRIBE, "\u0421\u043e\u0432\u0435\u0442\u0443\u0435\u043c \u043f\u043e\u0434\u043f\u0438\u0441\u0430\u0442\u044c\u0441\u044f", null))),
            new Pair(MainBlockType.SEVEN.getDevName(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.SEARCH, "\u041b\u0443\u0447\u0448\u0438\u0435 \u0441\u0442\u0430\u0442\u044c\u0438",
                    new UIBlockParams(MaterialType.ARTICLE, 195060)))),
            new Pair(MainBlockType.EIGHT.getDevName(), Json.Default.encodeToString(MainUIBlock.Companion.serializer(),
                new MainUIBlock(sylanex.dto.MainBlockType.MAIN_BANNER_3, "", null))),
            new Pair(RecipesBlockType.ONE.getDevName(), Json.Default.encodeToString(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(sylanex.dto.RecipesBlockType.CHOOSE_RECIPE, "\u041f\u043e\u0434\u043e\u0431\u0440\u0430\u0442\u044c \u0440\u0435\u0446\u0435\u043f\u0442", null))),
            new Pair(RecipesBlockType.TWO.getDevName(), Json.Default.encodeToString(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(sylanex.dto.RecipesBlockType.COOK_TODAY, "\u041f\u0440\u0438\u0433\u043e\u0442\u043e\u0432\u0438\u0442\u044c \u0441\u0435\u0433\u043e\u0434\u043d\u044f", null))),
            new Pair(RecipesBlockType.THREE.getDevName(), Json.Default.encodeToString(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(sylanex.dto.RecipesBlockType.SEARCH, "\u0412\u0430\u0448\u0438 \u043b\u0443\u0447\u0448\u0438\u0435 \u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 190870)))),
            new Pair(RecipesBlockType.FOUR.getDevName(), Json.Default.encodeToString(RecipesUIBlock.Companion.serializer(),
                new RecipesUIBlock(sylanex.dto.RecipesBlockType.SEARCH, "\u0412\u0438\u0434\u0435\u043e\u0440\u0435\u0446\u0435\u043f\u0442\u044b",
                    new UIBlockParams(MaterialType.RECIPE, 71601)))),
            new Pair(ArticlesBlockType.THREE.getDevName(), Json.Default.encodeToString(ArticlesUIBlock.Companion.serializer(),
                new ArticlesUIBlock(sylanex.dto.ArticlesBlockType.SEARCH, "\u041d\u0430\u0448\u043b\u0438 \u043d\u0430 \u043f\u043e\u043b\u043a\u0435",
                    new UIBlockParams(MaterialType.ARTICLE, 195061)))),
            new Pair(ReadMoreType.RECIPES.getDevName(), Json.Default.encodeToString(ReadMoreUIBlock.Companion.serializer(), ReadMoreLabels.INSTANCE.getCookMore())),
            new Pair(ReadMoreType.ARTICLES.getDevName(), Json.Default.encodeToString(ReadMoreUIBlock.Companion.serializer(), ReadMoreLabels.INSTANCE.getReadMore())),
            new Pair(RecipesQuickFilter.FIRST.getDevName(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categoryOne)),
            new Pair(RecipesQuickFilter.SECOND.getDevName(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categoryTwo)),
            new Pair(RecipesQuickFilter.THIRD.getDevName(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categoryThree)),
            new Pair(RecipesQuickFilter.FOURTH.getDevName(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categoryFour)),
            new Pair(RecipesQuickFilter.FIFTH.getDevName(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categoryFive)),
            new Pair(RecipesQuickFilter.SIXTH.getDevName(), Json.Default.encodeToString(CookTodayItemDto.Companion.serializer(), categorySix)),
            new Pair(new VerticalVideoTabKey().getDevKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(new ProdDevKeys().getDevKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(new FavoritesFoldersKey().getDevKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(TipType.PROFILE.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(TipType.SHARING.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(TipType.MATERIAL.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(new ArticleProgressbarKey().getDevKey(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(CardBlockType.AUTHOR_BLOCK.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(CardBlockType.SUBTITLE.getDevName(), Json.Default.encodeToString(IsActive.Companion.serializer(), new IsActive(true))),
            new Pair(CardBlockType.LABEL_TYPE.getDevName(), Json.Default.encodeToString(LabelType.Companion.serializer(), new LabelType("MATERIAL")))
        }
    );

    /**
     * Evaluates to 8 and is a compile-time constant. Java copies such constants into the classes
     * that read them, so a changed value only reaches callers that are recompiled.
     */
    public static final int sectionCount = 7 + 1;

    /**
     * Private, so no other instance can be created. Every caller goes through INSTANCE.
     */
    private MenuCatalog() {
    }

    /**
     * Returns the production-keyed map itself on each call, not a copy. It is built by Kotlin's
     * mapOf over 42 pairs, which gives an insertion-ordered map in which a later pair with an
     * equal key replaces an earlier one. If two key constants ever returned the same getKey
     * string, one of their defaults would be dropped with no error. Every value is JSON text
     * produced once by Json.Default with the matching DTO serializer. Most entries are IsActive
     * flags; block, image, label and category entries carry richer objects.
     */
    public final Map<String, String> getTitlesMain() {
        return titlesMain;
    }

    /**
     * Returns the development-keyed map itself, built the same way from 42 pairs. Its values match
     * the production map except in a few entries. The favorites-folders key and the three TipType
     * keys are true here but false there. The ArticlesBlockType.THREE block has a different title
     * and uses UIBlockParams of MaterialType.ARTICLE with 195061, where the production map has
     * MaterialType.RECIPE with 71601. Each map is a separate literal list, so editing a default in
     * one leaves the other unchanged.
     */
    public final Map<String, String> getTitlesAlt() {
        return titlesAlt;
    }

    /**
     * Nested holder for the two read-more blocks. Its class initialization is first triggered
     * while MenuCatalog builds titlesMain, through INSTANCE.getCookMore(). Java finishes that
     * nested initialization before the getter runs, so both label fields are set when they are
     * read.
     */
    public static final class ReadMoreLabels {
        /**
         * Assigned before the two label fields below. The empty constructor touches neither of
         * them, so the order causes no null reads.
         */
        public static final ReadMoreLabels INSTANCE = new ReadMoreLabels();

        /**
         * Built with the type string read_more, an escaped label text and a ReadMoreParams holding
         * a fixed string. Both maps encode it under their ReadMoreType.ARTICLES key.
         */
        private static final ReadMoreUIBlock readMoreLabel = new ReadMoreUIBlock(
            "read_more",
            "\u041f\u043e\u0447\u0438\u0442\u0430\u0442\u044c \u0435\u0449\u0435",
            new ReadMoreParams("original_foodru")
        );

        /**
         * Shares the type string and the same ReadMoreParams argument with readMoreLabel; only the
         * label text differs. Both maps encode it under their ReadMoreType.RECIPES key, which lets
         * callers tell the two blocks apart only by key and label.
         */
        private static final ReadMoreUIBlock cookMoreLabel = new ReadMoreUIBlock(
            "read_more",
            "\u041f\u0440\u0438\u0433\u043e\u0442\u043e\u0432\u0438\u0442\u044c \u0435\u0449\u0435",
            new ReadMoreParams("original_foodru")
        );

        /**
         * Private, so INSTANCE is the only way to reach the labels.
         */
        private ReadMoreLabels() {
        }

        /**
         * Returns the same object on every call. The maps already hold its JSON text, encoded once
         * at class initialization, so a caller that reads this object and a caller that reads the
         * map entry use separate data after that point.
         */
        public final ReadMoreUIBlock getReadMore() {
            return readMoreLabel;
        }

        /**
         * Like getReadMore, returns one shared object. MenuCatalog reads it while building both
         * maps, which makes it the first call that initializes this holder.
         */
        public final ReadMoreUIBlock getCookMore() {
            return cookMoreLabel;
        }
    }
}
