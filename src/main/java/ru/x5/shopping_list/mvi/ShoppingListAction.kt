package ru.x5.shopping_list.mvi

import app.ui4.MviAction
import products.Product
import ru.fendatra.core.types.ExceptionType
import shoppingstate.ShoppingListState

/**
 * Интенты, в которых находится основной функционал работы с экраном
 */
sealed class ShoppingListAction : MviAction {

    /**
     * Данные экрана
     */
    class Data(val state: ShoppingListState) : ShoppingListAction()

    /**
     * Ошибка
     */
    class Error(val error: ExceptionType) : ShoppingListAction()

    /**
     * Создание списка покупок
     */
    object CreateShoppingList : ShoppingListAction()

    /**
     * Запуск экрана
     */
    class Start : ShoppingListAction() {
        /**
         * Both values are fixed because the constructor takes no arguments, so every Start has
         * enabled false and position null. Start is a plain class rather than an object, so each
         * instance is distinct and two instances never compare equal.
         */
        val enabled: Boolean = false
        val position: Int? = null
    }

    /**
     * Добавление продуктов в список покупок
     */
    class AddProductsInShoppingList protected constructor() : ShoppingListAction()

    /**
     * Очистка списка покупок
     */
    object ClearShoppingList : ShoppingListAction()

    /**
     * Удаление продукта
     */
    data class DeleteProduct(val product: Product) : ShoppingListAction()

    /**
     * Выбрать продукт
     */
    class MarkProduct(val product: Product) : ShoppingListAction()

    /**
     * Отменить выбор продукта
     */
    class UnMarkProduct(val product: Product) : ShoppingListAction()

    /**
     * Сброс ошибки
     */
    object ErrorClear : ShoppingListAction()

    /**
     * Ошибка добавления в список покупок
     */
    class AddShoppingListError(val error: ExceptionType) : ShoppingListAction()
}
