/*
 * Carries a promo code's text together with an optional check status, id, description markup,
 * details, error text and three URLs, and moves it through an Android Parcel. writeToParcel emits
 * the fields in a fixed order, and PromoCodeCreator reads the same sequence back, so the two must
 * change together.
 */
package app.promocode

import android.os.Parcel
import android.os.Parcelable

import markup.Markup

data class UgcPromoCode(
    val checkStatus: ResultCode? = null,
    val text: String,
    val id: Long? = null,
    val descriptionMarkup: Markup? = null,
    val promoDetails: PromoDetails? = null,
    val errorText: String? = null,
    val imageUrl: String? = null,
    val promoCoverUrl: String? = null,
    val promoRulesUrl: String? = null
) : Parcelable {
    val hasId
        get() = id != null

    override fun describeContents(): Int {
        return 0
    }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The int flag lets the reader tell null from a written value: 0 means nothing
            // follows, and 1 means the ResultCode's own data follows. id and promoDetails use the
            // same scheme.
            if (checkStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                checkStatus.writeToParcel(dest, flags)
            }
            dest.writeString(text)
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(id)
            }
            // writeParcelable also records the concrete class, which the reader loads with this
            // class's class loader; a null markup reads back as null.
            dest.writeParcelable(descriptionMarkup, flags)
            if (promoDetails == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                promoDetails.writeToParcel(dest, flags)
            }
            // The remaining nullable strings need no flag, because writeString and readString
            // carry null themselves.
            dest.writeString(errorText)
            dest.writeString(imageUrl)
            dest.writeString(promoCoverUrl)
            dest.writeString(promoRulesUrl)
        }

        class PromoCodeCreator : Parcelable.Creator<UgcPromoCode> {
            override fun createFromParcel(parcel: Parcel): UgcPromoCode {
                // Kotlin evaluates these arguments top to bottom, which keeps the reads aligned
                // with the write order.
                return UgcPromoCode(
                    checkStatus = if (parcel.readInt() == 0) null else ResultCode.CREATOR.createFromParcel(parcel),
                    text = parcel.readString()!!,
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    descriptionMarkup = parcel.readParcelable(UgcPromoCode::class.java.classLoader),
                    promoDetails = if (parcel.readInt() == 0) null else PromoDetails.CREATOR.createFromParcel(parcel),
                    errorText = parcel.readString(),
                    imageUrl = parcel.readString(),
                    promoCoverUrl = parcel.readString(),
                    promoRulesUrl = parcel.readString())
            }

            override fun newArray(size: Int): Array<UgcPromoCode?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UgcPromoCode> = PromoCodeCreator()
        }
    }
