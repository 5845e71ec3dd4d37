/*
 * Exposes parameterless factories as click callbacks: kind selects one of thirty creator calls,
 * and invoke returns whatever that call produces. Nothing is cached here, so each invoke calls the
 * selected creator again.
 */
package app.comments3;

import ru.x5.media.config.data.network.dto.MetaDto;
import ru.x5.media.config.data.network.dto.RemoteConfigRequestDto;

public final class DefaultValueLambda implements functions.ClickCallback {
    /**
     * Selector set once at construction. Values 0 to 28 each have their own case; every other
     * value, negatives included, falls through to the content config creator.
     */
    public final int kind;

    public DefaultValueLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The cases group by source: 0 to 3 are comment views, 4 to 12 presets, 13 and 14
        // placeholders, 15 and 16 fallbacks, 17 to 20 the DTO classes, and 21 onward the remote
        // config types.
        switch (kind) {
            case 0:
                return CommentItemKt.createDefault();
            case 1:
                return CommentsView.createDefault();
            case 2:
                return CommentsView.createEmpty();
            case 3:
                return CommentsView.createInitial();
            case 4:
                return presets.PresetValues.createDefault();
            case 5:
                return presets.PresetLists.createDefault();
            case 6:
                return presets.PresetLists.createEmpty();
            case 7:
                return presets.PresetItems.createDefault();
            case 8:
                return presets.PresetItems.createEmpty();
            case 9:
                return presets.PresetItems.createInitial();
            case 10:
                return presets.PresetItems.createFallback();
            case 11:
                return presets.PresetItems.createBlank();
            case 12:
                return presets.PresetItems.createPlaceholder();
            case 13:
                return placeholders.PlaceholderValues.createDefault();
            case 14:
                return placeholders.PlaceholderValues.createEmpty();
            case 15:
                return fallbacks.FallbackValues.createDefault();
            case 16:
                return fallbacks.FallbackValues.createEmpty();
            // Cases 17 to 19 call three different creators on the same DTO class, so the kind
            // number, not the class, decides which one runs.
            case 17:
                return MetaDto.createDefault();
            case 18:
                return MetaDto.createEmpty();
            case 19:
                return MetaDto.createInitial();
            case 20:
                return RemoteConfigRequestDto.createDefault();
            case 21:
                return remoteconfig.RemoteConfigValues.createDefault();
            case 22:
                return remoteconfig.RemoteConfigValues.createEmpty();
            case 23:
                return remoteconfig.RemoteConfigValues.createInitial();
            case 24:
                return remoteconfig.RemoteConfigValues.createFallback();
            case 25:
                return remoteconfig.SectionConfig.create();
            case 26:
                return remoteconfig.FeatureConfig.create();
            case 27:
                return remoteconfig.ScreenConfig.create();
            case 28:
                return remoteconfig.StyleConfig.create();
            default:
                return remoteconfig.ContentConfig.create();
        }
    }
}
