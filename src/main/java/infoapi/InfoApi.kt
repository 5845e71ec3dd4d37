package infoapi

import app.vpn.VpnDTO
import retrofit2.Retrofit
import retrofit2.http.GET

/** The info service: whether the device's address is in Russia (a VPN check). */
interface InfoApi {

    @GET("info/vpn")
    suspend fun getVpn(): VpnDTO

    companion object {
        fun create(retrofit: Retrofit): InfoApi = retrofit.create(InfoApi::class.java)
    }
}
