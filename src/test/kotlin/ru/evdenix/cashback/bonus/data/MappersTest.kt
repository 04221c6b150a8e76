/*
 * Builds server documents as JSON text, parses them with the Gson instance the network layer uses,
 * and passes the resulting DTOs through the app's mappers. The helper functions write program
 * resources whose relationships point at program_misc and currency resources placed in "included",
 * so each test controls exactly which joins the mapper must resolve. Each test then checks list
 * order, flags and copied fields of what the mapper returns. The user test also checks the order
 * in which included resources come back.
 */
package ru.evdenix.cashback.bonus.data

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicket
import ru.evdenix.cashback.bonus.data.mappers.DBUserInfoToUserDataPresMapperImpl
import ru.evdenix.cashback.bonus.data.mappers.ProgramMapperImpl
import ru.evdenix.cashback.bonus.data.mappers.UserMapperImpl
import ru.evdenix.cashback.bonus.data.models.ProgramsDto
import ru.evdenix.cashback.bonus.data.models.UsersDto
import ru.evdenix.cashback.bonus.service.InternalApiService

/** Server JSON read by the app's own Gson (with ApiIncludedTypeAdapter), mapped to what the screens show. */
class MappersTest : AppTest() {

    /**
     * The private "gson" field is read from the InternalApiService object by reflection, so the
     * test parses with the same adapters as real responses. If the field is renamed,
     * getDeclaredField throws and every test in the class fails on construction.
     */
    private val gson = InternalApiService::class.java.getDeclaredField("gson")
        .apply { isAccessible = true }.get(InternalApiService) as Gson

    /**
     * Builds a to-one relationship: rel("currencies", "RUB") gives
     * {"data":{"type":"currencies","id":"RUB"}}.
     */
    private fun rel(type: String, id: String) = """{"data":{"type":"$type","id":"$id"}}"""

    /**
     * Field values come from the id, so program "2" gets rateMaxSize "12" and keywords "k2". Tags
     * are pasted in raw, so callers must pass JSON-quoted strings.
     */
    private fun program(id: String, categories: List<String>, tags: String = "") = """{"type":"programs","id":"$id",
        "attributes":{"noCashback":false,"isOneRate":false,"rateMaxSize":"1$id","isRateMaxPercent":true,"keywords":"k$id","tags":[$tags]},
        "links":{"self":"/programs/$id"},
        "relationships":{"categories":{"data":[${categories.joinToString { """{"type":"categories","id":"$it"}""" }}]},
            "currencies":${rel("currencies", "RUB")},"program_misc":${rel("program_misc", id)}}}"""

    /**
     * Uses the same id as the program it describes, because each program's program_misc
     * relationship points at its own id.
     */
    private fun misc(id: String, name: String) =
        """{"id":"$id","type":"program_misc","attributes":{"name":"$name","logo":"/logo/$id.png"}}"""

    @Test
    fun programsBecomeTheShopList() {
        // Program 1 is in categories 1 and 2, program 2 is in category 2 with the
        // mobileTrafficNotAllowed tag, and program 3 is in category 3. All three use the RUB
        // currency resource.
        val json = """{"data":[${program("1", listOf("1", "2"))},${program("2", listOf("2"), "\"mobileTrafficNotAllowed\"")},
            ${program("3", listOf("3"))}],
            "links":{"next":"/programs?cursor=n","prev":""},
            "included":[${misc("1", "AliExpress")},${misc("2", "Ozon")},${misc("3", "Lamoda")},
            {"id":"RUB","type":"currencies","attributes":{"name":"RUB","sign":"₽","rate":"1"}}]}"""
        val dto = gson.fromJson(json, ProgramsDto::class.java)

        // Category 0 applies no filter. Program 3 is the only stored favourite.
        val all = ProgramMapperImpl().mapApiProgramDataToDomainProgram(dto, 0, listOf(DBUserFavorite("3")))
        // Favourites first; names and logos come from program_misc, the sign from the currency.
        assertEquals(listOf("Lamoda", "AliExpress", "Ozon"), all.list.map { it.name })
        // Only the stored favourite is flagged, and it moves ahead of the others.
        assertEquals(listOf(true, false, false), all.list.map { it.isFavorite })
        val ozon = all.list[2]
        // Program 2 traced: the logo comes from misc 2, the sign from currency RUB, the rate is
        // "1"+"2" = "12" and the keywords are "k2".
        assertEquals(listOf("/logo/2.png", "₽", "12", "k2"), listOf(ozon.logoPath, ozon.currencySign, ozon.rateMaxSize, ozon.keywords))
        // In the order 3, 1, 2, only program 2 has the tag, so only the last entry is false.
        assertEquals(listOf(true, true, false), all.list.map { it.isMobileTrafficAllowed })
        // The next-page cursor is copied from links.next.
        assertEquals("/programs?cursor=n", all.next)

        // A chosen category keeps only the programs related to it.
        val inCategory2 = ProgramMapperImpl().mapApiProgramDataToDomainProgram(dto, 2, emptyList())
        // Programs 1 and 2 list category 2 and program 3 does not. With no favourites, the
        // document's order is kept.
        assertEquals(listOf("AliExpress", "Ozon"), inCategory2.list.map { it.name })
    }

    @Test
    fun theUserDocumentBecomesTheStoredUserItsBalanceAndTickets() {
        // The included resources come in the order favourites, subscriptions, balance, tickets.
        // The destructuring below depends on that order.
        val json = """{"data":[{"id":"1001","type":"users","links":{"self":"/users/1001"},
            "attributes":{"login":"demo","email":"demo@example.com","nickname":"Демо","phone":"+79990000001",
              "fromSocNet":false,"avatarPath":"/a.png","hasPassword":true,"emailApproved":false}}],
            "included":[{"type":"favorites","id":"4"},{"type":"subscriptions","id":"3"},
              {"type":"balance","id":"RUB","attributes":{"waiting":"125.00","available":"300.50"}},
              {"type":"tickets","id":"6001","attributes":{"createStamp":1739100000,"themeId":"1","statusId":"3",
                "lastMessage":"Ответ","lastMessageFromUser":false,"ticketFields":[{"field_id":2,"value":"8123456701"}]}}]}"""
        // Splits the DTO into the user's info and a list of included entities.
        val user = UserMapperImpl().mapUserDataToDB(gson.fromJson(json, UsersDto::class.java))

        val profile = DBUserInfoToUserDataPresMapperImpl().map(user.userInfo)
        assertEquals(listOf("1001", "demo@example.com", "Демо", "+79990000001", "/a.png"),
            listOf(profile.userId, profile.email, profile.nickName, profile.phone, profile.avatar))
        assertEquals(false, profile.emailApproved)

        // Destructuring assumes listUserIncluded keeps the document's included order with one
        // entry per resource.
        val (favourite, subscription, balance, ticket) = user.listUserIncluded
        assertEquals("4", (favourite as DBUserFavorite).favoriteId)
        assertEquals("3", (subscription as DBUserSubscriptions).id)
        // The balance id "RUB" becomes the sign appended to each amount, so "125.00" is shown as
        // "125.00 ₽".
        val shown = UserMapperImpl().mapAccountBalance(listOf(balance as DBUserBalance)).single()
        assertEquals("125.00 ₽" to "300.50 ₽", shown.waiting to shown.available)
        ticket as DBUserTicket
        assertEquals(listOf("6001", "1", "3", "Ответ"), listOf(ticket.ticketId, ticket.themeId, ticket.statusId, ticket.lastMessage))
        // The JSON integer field_id 2 is read as the Long 2L.
        assertEquals(listOf(2L to "8123456701"), ticket.listTicketField.map { it.fieldId to it.value })
        // Each ticket field carries its ticket's id back in tickedId.
        assertEquals("6001", ticket.listTicketField.single().tickedId)
    }
}
