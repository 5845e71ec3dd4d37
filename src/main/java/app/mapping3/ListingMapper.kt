/*
 * Converts a product card transfer object into the ProductCard model. Scalar fields are copied.
 * Prices go through toMoney. Numeric amounts become BigDecimal through their text form. The
 * optional nested lists are mapped by two private helpers that invoke calls only when a list is
 * present.
 */
package app.mapping3

import app.cart2.ProductCard
import app.core3.toMoney
import store.models.CommonInformationDTO
import store.models.NutrientDTO
import store.models.ProductCardDTO
import java.math.BigDecimal

internal object ListingMapper : Function1<ProductCardDTO, ProductCard> {

    /**
     * Maps each common-information entry one for one, keeping its order and copying title, value
     * and unit unchanged. An empty list gives an empty list.
     */
    private fun mapLines(source: List<CommonInformationDTO>): List<ProductCard.CommonInformation> {
        return source.map { t ->
            val title = t.title
            val value = t.value
            val unit = t.unit
            ProductCard.CommonInformation(
                title = title,
                value = value,
                unit = unit,
            )
        }
    }

    /**
     * Maps nutrient entries one for one. Only the value is converted, to a BigDecimal built from
     * its text form, so a Double 12.5 becomes exactly 12.5.
     */
    private fun mapPayments(source: List<NutrientDTO>): List<ProductCard.Nutrient> {
        return source.map { n ->
            val title = n.title
            val value = n.value
            val unit = n.unit
            ProductCard.Nutrient(
                title = title,
                value = BigDecimal(value.toString()),
                unit = unit,
            )
        }
    }

    override fun invoke(dto: ProductCardDTO): ProductCard {
        val id = dto.id
        val name = dto.name
        val baseUnit = dto.baseUnit
        val urlPart = dto.urlPart

        val isAdult = dto.isAdult
        val plu = dto.plu
        // Price is required, so toMoney is applied directly. The sale and cost prices below are
        // optional and are converted only when present.
        val price = dto.price.toMoney()
        val isAvailable = dto.isAvailable
        // Count is required and converted through its text form. Non-numeric text such as "NaN"
        // throws NumberFormatException.
        val count = BigDecimal(dto.count.toString())

        // A missing quantity defaults to zero rather than null. For example, a card with no
        // quantity yields quantity 0, while 1.5 yields 1.5.
        val amount = dto.quantity
            ?.let { BigDecimal(it.toString()) }
            ?: BigDecimal.ZERO

        val isWeight = dto.isWeight
        // Unlike quantity, a missing weight step stays null, so the model can tell "no step" apart
        // from a zero step.
        val weightStep = dto.weightStep?.let { BigDecimal(it.toString()) }
        val saleDescription = dto.saleDescription
        val imagePath = dto.imagePath
        // Each optional price becomes Money only when present. A null in the source stays null in
        // the card.
        val salePrice = dto.salePrice?.toMoney()
        val cost = dto.cost?.toMoney()
        val saleCost = dto.saleCost?.toMoney()
        val saleStartDate = dto.saleStartedAt
        val saleEndDate = dto.saleExpiredAt
        val composition = dto.composition
        val description = dto.description
        val isFlexibleSaleType = dto.isFlexibleSaleType
        // A null nutrient or information list stays null. The helpers run only when the list
        // exists.
        val nutrients = dto.nutrients?.let { mapPayments(it) }
        val commonInformation = dto.commonInformation?.let { mapLines(it) }

        return ProductCard(
            id = id,
            name = name,
            baseUnit = baseUnit,
            urlPart = urlPart,
            isAdult = isAdult,
            plu = plu,
            price = price,
            isAvailable = isAvailable,
            count = count,
            quantity = amount,
            isWeight = isWeight,
            weightStep = weightStep,
            saleDescription = saleDescription,
            imagePath = imagePath,
            salePrice = salePrice,
            cost = cost,
            saleCost = saleCost,
            saleStartedAt = saleStartDate,
            saleExpiredAt = saleEndDate,
            composition = composition,
            description = description,
            isFlexibleSaleType = isFlexibleSaleType,
            nutrients = nutrients,
            commonInformation = commonInformation,
        )
    }
}
