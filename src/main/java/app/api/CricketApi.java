/*
 * Declares the Retrofit endpoints for cricket data as Kotlin suspend functions, so each takes a
 * trailing Continuation and returns either the decoded BaseResp or the coroutine suspension
 * marker. Most methods carry @DomainName("domainName"), so RetrofitHelper sends them to the base
 * URL registered under that key. getScorecard, getSquad and getSchedule lack it and use the
 * Retrofit instance's default base URL. DefaultImpls holds the Kotlin default-argument bridges for
 * the two hot-list calls, which fill secure from PhoneDataFeatureManager's config.
 */
package app.api;

import com.nornelix.base.BaseResp;
import com.nornelix.daqiandy.bean.CricketBannerBean;
import com.nornelix.daqiandy.bean.CricketHotMatchBean;
import com.nornelix.daqiandy.bean.CricketLiveBean;
import com.nornelix.daqiandy.bean.CricketScoreCardBean;
import com.nornelix.daqiandy.bean.CricketSquadBean;
import com.nornelix.daqiandy.bean.CricketStandBean;
import com.nornelix.daqiandy.bean.CricketStandGroupBean;
import com.nornelix.daqiandy.bean.CricketYearBean;
import com.nornelix.daqiandy.bean.MatchSeriesBean;
import com.king.retrofit.retrofithelper.annotation.DomainName;

import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CricketApi {
    /**
     * Callers that rely on the Kotlin default for secure reach this through
     * DefaultImpls.getCricketHot$default.
     */
    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getHot")
    @Nullable
    Object getCricketHot(
        @Query("channel") @NotNull String channel,
        @Query("secure") @Nullable Integer secure,
        @NotNull Continuation<? super BaseResp<List<CricketHotMatchBean>>> continuation);

    /**
     * Differs from getCricketHot only in path (v1.9.9 getHot2); both decode to a
     * CricketHotMatchBean list, so result handling is the same.
     */
    @DomainName("domainName")
    @GET("film-sport/v1.9.9/match/getHot2")
    @Nullable
    Object getCricketHot1(
        @Query("channel") @NotNull String channel,
        @Query("secure") @Nullable Integer secure,
        @NotNull Continuation<? super BaseResp<List<CricketHotMatchBean>>> continuation);

    @DomainName("domainName")
    @GET("film-sport/v1.8.3/match/getSeriesGroup")
    @Nullable
    Object getSeriesGroup(
        @Query("channel") @NotNull String channel,
        @NotNull Continuation<? super BaseResp<List<MatchSeriesBean>>> continuation);

    /**
     * Decodes a single CricketHotMatchBean, the same type the hot lists hold, looked up by match
     * id.
     */
    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getDetail")
    @Nullable
    Object getMatchDetail(
        @Query("channel") @NotNull String channel,
        @Query("id"      ) long id,
        @NotNull Continuation<? super BaseResp<CricketHotMatchBean>> continuation);

    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getLiveUrl")
    @Nullable
    Object getLiveUrl(
        @Query("channel") @NotNull String channel,
        @Query("id"      ) long id,
        @NotNull Continuation<? super BaseResp<List<CricketLiveBean>>> continuation);

    /**
     * Every map entry becomes a query parameter; Retrofit throws IllegalArgumentException on a
     * null key or value in the map.
     */
    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getLiveItemUrl")
    @Nullable
    Object getLiveItemUrl(@QueryMap @NotNull HashMap<String, String> map,
        @NotNull Continuation<? super BaseResp<CricketLiveBean>> continuation);

    @GET("film-sport/v1.6.0/match/getScorecard")
    @Nullable
    Object getScorecard(
        @Query("channel") @NotNull String channel,
        @Query("id"      ) long id,
        @NotNull Continuation<? super BaseResp<CricketScoreCardBean>> continuation);

    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getTeamStat")
    @Nullable
    Object getTeamStat(
        @Query("channel") @NotNull String channel,
        @Query("id"    ) long id,
        @NotNull Continuation<? super BaseResp<List<CricketStandBean>>> continuation);

    /**
     * Same id and channel as getTeamStat, but on the v1.8.3 path and decoded into
     * CricketStandGroupBean entries instead of a flat list.
     */
    @DomainName("domainName")
    @GET("film-sport/v1.8.3/match/getTeamStatByGroup")
    @Nullable
    Object getTeamStatByGroup(
        @Query("channel") @NotNull String channel,
        @Query("id"    ) long id,
        @NotNull Continuation<? super BaseResp<List<CricketStandGroupBean>>> continuation);

    @GET("film-sport/v1.6.0/match/getSquad")
    @Nullable
    Object getSquad(
        @Query("channel") @NotNull String channel,
        @Query("id"      ) long id,
        @NotNull Continuation<? super BaseResp<CricketSquadBean>> continuation);

    /**
     * day is a primitive long, so it is always sent; each scheduled entry reuses
     * CricketHotMatchBean.
     */
    @GET("film-sport/v1.6.0/match/getSchedule")
    @Nullable
    Object getSchedule(
        @Query("channel") @NotNull String channel,
        @Query("day" )   long day,
        @NotNull Continuation<? super BaseResp<List<CricketHotMatchBean>>> continuation);

    /**
     * Map entries pass through unchanged, so the caller must put channel and any match-type key
     * into the map itself.
     */
    @DomainName("domainName")
    @GET("film-sport/v1.6.0/banner/getByMatchType")
    @Nullable
    Object getBannersByMatchType(@QueryMap @NotNull HashMap<String, String> map,
        @NotNull Continuation<? super BaseResp<List<CricketBannerBean>>> continuation);

    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getIplSeasons")
    @Nullable
    Object getIplSeasons(
        @Query("channel"  ) @NotNull String channel,
        @NotNull Continuation<? super BaseResp<List<CricketYearBean>>> continuation);

    // Fills in the configured "secure" flag when the caller leaves it out (bit 2 of the mask).
    final class DefaultImpls {
        /**
         * In the mask, bit 1 marks channel as omitted and bit 2 marks secure. Example: with mask
         * 2, the configured PhoneDataFeatureManager secure value replaces the passed one. With mask 0,
         * secure goes out as given, even if null. The config is read on every call, so a changed
         * setting applies from the next request.
         */
        public static Object getCricketHot$default(CricketApi api, String channel, Integer secure,
                Continuation continuation, int mask, Object superCall) {
            // Kotlin passes null here for ordinary calls; a non-null value means a super call,
            // which is rejected before any request starts.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCricketHot");
            }
            // Bit 1 is never checked, so channel is forwarded as passed; with mask 2 and a config
            // secure of 1, the request carries secure=1 whatever the argument was.
            return api.getCricketHot(channel,
                    (mask & 2) != 0 ? PhoneDataFeatureManager.Companion.getConfig().getSecure() : secure, continuation);
        }

        /**
         * Same bridge as getCricketHot$default with identical mask handling, forwarding to
         * getCricketHot1.
         */
        public static Object getCricketHot1$default(CricketApi api, String channel, Integer secure,
                Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCricketHot1");
            }
            return api.getCricketHot1(channel,
                    (mask & 2) != 0 ? PhoneDataFeatureManager.Companion.getConfig().getSecure() : secure, continuation);
        }
    }

}
