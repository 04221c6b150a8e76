/*
 * Talks to the support endpoints of the internal API: listing topics, statuses and tickets,
 * closing tickets, uploading attachments, creating tickets and adding messages. Write operations
 * build nested request objects around the caller's values before sending. Attachments for upload
 * are resolved from Uris to local file paths through the app context and sent as multipart parts,
 * whereas createTicket and addMessage take attachments as plain strings. Only the ticket-status
 * lookup runs synchronously, falling back to an empty DTO when no body arrives.
 */
package ru.evdenix.cashback.bonus.data.api

import android.net.Uri
import android.util.Log
import io.reactivex.Maybe
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.models.AddMessageDto
import ru.evdenix.cashback.bonus.data.models.CreateTicketDto
import ru.evdenix.cashback.bonus.data.models.ListTicketDto
import ru.evdenix.cashback.bonus.data.models.SupportTicketStatusDto
import ru.evdenix.cashback.bonus.data.models.SupportTopicsDto
import ru.evdenix.cashback.bonus.data.models.TicketMessagesDto
import ru.evdenix.cashback.bonus.data.models.UploadFilesDto
import ru.evdenix.cashback.bonus.data.requests.AddMessageAttributes
import ru.evdenix.cashback.bonus.data.requests.AddMessageData
import ru.evdenix.cashback.bonus.data.requests.AddMessageRequest
import ru.evdenix.cashback.bonus.data.requests.CloseTicketAttributes
import ru.evdenix.cashback.bonus.data.requests.CloseTicketData
import ru.evdenix.cashback.bonus.data.requests.CloseTicketRequest
import ru.evdenix.cashback.bonus.data.requests.CreateTicketAttributes
import ru.evdenix.cashback.bonus.data.requests.CreateTicketData
import ru.evdenix.cashback.bonus.data.requests.CreateTicketRequest
import ru.evdenix.cashback.bonus.data.requests.TicketField
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.service.InternalApiService
import ru.evdenix.cashback.bonus.utils.extentions.getPathFromURI
import ru.evdenix.cashback.bonus.utils.extentions.toPart
import java.io.File

class SupportCloudDataSourceImpl : SupportCloudDataSource {

    override fun getSupportThemes(): Single<SupportTopicsDto> =
        InternalApiService.internalApi.getSupportThemes()

    override fun getSupportTicketStatuses(): SupportTicketStatusDto =
        InternalApiService.internalApi.getSupportTicketStatuses().execute().body()
            ?: SupportTicketStatusDto()

    override fun getTickets(): Single<ListTicketDto> =
        InternalApiService.internalApi.getListTicket()

    override fun closeTicket(ticketId: String): Maybe<Response<BasicResponseError>> {
        // The ticketId goes both into the path argument and inside the body; the attribute value
        // "2" and the type "tickets" are fixed.
        return InternalApiService.internalApi.closeTicket(
            ticketId,
            CloseTicketRequest(
                CloseTicketData(
                    CloseTicketAttributes("2"), ticketId,
                    "tickets"
                )
            )
        )
    }

    override fun uploadFiles(uris: List<Uri>): Single<UploadFilesDto> {
        val files = mutableListOf<MultipartBody.Part>()

        // Counter for part names; it only advances when a part is actually created, so names stay
        // contiguous. Example: three Uris where the second has no resolvable path produce parts
        // named file1 and file2.
        var name = 1
        uris.forEach {
            val path = it.getPathFromURI(context = MainApp.context)
            // Uris with no resolvable path are skipped without logging; paths that are not regular
            // files are logged and skipped.
            if (path != null) {
                val file = File(path)
                if (file.isFile) {
                    // toPart may return null, in which case the file is dropped and the counter
                    // does not advance.
                    file.toPart("file$name")?.let { file ->
                        files.add(file)
                        name++
                    }
                } else Log.e(
                    TAG_LOG,
                    "SupportCloudDataSourceImpl | uploadFiles | " +
                            "Failed to upload file! It isn't file type! Path: $path"
                )
            }
        }
        // The upload is still sent when every Uri was skipped, with an empty part list.
        return InternalApiService.internalApi.uploadFiles(files)
    }

    override fun createTicket(
        fields: Map<String, String>,
        themeId: Int,
        files: List<String>
    ): Single<CreateTicketDto> {
        val listTicketField = mutableListOf<TicketField>()
        // The attachment field always comes first, even with an empty files list, followed by the
        // caller's fields in the map's iteration order.
        listTicketField.add(TicketField("attachment", files))
        fields.forEach { (key, value) ->
            listTicketField.add(TicketField(key, value))
        }

        // themeId is sent as a string inside the attributes alongside the collected fields.
        val createTicketRequest = CreateTicketRequest(
            CreateTicketData(
                CreateTicketAttributes(
                    themeId.toString(),
                    listTicketField
                )
            )
        )
        return InternalApiService.internalApi.createTicket(createTicketRequest)
    }

    override fun getTicketMessages(ticketId: String): Single<TicketMessagesDto> {
        return InternalApiService.internalApi.getTicketMessages(ticketId)
    }

    override fun addMessage(
        ticketId: String,
        message: String,
        files: List<String>
    ): Single<AddMessageDto> {
        // files, message and ticketId all travel inside the body attributes; nothing goes into a
        // path argument, unlike closeTicket.
        return InternalApiService.internalApi.addMessage(
            AddMessageRequest(
                AddMessageData(
                    AddMessageAttributes(
                        files,
                        message,
                        ticketId
                    )
                )
            )
        )
    }

    companion object {
        /**
         * Log tag used by uploadFiles when a path is not a regular file.
         */
        const val TAG_LOG = "Support"
    }
}
