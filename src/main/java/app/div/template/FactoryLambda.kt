/*
 * Acts as a zero-argument function that creates an entry chosen by a fixed index, so one instance
 * per index can be passed wherever a plain factory is expected.
 */
package app.div.template

// Builds the entry selected by index, each bound to the same owner.
class FactoryLambda(
    private val owner: ItemOwner,
    private val index: Int
) : () -> Any {
    /**
     * Builds a new object on every call; nothing is cached between calls.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> FirstItem(owner)
            1 -> SecondItem(owner)
            2 -> ThirdItem(owner)
            3 -> FourthItem(owner)
            4 -> FifthItem(owner)
            5 -> SixthItem(owner)
            6 -> SeventhItem(owner)
            7 -> EighthItem(owner)
            8 -> NinthItem(owner)
            9 -> TenthItem(owner)
            10 -> EleventhItem(owner)
            11 -> TwelfthItem(owner)
            // Indices 12 to 16 and 21 to 25 reuse parameterised classes: for example, 12 yields
            // SizedItem(owner, 6) and 15 yields SizedItem(owner, 7).
            12 -> SizedItem(owner, 6)
            // Leading and trailing variants come in pairs with the same argument: 13 and 14 pass
            // 2, while 22 and 23 pass 3.
            13 -> LeadingVariantItem(owner, 2)
            14 -> TrailingVariantItem(owner, 2)
            15 -> SizedItem(owner, 7)
            16 -> SizedItem(owner, 8)
            17 -> EighteenthItem(owner)
            18 -> NineteenthItem(owner)
            19 -> TwentiethItem(owner)
            20 -> TwentyFirstItem(owner)
            21 -> SizedItem(owner, 9)
            22 -> LeadingVariantItem(owner, 3)
            23 -> TrailingVariantItem(owner, 3)
            24 -> SizedItem(owner, 10)
            25 -> SizedItem(owner, 11)
            26 -> TwentySeventhItem(owner)
            27 -> TwentyEighthItem(owner)
            // 28 is the last mapped index; any other value, including negatives, reaches
            // FallbackItem.
            28 -> TwentyNinthItem(owner)
            else -> FallbackItem(owner)
        }
    }
}
