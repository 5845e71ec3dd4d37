/*
 * Describes one product as a serializable record whose eight optional fields map to snake_case
 * keys through their SerialName annotations. Equals, hashCode and toString are written by hand
 * over the same fields in the same order, which gives value semantics like a data class.
 */
package app.analytics4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param pId P_id
 * @param pPlu P_plu
 * @param pCategoryId P_category_id
 * @param pQntFact P_qnt_fact
 * @param pPrice P_price
 * @param pSource P_source
 * @param pName P_name
 * @param pFeedIds P_feed_ids
 */
@Serializable
@SerialName("com.example.analytics.models.Product")
class Product(@SerialName("p_id") val pId: Int? = null,

			  @SerialName("p_plu") val pPlu: String? = null,

			  @SerialName("p_category_id") val pCategoryId: Int? = null,

			  @SerialName("p_qnt_fact") val pQntFact: String? = null,

			  @SerialName("p_price") val pPrice: String? = null,

			  @SerialName("p_source") val pSource: String? = null,

			  @SerialName("p_name") val pName: String? = null,

			  @SerialName("p_feed_ids") val pFeedIds: List<String>? = null) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Product) return false

		if (pId != other.pId)
			return false
		if (pPlu != other.pPlu)
			return false
		if (pCategoryId != other.pCategoryId)
			return false
		// Quantity and price are strings, so they compare as text: "10" and "10.0" make two
		// products unequal.
		if (pQntFact != other.pQntFact)
			return false
		if (pPrice != other.pPrice)
			return false
		if (pSource != other.pSource)
			return false
		if (pName != other.pName)
			return false
		// List equality compares elements in order, so the same feed ids in another order make the
		// products unequal.
		if (pFeedIds != other.pFeedIds)
			return false

		return true
	}

	override fun hashCode(): Int {
		// Int arithmetic wraps on overflow: with pId = 1 and every other field null, the result is
		// 31^7, which wraps to 1742810335.
		var result = pId?.hashCode() ?: 0
		result = 31 * result + (pPlu?.hashCode() ?: 0)
		result = 31 * result + (pCategoryId?.hashCode() ?: 0)
		result = 31 * result + (pQntFact?.hashCode() ?: 0)
		result = 31 * result + (pPrice?.hashCode() ?: 0)
		result = 31 * result + (pSource?.hashCode() ?: 0)
		result = 31 * result + (pName?.hashCode() ?: 0)
		result = 31 * result + (pFeedIds?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"Product(pId=$pId, pPlu=$pPlu, pCategoryId=$pCategoryId, pQntFact=$pQntFact, pPrice=$pPrice, pSource=$pSource, pName=$pName, pFeedIds=$pFeedIds)"

}
