// Stand-in back end: the endpoints of the home jobs (see BackendStandIn): the home pages' rows
// (by location and page) and banners, languages, tags, guesses, premium films, category pages,
// library states, games and the short-video feed, from seed.json; films are named by their id
// in the seed's "films" list.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import server.BackendStandIn.Refusal

internal fun BackendStandIn.homeRoutes() {
    /** A film of the seed as a home row's content (CategoryHomeContent). */
    fun content(id: Long): JsonObject {
        val film = films().firstOrNull { it.get("id").asLong == id } ?: throw Refusal(500, "No film $id in the seed")
        return JsonObject().apply {
            addProperty("redirectId", id)
            addProperty("redirectType", 1)
            add("title", film.get("title"))
            add("movieType", film.get("movieType"))
            add("score", film.get("score"))
            add("coverImage", film.get("coverVerticalImage"))
            add("briefIntroduction", film.get("briefIntroduction"))
            add("totalNumber", film.get("totalNumber"))
            add("publishTime", film.get("publishTime"))
            add("languages", film.get("languages"))
            addProperty("onlineUsers", 1000L + id)
        }
    }

    fun seedArray(key: String): JsonArray = seed.getAsJsonArray(key) ?: throw Refusal(500, "No seed for $key")

    fun filmIds(row: JsonObject, name: String = "films"): List<Long> = row.getAsJsonArray(name)?.map { it.asLong }.orEmpty()

    /** A seed row with its films after the contents it names itself (and for a language row, the languages) filled in. */
    fun row(seedRow: JsonObject): JsonObject = seedRow.deepCopy().apply {
        remove("films")?.let { add("contents", array(getAsJsonArray("contents")?.toList().orEmpty() + filmIds(seedRow).map { content(it) })) }
        if (get("type")?.asInt == 9) add("languages", seedArray("GET film-api/v1.1.0/movie/getLanguages"))
        remove("schedule")?.asJsonObject?.let { days ->
            add("contentsMap", JsonObject().apply { days.entrySet().forEach { (day, ids) -> add(day, array(ids.asJsonArray.map { content(it.asLong) })) } })
        }
    }

    fun pageOf(rows: List<JsonElement>, page: Int, pages: Int, total: Int) = JsonObject().apply {
        addProperty("page", page); addProperty("pages", pages); addProperty("total", total)
        add("rows", array(rows))
    }

    // The rows of a home location, a seed page at a time.
    route("GET", "film-api/v2.0.1/category/home") { call ->
        val location = call.query["locationId"] ?: throw Refusal(400, "No locationId")
        val pages = seed.getAsJsonObject("GET film-api/v2.0.1/category/home").getAsJsonArray(location)
            ?: throw Refusal(404, "No rows for location $location")
        val page = call.query["page"]?.toIntOrNull() ?: 1
        if (page < 1 || page > pages.size()) throw Refusal(400, "No page $page")
        val rows = pages[page - 1].asJsonArray.map { row(it.asJsonObject) }
        pageOf(rows, page, pages.size(), pages.sumOf { it.asJsonArray.size() })
    }
    // The banner of a location, other than the one to ignore; none for a location without banners.
    route("GET", "film-api/v2.0.7/banner/getBannerByClientAndLocation") { call ->
        val location = call.query["locationId"] ?: throw Refusal(400, "No locationId")
        seedArray("GET film-api/v2.0.7/banner/getBannerByClientAndLocation").map { it.asJsonObject }
            .filter { it.get("locationId").asString == location && it.get("id").asString != call.query["ignoreBannerId"] }
            .firstOrNull() ?: JsonNull.INSTANCE
    }
    route("GET", "film-api/v1.9.8/banner/getBannersWithRate") { call ->
        val location = call.query["locationId"] ?: throw Refusal(400, "No locationId")
        array(seedArray("GET film-api/v2.0.7/banner/getBannerByClientAndLocation").filter { it.asJsonObject.get("locationId").asString == location })
    }
    route("GET", "film-api/v1.1.0/movie/getLanguages") { seedArray("GET film-api/v1.1.0/movie/getLanguages") }
    route("GET", "film-api/v1.7.1/movie/getTags") { seedArray("GET film-api/v1.7.1/movie/getTags") }
    // Films of one language (by its value); the language's films are named in the seed.
    route("GET", "film-api/v1.2.0/movie/getListByLanguage") { call ->
        val value = call.query["language"] ?: call.query["value"] ?: throw Refusal(400, "No language")
        val language = seedArray("GET film-api/v1.1.0/movie/getLanguages").map { it.asJsonObject }
            .firstOrNull { it.get("value").asString == value } ?: throw Refusal(404, "No language $value")
        page(filmIds(language).map { id -> films().first { it.get("id").asLong == id } })
    }
    // Guesses: the films the user has no watch history of, else all.
    route("POST", "film-api/v1.1.0/movie/getGuess") {
        val unseen = films().filter { !history.containsKey(it.get("id").asString) }.ifEmpty { films() }
        array(unseen.map { film ->
            JsonObject().apply { add("id", film.get("id")); add("movieType", film.get("movieType")); add("title", film.get("title")); add("coverImage", film.get("coverVerticalImage")) }
        })
    }
    // Premium films: the seed's films of member level 2 or more.
    route("GET", "film-api/v1.7.0/movie/getByPremium") {
        page(films().filter { (it.get("memberLevel")?.takeIf { l -> !l.isJsonNull }?.asInt ?: 0) >= 2 })
    }
    // A ranking, by the rankType, movieType and tagId asked: its films in the seed's order, ranked from 1.
    route("GET", "film-api/v1.9.7/movie/getMovieTagRank") { call ->
        val keys = listOf("rankType", "movieType", "tagId")
        val asked = keys.map { call.query[it] ?: throw Refusal(400, "No $it") }
        val ranking = seedArray("GET film-api/v1.9.7/movie/getMovieTagRank").map { it.asJsonObject }
            .firstOrNull { r -> keys.map { r.get(it).asString } == asked } ?: throw Refusal(404, "No ranking $asked")
        array(filmIds(ranking).mapIndexed { i, id -> films().first { it.get("id").asLong == id }.deepCopy().apply { addProperty("rank", i + 1) } })
    }
    // A category page: the home row of that id, and its films.
    fun category(id: String?): JsonObject {
        id ?: throw Refusal(400, "No category id")
        return seed.getAsJsonObject("GET film-api/v2.0.1/category/home").entrySet().asSequence()
            .flatMap { it.value.asJsonArray.asSequence() }.flatMap { it.asJsonArray.asSequence() }
            .map { it.asJsonObject }.firstOrNull { it.get("id").asString == id } ?: throw Refusal(404, "No category $id")
    }
    route("GET", "film-api/v0.1/category/getCategoryById") { call ->
        row(category(call.query["id"] ?: call.query["categoryId"])).apply { remove("contents") }
    }
    route("GET", "film-api/v0.1/category/getCategoryContent") { call ->
        page(filmIds(category(call.query["id"] ?: call.query["categoryId"])).map { content(it) })
    }
    // Library states of several films at once.
    route("POST", "film-api/v0.1/movielibrary/getStatus") { call ->
        val ids = (call.body as? JsonObject)?.getAsJsonArray("movieIds")?.map { it.asString } ?: throw Refusal(400, "No film ids")
        array(ids.map { id -> JsonObject().apply { addProperty("movieId", id); addProperty("exists", library.containsKey(id)) } })
    }
    route("GET", "film-api/v1.4.0/game/getRecommends") { call ->
        call.query["packageName"] ?: throw Refusal(400, "No packageName")
        com.google.gson.JsonParser.parseString(seedArray("GET film-api/v1.4.0/game/getRecommends").toString().replace("\${host}", call.host))
    }
    // Search (C2): actors by name or by the titles of their films (seed "movieworkers"), AI search by the words of a
    // description against the films' titles and introductions, and the hot-search rank (films by score).
    fun text(call: BackendStandIn.Call) = call.query["keyword"]?.trim()?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "No keyword")
    route("GET", "film-api/v1.8.2/movieworker/searchByKeyword") { call ->
        val word = text(call)
        val titles = films().associate { it.get("id").asString to it.get("title").asString }
        page(seedArray("movieworkers").map { it.asJsonObject }.filter { w ->
            w.get("name").asString.contains(word, true) ||
                w.getAsJsonArray("movieIds").any { titles[it.asString]?.contains(word, true) == true }
        }.map { w -> w.deepCopy().apply { remove("movieIds") } })
    }
    route("GET", "film-api/v1.9.8/movie/searchByAiAndHighLight") { call ->
        val words = text(call).split(Regex("\\W+")).filter { it.length >= 3 }
        page(films().filter { f ->
            val about = f.get("title").asString + " " + (f.get("briefIntroduction")?.takeIf { !it.isJsonNull }?.asString ?: "")
            words.any { about.contains(it, true) }
        }).apply { addProperty("logId", ids.incrementAndGet()) }
    }
    route("GET", "film-api/v0.1/movie/getSearchRank") { call ->
        call.query["mode"] ?: throw Refusal(400, "No mode")
        array(films().sortedByDescending { it.get("score")?.takeIf { s -> !s.isJsonNull }?.asDouble ?: 0.0 })
    }
    // The filter tab: the condition groups of the seed, and the films matching the chosen ones (a group's name is
    // the query key; "year" is read from the film's publishTime, the others from the film's field of that name).
    route("GET", "film-api/v0.1/movie/getSearchCondition") { seedArray("GET film-api/v0.1/movie/getSearchCondition") }
    route("GET", "film-api/v1.1.0/movie/getMovieBySearchCondition") { call ->
        val groups = seed.getAsJsonArray("GET film-api/v0.1/movie/getSearchCondition").map { it.asJsonObject.get("name").asString }
        val chosen = groups.mapNotNull { key -> call.query[key]?.let { key to it } }
        page(films().filter { f ->
            chosen.all { (key, value) ->
                if (key == "year") java.time.Instant.ofEpochMilli(f.get("publishTime").asLong).atZone(java.time.ZoneOffset.UTC).year.toString() == value
                else f.get(key)?.takeIf { !it.isJsonNull }?.asString == value
            }
        }, call)
    }
}
