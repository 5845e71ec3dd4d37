package encoding

import java.net.URLEncoder

/**
 * URL-encodes the string as UTF-8 (the encoded foodrusid of FoodrusIdRepository). GUESS: the code
 * does not show the form; FoodRuSidCookieJar undoes it with cookie.CookieHeader.parse.
 */
fun String.encode(): String = URLEncoder.encode(this, "UTF-8")
