/*
 * Registers the comment-rating bottom sheet in the navigation graph with three typed arguments:
 * material type, material id and user rate. Each argument goes through the same steps. A fresh
 * ArgumentBuilder gets its type from the matching ArgName. The builder's delegate is then read
 * back, and its type and nullability become a NamedEntry keyed by the argument name.
 */
package comment.rating.navigation

import app.navigation2.ArgName
import app.navigation2.Route
import com.google.android.gms.internal.measurement.k5_2
import navigation.ArgumentBuilder
import navigation.ArgumentType
import navigation.BaseEvent
import preferences.storage.EntryValue
import preferences.storage.NamedEntry
import navigation.sheet.BottomSheetNavigation

/**
 * Добавляет bottom sheet экрана рейтинга с аргументами материала в граф навигации
 */
fun BaseEvent.addMaterialRoute() {
    val route = Route.CommentRatingSheet.instance.path()

    val materialTypeName = ArgName.MATERIAL_TYPE.argName()
    val materialTypeBuilder = ArgumentBuilder()
    materialTypeBuilder.addMaterialTypeArgument()
    val materialTypeData = materialTypeBuilder.delegate
    // This is the fallback for any argument whose builder delegate reports a null type.
    // Nullability is copied from the delegate unchanged.
    val defaultType = ArgumentType.DEFAULT
    val materialTypeArgument = NamedEntry(
        materialTypeName,
        EntryValue(materialTypeData.type as ArgumentType? ?: defaultType, materialTypeData.isNullable)
    )

    val materialIdName = ArgName.MATERIAL_ID.argName()
    val materialIdBuilder = ArgumentBuilder()
    materialIdBuilder.addMaterialIdArgument()
    val materialIdData = materialIdBuilder.delegate
    val materialIdArgument = NamedEntry(
        materialIdName,
        EntryValue(materialIdData.type as ArgumentType? ?: defaultType, materialIdData.isNullable)
    )

    val userRateName = ArgName.USER_RATE.argName()
    val userRateBuilder = ArgumentBuilder()
    userRateBuilder.addUserRateArgument()
    val userRateData = userRateBuilder.delegate
    val userRateType = userRateData.type as ArgumentType? ?: defaultType
    val userRateArgument = NamedEntry(
        userRateName,
        EntryValue(userRateType, userRateData.isNullable)
    )

    // The entries are passed in the order type, id, rate, and the result is handed to bottomSheet
    // as its argument set.
    val args = k5_2.G(
        materialTypeArgument,
        materialIdArgument,
        userRateArgument
    )

    // The sheet's body is the content lambda of RatingBottomSheetDestination. It reads the
    // material type and id back from the entry's arguments using the same ArgName names.
    BottomSheetNavigation.bottomSheet(
        this,
        route,
        args,
        RatingBottomSheetDestination.content,
        4
    )
}

/**
 * Задаёт тип аргумента "вид материала"
 */
private fun ArgumentBuilder.addMaterialTypeArgument() {
    setType(ArgName.MATERIAL_TYPE.navType())
}

/**
 * Задаёт тип аргумента "id материала"
 */
private fun ArgumentBuilder.addMaterialIdArgument() {
    setType(ArgName.MATERIAL_ID.navType())
}

/**
 * Задаёт тип аргумента "рейтинг пользователя"
 */
private fun ArgumentBuilder.addUserRateArgument() {
    setType(ArgName.USER_RATE.navType())
}
