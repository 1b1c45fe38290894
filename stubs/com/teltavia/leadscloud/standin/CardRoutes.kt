// Stand-in for the backend's business-card recognition (workbench/mvi/WorkBenchApi.crmAiScanCard, AI
// host): the fields of an uploaded card picture are read from this server's own table of card
// pictures, keyed by the uploaded file's name; every upload is kept.
package com.teltavia.leadscloud.standin

import com.teltavia.leadscloud.standin.StandInServer.Auth
import java.util.WeakHashMap

/** One field read off a card: its label, its value and the CRM field it fills per object. */
class CardField(
    val displayName: String,
    val value: String,
    val leadApikey: String = "",
    val customerApikey: String = "",
    val contactApikey: String = "",
    val oppApikey: String = ""
)

/** One upload the app sent: the file's name and the org and user fields beside it. */
class CardUpload(val fileName: String, val orgId: String, val userId: String)

/** Card data of one server: the fields of each known card picture, and the uploads received. */
class CardData {
    /** Fields per card picture file name. */
    val table = LinkedHashMap<String, List<CardField>>()
    val uploads = mutableListOf<CardUpload>()

    companion object {
        const val DEMO_CARD = "demo_business_card.jpg"

        fun seed() = CardData().apply {
            table[DEMO_CARD] = listOf(
                CardField("姓名", "李明", leadApikey = "name", contactApikey = "name"),
                CardField("公司", "示例贸易有限公司", leadApikey = "companyName", customerApikey = "name"),
                CardField("职位", "销售经理", leadApikey = "post", contactApikey = "post"),
                CardField("手机", "13800000000", leadApikey = "mobile", customerApikey = "phone", contactApikey = "mobile"),
                CardField("邮箱", "liming@example.com", leadApikey = "email", customerApikey = "email", contactApikey = "email"),
                CardField("地址", "上海市浦东新区示例路1号", leadApikey = "address", customerApikey = "address")
            )
        }
    }
}

private val cardStore = WeakHashMap<StandInData, CardData>()

/** The card data of this server's [StandInData]. */
val StandInData.cards: CardData
    get() = synchronized(cardStore) { cardStore.getOrPut(this) { CardData.seed() } }

/** One part of a multipart/form-data body: its field name, file name (null for a plain field), text. */
private class Part(val name: String, val fileName: String?, val text: String)

/** The parts of the request's multipart/form-data body; empty for any other body. */
private fun StandInRequest.parts(): List<Part> {
    val contentType = header("content-type") ?: return emptyList()
    val boundary = contentType.split(';').map { it.trim() }
        .firstOrNull { it.startsWith("boundary=") }?.removePrefix("boundary=")?.trim('"') ?: return emptyList()
    return body.split("--$boundary").mapNotNull { chunk ->
        val headerEnd = chunk.indexOf("\r\n\r\n")
        if (headerEnd < 0) return@mapNotNull null
        val headers = chunk.substring(0, headerEnd)
        val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }
            ?: return@mapNotNull null
        val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: return@mapNotNull null
        val fileName = Regex("""\bfilename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
        Part(name, fileName, chunk.substring(headerEnd + 4).removeSuffix("\r\n"))
    }
}

internal fun StandInServer.cardRoutes() {
    // Multipart {file, orgId, userId}: the card's fields from the table for the file's name; a
    // picture the server doesn't know reads as no field.
    route("ai-scenario-service/aiArchive/bizCardRecognition", Auth.OPTIONAL) { req ->
        val parts = req.parts()
        val file = parts.firstOrNull { it.name == "file" && it.fileName != null }
        if (file == null) {
            Reply.fail(LoginCodes.BAD_REQUEST, req.text("请上传名片图片", "Please upload the card picture"))
        } else {
            val cards = data.cards
            val fileName = file.fileName!!.substringAfterLast('/')
            val fields = synchronized(cards) {
                cards.uploads.add(
                    CardUpload(
                        fileName,
                        parts.firstOrNull { it.name == "orgId" }?.text ?: "",
                        parts.firstOrNull { it.name == "userId" }?.text ?: ""
                    )
                )
                cards.table[fileName] ?: emptyList()
            }
            Reply.ok(fields.map {
                mapOf(
                    "displayName" to it.displayName,
                    "value" to it.value,
                    "leadApikey" to it.leadApikey,
                    "customerApikey" to it.customerApikey,
                    "contactApikey" to it.contactApikey,
                    "oppApikey" to it.oppApikey
                )
            })
        }
    }
}
