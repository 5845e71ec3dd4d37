/*
 * Defines one flat, serializable record of analytics event parameters, where each property maps
 * through its serial name to a wire key such as fd_event_location, t_revenue or store_id. Nested
 * values use the serializers of EventCategory, EventAction, EventDetails, FieldInfo,
 * ChangeAddressData, FdSecurity and Product, so those types must be serializable as well. Every
 * property is nullable and defaults to null, so a caller builds an event by naming only the
 * parameters it carries, and the rest stay unset. The overridden toString prints set fields by
 * wire key for logging, while the generated equals, hashCode and copy still cover all constructor
 * properties.
 */
package app.analytics4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.analytics4.FeatureArea as EventCategory
import app.analytics4.InteractionEvent as EventAction

/**
 * The class-level serial name replaces the Kotlin qualified name wherever kotlinx.serialization
 * records the type, such as the discriminator in polymorphic output. Because every default is
 * null, whether unset fields reach the output depends on the Json instance's encodeDefaults and
 * explicitNulls settings. The products property has no SerialName, so its key is the property name
 * itself. In toString, listOfNotNull drops each null entry and joinToString joins the rest with
 * commas in the listed order, not declaration order: AnalyticsBody(eventLocation = "cart", storeId
 * = 5) prints AnalyticsBody(fd_event_location=cart, store_id=5), and an instance with nothing set
 * prints AnalyticsBody().
 */
@Serializable
@SerialName("ru.x5.analytics.models.AnalyticsBody")
public data class AnalyticsBody(
    @SerialName("fd_event_location")
    public val eventLocation: String? = null,
    @SerialName("fd_event_context")
    public val eventContext: String? = null,
    @SerialName("fd_store_type")
    public val storeType: String? = null,
    @SerialName("t_id")
    public val transactionId: String? = null,
    @SerialName("cart_id")
    public val cartId: String? = null,
    @SerialName("t_revenue_no_discounts")
    public val revenueNoDiscounts: String? = null,
    @SerialName("t_revenue")
    public val revenue: String? = null,
    @SerialName("fd_event_category")
    public val eventCategory: EventCategory? = null,
    @SerialName("fd_event_action")
    public val interactionEvent: EventAction? = null,
    @SerialName("p_in_cart")
    public val priceInCart: Int? = null,
    @SerialName("currency_code")
    public val currencyCode: String? = null,
    @SerialName("store_id")
    public val storeId: Int? = null,
    @SerialName("fd_coupon")
    public val coupon: String? = null,
    @SerialName("fd_error_info")
    public val errorInfo: String? = null,
    @SerialName("fd_is_conversion")
    public val isConversion: Boolean? = null,
    @SerialName("fd_is_success")
    public val isSuccess: Boolean? = null,
    @SerialName("fd_event_content")
    public val eventContent: String? = null,
    @SerialName("fd_page_info")
    public val eventDetails: EventDetails? = null,
    @SerialName("fd_field_info")
    public val fieldInfo: FieldInfo? = null,
    @SerialName("fd_ecommerce_info")
    public val ecommerceInfo: ChangeAddressData? = null,
    @SerialName("fd_author_id")
    public val authorId: Int? = null,
    @SerialName("fd_url")
    public val url: String? = null,
    @SerialName("fd_is_user_authorized")
    public val isUserAuthorized: Boolean? = null,
    @SerialName("fd_content_block_type")
    public val contentBlockType: String? = null,
    @SerialName("fd_scroll_depth")
    public val scrollDepth: String? = null,
    @SerialName("fd_content_source")
    public val contentSource: String? = null,
    @SerialName("fd_search_type")
    public val searchType: String? = null,
    @SerialName("fd_search_params")
    public val searchParams: Map<String, List<String>>? = null,
    @SerialName("fd_user_rating")
    public val userRating: Int? = null,
    @SerialName("fd_rating")
    public val rating: Double? = null,
    @SerialName("fd_video_timestamp_is")
    public val videoTimestampIs: Int? = null,
    @SerialName("fd_video_timestamp_to")
    public val videoTimestampTo: Int? = null,
    @SerialName("fd_product_list")
    public val productList: List<String>? = null,
    @SerialName("fd_sorting_info")
    public val sortingInfo: String? = null,
    @SerialName("fd_launch_timestamp")
    public val launchTimestamp: String? = null,
    @SerialName("fd_event_timestamp")
    public val eventTimestamp: String? = null,
    @SerialName("fd_security")
    public val security: FdSecurity? = null,
    @SerialName("fd_click_position")
    public val clickPosition: Int? = null,
    @SerialName("fd_title")
    public val title: String? = null,
    @SerialName("ecom_action")
    public val ecomAction: String? = null,
    @SerialName("p_cost_in_cart")
    public val costInCart: String? = null,
    @SerialName("is_address")
    public val isAddress: Boolean? = null,
    public val products: List<Product>? = null,
    @SerialName("fd_material_id")
    public val materialId: String? = null,
    @SerialName("fd_event_label")
    public val eventLabel: String? = null,
    @SerialName("fd_material_type")
    public val materialType: String? = null,
    @SerialName("fd_material_name")
    public val materialName: String? = null,
    @SerialName("fd_action_type")
    public val actionType: String? = null,
    @SerialName("fd_step")
    public val step: Int? = null,
) {
    // Lists only the fields that are set; product list, sorting info and material id are left out.
    override fun toString(): String =
        "AnalyticsBody(" + listOfNotNull(
            eventLocation?.let { "fd_event_location=$it" },
            eventContext?.let { "fd_event_context=$it" },
            storeType?.let { "fd_store_type=$it" },
            eventCategory?.let { "fd_event_category=$it" },
            interactionEvent?.let { "fd_event_action=$it" },
            coupon?.let { "fd_coupon=$it" },
            errorInfo?.let { "fd_error_info=$it" },
            isConversion?.let { "fd_is_conversion=$it" },
            isSuccess?.let { "fd_is_success=$it" },
            eventContent?.let { "fd_event_content=$it" },
            eventDetails?.let { "fd_page_info=$it" },
            fieldInfo?.let { "fd_field_info=$it" },
            ecommerceInfo?.let { "fd_ecommerce_info=$it" },
            authorId?.let { "fd_author_id=$it" },
            url?.let { "fd_url=$it" },
            isUserAuthorized?.let { "fd_is_user_authorized=$it" },
            contentBlockType?.let { "fd_content_block_type=$it" },
            scrollDepth?.let { "fd_scroll_depth=$it" },
            contentSource?.let { "fd_content_source=$it" },
            searchType?.let { "fd_search_type=$it" },
            searchParams?.let { "fd_search_params=$it" },
            userRating?.let { "fd_user_rating=$it" },
            rating?.let { "fd_rating=$it" },
            videoTimestampIs?.let { "fd_video_timestamp_is=$it" },
            videoTimestampTo?.let { "fd_video_timestamp_to=$it" },
            launchTimestamp?.let { "fd_launch_timestamp=$it" },
            eventTimestamp?.let { "fd_event_timestamp=$it" },
            security?.let { "fd_security=$it" },
            clickPosition?.let { "fd_click_position=$it" },
            title?.let { "fd_title=$it" },
            priceInCart?.let { "p_in_cart=$it" },
            currencyCode?.let { "currency_code=$it" },
            storeId?.let { "store_id=$it" },
            transactionId?.let { "t_id=$it" },
            cartId?.let { "cart_id=$it" },
            revenue?.let { "t_revenue=$it" },
            revenueNoDiscounts?.let { "t_revenue_no_discounts=$it" },
            products?.let { "products=$it" },
            isAddress?.let { "is_address=$it" },
            costInCart?.let { "p_cost_in_cart=$it" },
            ecomAction?.let { "ecom_action=$it" },
            eventLabel?.let { "fd_event_label=$it" },
            materialType?.let { "fd_material_type=$it" },
            materialName?.let { "fd_material_name=$it" },
            actionType?.let { "fd_action_type=$it" },
        ).joinToString(", ") + ")"
}
