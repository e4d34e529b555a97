package app.ads

import D1.BD
import android.os.Bundle
import app.daily_tasks.MainActivity
import kotlin.reflect.typeOf

class BannerDataLoader(private val activity: MainActivity) {
    suspend operator fun invoke() {
        val request = d6.c_2()
        h6.A_2.b(request.a, "https://config.example/bd.json")
        request.b = h6.t_2.b
        val response = r1.l_2(request, activity.httpClient).h() as e6.b_2
        val code = response.g().a
        // Any non-2xx status is logged and stops here, before the body is decoded.
        if (code !in 200..299) {
            activity.firebaseAnalytics?.a(
                Bundle().apply { putString("cause", "Code: $code") },
                "bd_load_failed")
            return
        }
        val call = response.c()
        val typeInfo = t6.a_2(
            BD::class,
            try {
                typeOf<BD>()
            } catch (e: Throwable) {
                null
            }
        )
        val bannerData = call.a(typeInfo) as BD
        activity.firebaseAnalytics?.a(
            Bundle().apply { putString("cause", "Code: $code") },
            "bd_loaded")

        // The banner is shown only when enabled and all four text fields are non-empty.
        if (!bannerData.enabled || (bannerData.identifier.isEmpty() || bannerData.title.isEmpty() || bannerData.message.isEmpty() || bannerData.buttonText.isEmpty())) return

        // The dialog must be created on the UI thread, while this loader runs on IO.
        activity.runOnUiThread {
            activity.showGravityInfoDialog(bannerData)
        }
        activity.firebaseAnalytics?.a(
            Bundle().apply { putString("identifier", bannerData.identifier) },
            "bd_mg_show")
    }
}
