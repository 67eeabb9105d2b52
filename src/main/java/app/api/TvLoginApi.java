/*
 * Declares two Retrofit suspend endpoints for TV QR-code login on the film-passport service, each
 * posting a body to the domainName base URL and decoding a String payload.
 */
package app.api;

import com.nornelix.base.BaseResp;
import com.nornelix.daqiandy.requestBody.TvQrLoginBody;
import com.nornelix.daqiandy.requestBody.TvQrLoginStateBody;
import com.king.retrofit.retrofithelper.annotation.DomainName;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TvLoginApi {

    @POST("film-passport/v1.8.9/tvuser/qrLogin")
    @DomainName("domainName")
    @Nullable
    Object qrLogin(@Body @NotNull TvQrLoginBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);


    /**
     * Takes TvQrLoginStateBody, a different body type from qrLogin's.
     */
    @POST("film-passport/v1.8.9/tvuser/qrLoginConfirm")
    @DomainName("domainName")
    @Nullable
    Object qrLoginConfirm(@Body @NotNull TvQrLoginStateBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);
}
