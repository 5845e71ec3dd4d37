package ru.x5.media.ad

/**
 * Данные текстово-графического блока баннера.
 * 
 * Описывает текстовое содержимое баннера, которое отображается
 * вместе с медиа-контентом.
 * 
 * @see AdModel.textGraphicsBlock
 */
public class TextGraphicsBlock internal constructor(
    /**
     * Заголовок текстово-графического блока.
     */
    public val title: String,
    /**
     * Основной текст блока.
     */
    public val bodyText: String,
    /**
     * Текст на кнопке призыва к действию.
     */
    public val buttonText: String,
    /**
     * Текст юридического дисклеймера с информацией об эрида.
     * Null или пустая строка, если дисклеймер не отображается.
     */
    public val disclaimerText: String?,
)
