/*
 * Search-result film whose equality depends on id alone, with an expiry getter that can prefer the
 * inherited new expiry time.
 */
package com.nornelix.daqiandy.bean

data class SearchConditionFilm(
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var id: Long?,
    var movieType: Int?,
    var score: Float?,
    var title: String?,
    var unlockPlayback: Boolean?,
    var languages: List<String>?,
    var seasonDescription: String?,
    var memberLevel: Int?,
    var standardExpireTime: Long?,
    var heat: Long?
) : BaseFilmBean() {

    /**
     * Yields standardNewExpireTime only when isNewPHone() is true and it is non-null, else
     * standardExpireTime, which may be null.
     */
    fun getCurrentStandardExpireTime() = if (isNewPHone()) {
        if (standardNewExpireTime == null) {
            standardExpireTime
        } else {
            standardNewExpireTime
        }
    } else {
        standardExpireTime
    }

    /**
     * These overrides replace data-class equality, so two films with the same id match, including
     * two null ids.
     */
    override fun equals(other: Any?): Boolean {
        return other is SearchConditionFilm && id == (other as SearchConditionFilm).id
    }

    override fun hashCode(): Int {
        // Seed 20 keeps hashing consistent with equals: a null id hashes to 620.
        var result = 20
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }
}
