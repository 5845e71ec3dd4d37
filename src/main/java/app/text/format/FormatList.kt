package app.text.format

import app.error.Option2
import app.error.getOrDefault

/**
 * The recipe's allergen list as shown (the API gives it as one text), or [fallback] when the recipe
 * lists none (GUESS: the summary's allergens_list_text as that fallback).
 */
fun formatList(items: Option2<String>, fallback: String): String = items.getOrDefault(fallback)
