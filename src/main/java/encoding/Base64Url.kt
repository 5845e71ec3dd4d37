package encoding

import android.util.Base64

/** Base64url without padding or line breaks (the PKCE code challenge form). */
fun ByteArray.toBase64Url(): String =
    Base64.encodeToString(this, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
