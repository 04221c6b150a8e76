/*
 * Implements the support contract by combining a network source and a local cache for support
 * data, plus user network and cache sources for programs. Ticket counts and the ticket list are
 * read from the cache. Most refresh and create calls fetch from the network, write the mapped
 * result to the cache and then emit it. Calls that attach files upload the URIs first and pass the
 * returned file ids on, and both message-adding paths end by refetching the ticket's messages from
 * the network.
 */
package ru.evdenix.cashback.bonus.data.repositories

import android.net.Uri
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.IOException
import retrofit2.Response
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.api.SupportCloudDataSource
import ru.evdenix.cashback.bonus.data.api.SupportCloudDataSourceImpl
import ru.evdenix.cashback.bonus.data.api.UserCloudDataSource
import ru.evdenix.cashback.bonus.data.api.UserCloudDataSourceImpl
import ru.evdenix.cashback.bonus.data.cache.SupportCacheDataSource
import ru.evdenix.cashback.bonus.data.cache.SupportCacheDataSourceImpl
import ru.evdenix.cashback.bonus.data.cache.UserCacheDataSource
import ru.evdenix.cashback.bonus.data.cache.UserCacheDataSourceImpl
import ru.evdenix.cashback.bonus.data.mappers.SupportThemesMapper
import ru.evdenix.cashback.bonus.data.mappers.SupportThemesMapperImpl
import ru.evdenix.cashback.bonus.data.mappers.UserMapper
import ru.evdenix.cashback.bonus.data.mappers.UserMapperImpl
import ru.evdenix.cashback.bonus.data.models.CreateTicketDto
import ru.evdenix.cashback.bonus.data.models.UserClicksDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.SupportThemesPresModel
import ru.evdenix.cashback.bonus.domain.models.TicketFieldPresModel
import ru.evdenix.cashback.bonus.domain.models.TicketMessage
import ru.evdenix.cashback.bonus.domain.models.TicketsPresentModel

/**
 * Every dependency has a default implementation, so the class can be built with no arguments or
 * given a substitute for each source and mapper.
 */
class SupportRepositoryImpl(
    private val cache: SupportCacheDataSource = SupportCacheDataSourceImpl(),
    private val cloud: SupportCloudDataSource = SupportCloudDataSourceImpl(),
    private val userCloudDataSource: UserCloudDataSource = UserCloudDataSourceImpl(),
    private val userCacheDataSource: UserCacheDataSource = UserCacheDataSourceImpl(),
    private val mapper: SupportThemesMapper = SupportThemesMapperImpl(),
    private val userMapper: UserMapper = UserMapperImpl()
) : SupportRepository {

    override fun getCountTicket(): Single<Int> = cache.getCountTicket()

    override fun getTicketMessages(ticketId: String): Single<List<TicketMessage>> =
        getTicketMessagesCopy(ticketId = ticketId)

    /**
     * With fromCache true the themes come only from the cache. Otherwise the topics and the field
     * definitions from the response's included section are stored, and the presentation model is
     * built straight from the network response, so the cache is not read back on that path.
     */
    override fun getSupportThemes(fromCache: Boolean): Single<SupportThemesPresModel> = if (fromCache) {
        cache.getSupportThemes()
            .map { mapper.mapDBSupportTopicsToSupportThemesPresModel(it) }
    } else {
        cloud.getSupportThemes()
            .flatMap { apiResponse ->
                cache.saveSupportThemes(list = mapper.mapSupportTopicsResponseToDB(apiResponse))
                cache.saveSupportFields(
                    supportFields = mapper.mapSupportFieldsResponseToDB(apiResponse.included)
                )
                Single.just(mapper.mapSupportThemesToSupportThemesPresModel(apiResponse))
            }
    }

    override fun getTickets(): Single<List<TicketsPresentModel>> {
        return cache.getTickets()
            .map { mapper.mapDBTicketsToPresentModel(it) }
    }

    /**
     * Replaces the cached tickets with the network list, then reads the cache back so the result
     * has the same shape as getTickets.
     */
    override fun updateTickets(): Single<List<TicketsPresentModel>> {
        return cloud.getTickets()
            .flatMap { apiResponse ->
                cache.updateTickets(newListTickets = mapper.mapListTicketApiToDb(apiResponse.data))
                cache.getTickets()
                    .map { mapper.mapDBTicketsToPresentModel(it) }
            }
    }


    /**
     * Theme ids are treated as 1-based positions in the shared MainApp model, so theme 3 reads
     * data index 2. Zero or negative ids, a null model, null data or null relationships give an
     * empty list.
     */
    override fun getTicketFields(themeId: Int): List<TicketFieldPresModel> {
        return if (themeId > 0) {
            MainApp.model?.data?.get(themeId.minus(1))?.relationships ?: listOf()
        } else {
            listOf()
        }
    }

    override fun createTicket(
        fields: Map<String, String>,
        themeId: Int,
        files: List<String>
    ): Single<CreateTicketDto> {
        return cloud.createTicket(fields, themeId, files)
            .flatMap {
                cache.saveTicket(
                    userMapper.mapApiUserTicketToDB(
                        it.data.id,
                        it.data.attributes
                    )
                )
                Single.just(it)
            }
    }

    /**
     * With URIs, uploads them first and creates the ticket with the uploaded file ids. With none,
     * delegates to createTicket with an empty file list, skipping the upload call.
     */
    override fun createTicketWithFile(
        fields: Map<String, String>,
        themeId: Int,
        uris: List<Uri>
    ): Single<CreateTicketDto> = if (uris.isNotEmpty()) {
        cloud.uploadFiles(uris).flatMap { uploadFilesResponse ->
            val ids = uploadFilesResponse.files.map { it.id }
            cloud.createTicket(
                fields = fields,
                themeId = themeId,
                files = ids
            )
                .flatMap {
                    cache.saveTicket(
                        userMapper.mapApiUserTicketToDB(
                            it.data.id,
                            it.data.attributes
                        )
                    )
                    Single.just(it)
                }
        }
    } else {
        createTicket(fields = fields, themeId = themeId, files = listOf())
    }

    override fun closeTicket(ticketId: String): Maybe<Response<BasicResponseError>> {
        return cloud.closeTicket(ticketId)
    }

    /**
     * Blocking: fetches statuses from the network in the caller's flow and inserts the mapped rows
     * into the cache. It is declared to throw IOException, which callers must handle.
     */
    @Throws(IOException::class)
    override fun saveTicketStatuses() {
        val statuses = cloud.getSupportTicketStatuses()
        cache.insertSupportTicketStatuses(mapper.mapSupportTicketStatusesResponseToDB(statuses))
    }

    override fun updateUserPrograms(): Single<UserClicksDto> {
        // doAfterSuccess runs the save after the value has been delivered downstream, so
        // subscribers see the network result before the cache write runs.
        return userCloudDataSource.getUserPrograms().doAfterSuccess {
            userCacheDataSource.saveUserPrograms(mapper.mapApiUserProgramsToDbUserPrograms(it))
        }
    }

    /**
     * Mirrors createTicketWithFile: non-empty files are uploaded and their ids attached to the
     * message; otherwise addMessage is used without an upload. Both paths return the refreshed
     * message list.
     */
    override fun addMessageWithFile(
        ticketId: String,
        message: String,
        files: List<Uri>
    ): Single<List<TicketMessage>> = if (files.size > 0) {
        cloud.uploadFiles(files).flatMap { uploadFilesResponse ->
            val ids = uploadFilesResponse.files.map { it.id }
            cloud.addMessage(
                ticketId = ticketId,
                message = message,
                files = ids
            )
                .flatMap {
                    getTicketMessagesCopy(ticketId)
                }
        }
    } else {
        addMessage(ticketId, message, listOf())
    }

    private fun addMessage(
        ticketId: String,
        message: String,
        files: List<String>
    ): Single<List<TicketMessage>> {
        return cloud.addMessage(ticketId, message, files)
            .flatMap {
                getTicketMessagesCopy(ticketId)
            }
    }

    /**
     * Messages always come from the network. The cached user programs are read when the response
     * arrives and passed to the mapper along with it.
     */
    private fun getTicketMessagesCopy(ticketId: String): Single<List<TicketMessage>> {
        return cloud.getTicketMessages(ticketId)
            .map { mapper.mapTicketMessagesResponseToPresentModel(cache.getUserPrograms(), it) }
    }
}
