/*
 * Converts support data between API responses, database entities and presentation models for
 * topics, tickets and ticket messages. Mapping a topics response resolves each topic's field ids
 * against the response's included list and stores the result in the shared MainApp.model.
 * createFirstMessage later reads that shared model to build a ticket's summary text, so topics
 * should be mapped from the API before ticket messages, or the summary cannot find the theme. The
 * remaining conversions are one-to-one and replace missing values with empty strings, zero, false
 * or empty lists.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketField
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketStatus
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTopics
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPrograms
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicket
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicketJoinThemes
import ru.evdenix.cashback.bonus.data.models.AddMessageDto
import ru.evdenix.cashback.bonus.data.models.RelationshipDataDto
import ru.evdenix.cashback.bonus.data.models.SupportTicketStatusDto
import ru.evdenix.cashback.bonus.data.models.SupportTopicsDto
import ru.evdenix.cashback.bonus.data.models.SupportTopicsIncluded
import ru.evdenix.cashback.bonus.data.models.TicketData
import ru.evdenix.cashback.bonus.data.models.TicketMessagesDto
import ru.evdenix.cashback.bonus.data.models.UserClicksDto
import ru.evdenix.cashback.bonus.domain.models.AttachmentPresentModel
import ru.evdenix.cashback.bonus.domain.models.FirstMessage
import ru.evdenix.cashback.bonus.domain.models.SupportThemesPresModel
import ru.evdenix.cashback.bonus.domain.models.SupportTopicsPresModel
import ru.evdenix.cashback.bonus.domain.models.TicketFieldPresModel
import ru.evdenix.cashback.bonus.domain.models.TicketMessage
import ru.evdenix.cashback.bonus.domain.models.TicketMessagesPresentModel
import ru.evdenix.cashback.bonus.domain.models.TicketsPresentModel
import ru.evdenix.cashback.bonus.utils.extentions.stringToInt
import ru.evdenix.cashback.bonus.utils.extentions.toDate

/**
 * Stateless apart from writing and reading MainApp.model, so one instance can be shared across
 * callers.
 */
class SupportThemesMapperImpl : SupportThemesMapper {

    override fun mapSupportThemesToSupportThemesPresModel(supportTopicsDto: SupportTopicsDto) :
            SupportThemesPresModel {
        // A missing data list yields a model with no topics; a topic without an id gets id 0 after
        // stringToInt is skipped.
        return SupportThemesPresModel(
            supportTopicsDto.data?.map { item ->
                SupportTopicsPresModel(
                    item.id?.let { stringToInt(it) } ?: 0,
                    item.attributes?.label ?: "",
                    mapFields(item.relationships?.ticket_fields?.data, supportTopicsDto)
                )
            } ?: emptyList()
        ).also {
            // Overwrites the shared model on every call. createFirstMessage depends on this value
            // when it looks up themes by id.
            MainApp.model = it
        }
    }

    /**
     * Every relationship id is compared against every included item, so the output keeps the order
     * of the relationship list. An included item whose id repeats produces a repeated field.
     */
    private fun mapFields(
        data: List<RelationshipDataDto?>?,
        supportThemes: SupportTopicsDto
    ): List<TicketFieldPresModel> {
        return mutableListOf<TicketFieldPresModel>().also { resultList ->
            data?.forEach { dataItem ->
                supportThemes.included?.forEach { fieldItem ->
                    if (dataItem?.id == fieldItem.id) { // если айди филда из отношений совпадает с айди поля из данных
                        resultList.add(TicketFieldPresModel(
                            fieldItem.id ?: "",
                            fieldItem.attributes?.fieldType,
                            fieldItem.attributes?.label,
                            fieldItem.attributes?.mask,
                            fieldItem.attributes?.placeholder,
                            fieldItem.attributes?.reference)
                        )
                    }
                }
            }
        }
    }

    override fun mapDBTicketsToPresentModel(list: List<DBUserTicketJoinThemes>): List<TicketsPresentModel> {
        // Converts each joined ticket row one to one and keeps the input order.
        return list.map {
            TicketsPresentModel(
                it.id,
                it.label,
                it.labelStatus,
                it.lastMessage,
                if (it.lastMessageFromUser) "Вы:" else "Служба поддержки:",
                it.createStamp.toDate()
            )
        }
    }

    /**
     * A null included list maps to an empty list rather than failing.
     */
    override fun mapSupportFieldsResponseToDB(included: List<SupportTopicsIncluded>?): List<DBSupportTicketField> {
        return included?.map {
            DBSupportTicketField(
                it.id ?: "",
                it.attributes?.fieldType ?: "",
                it.attributes?.label ?: ""
            )
        } ?: emptyList()
    }

    /**
     * attributes is read without a null check, so only name may be absent; a missing name becomes
     * "".
     */
    override fun mapApiUserProgramsToDbUserPrograms(userPrograms: UserClicksDto): List<DBUserPrograms> {
        return userPrograms.data?.map {
            DBUserPrograms(
                it.id ?: "",
                it.attributes.name ?: "",
            )
        } ?: emptyList()
    }

    override fun mapTicketMessagesResponseToPresentModel(
        userPrograms: List<DBUserPrograms>,
        ticketMessagesDto: TicketMessagesDto
    ): List<TicketMessage> {
        return mutableListOf<TicketMessage>().also { resultList ->
            val firstMessage = createFirstMessage(userPrograms, ticketMessagesDto)
            if (firstMessage.isNotEmpty()) {
                resultList.add(FirstMessage(firstMessage))
            }
            // Messages keep the order of included; a null included list leaves only the summary.
            ticketMessagesDto.included?.forEach {
                resultList.add(TicketMessagesPresentModel(
                    it.id ?: "",
                    it.attributes.attachments?.map { attachmentItem ->
                        AttachmentPresentModel(
                            attachmentItem.name ?: "",
                            attachmentItem.file ?: ""
                        )
                    } ?: listOf(),
                    it.attributes.createStamp?.toDate() ?: "",
                    it.attributes.createStamp ?: 0,
                    it.attributes.message ?: "",
                    it.attributes.messageAuthor ?: "",
                    it.attributes.messageFromUser == 1,
                    it.attributes.read == 1,
                    it.attributes.ticketId ?: "",
                    it.attributes.userId ?: ""
                ))
            }
        }
    }

    private fun createFirstMessage(
        userPrograms: List<DBUserPrograms>,
        ticketMessages: TicketMessagesDto
    ): String {
        return StringBuilder().also { result ->
            val themeIntId = ticketMessages.data?.attributes?.themeId?.let { stringToInt(it) } ?: 0
            // Reads the model stored by mapSupportThemesToSupportThemesPresModel. If that model is
            // null or holds no topic with this id, theme is null and the header reads "Тема:
            // null".
            val theme = MainApp.model?.data?.firstOrNull { it.id == themeIntId }
            result.append("Тема: ${theme?.label}\n")
            // For each of the theme's fields, in theme order, every ticket field with the same
            // numeric id adds one "label: value" line.
            theme?.relationships?.forEach { ticketFieldModel ->
                ticketMessages.data?.attributes?.ticketFields?.forEach {
                    // если поле имеет такой же id, как у отношения
                    if (it.field_id == stringToInt(ticketFieldModel.id)) {
                        // если поле - программа
                        if (it.field_id == 1) {
                            // The program field stores a program id, which is replaced by that
                            // program's name. For example, value "42" becomes the name of the
                            // DBUserPrograms row with id "42", or null if no row has that id.
                            val programName = userPrograms.firstOrNull { program ->
                                program.id == it.value
                            }?.name
                            result.append("${ticketFieldModel.label}: $programName\n")
                        } else {
                            result.append("${ticketFieldModel.label}: ${it.value}\n")
                        }
                    }
                }
            }
        }.toString()
    }

    /**
     * Topics restored from the database carry no fields, and unlike the API mapping this does not
     * update MainApp.model.
     */
    override fun mapDBSupportTopicsToSupportThemesPresModel(supportThemes: List<DBSupportTopics>): SupportThemesPresModel {
        return SupportThemesPresModel(
            supportThemes.map {
                SupportTopicsPresModel(
                    stringToInt(it.id),
                    it.label,
                    listOf()
                )
            }
        )
    }

    override fun mapSupportTopicsResponseToDB(supportTopics: SupportTopicsDto): List<DBSupportTopics> {
        return supportTopics.data?.map {
            DBSupportTopics(
                it.id ?: "",
                it.attributes?.label ?: "",
            )
        } ?: emptyList()
    }

    override fun mapAddMessageResponseToPresentModel(addMessageDto: AddMessageDto): TicketMessagesPresentModel {
        // Uses the same defaults as message mapping, so a response without data still yields a
        // message model filled with "", 0 and false.
        return TicketMessagesPresentModel(
            addMessageDto.data?.id ?: "",
            addMessageDto.data?.attributes?.attachments?.map {
                AttachmentPresentModel(
                    it.name ?: "",
                    it.file ?: ""
                )
            } ?: listOf(),
            addMessageDto.data?.attributes?.createStamp?.toDate() ?: "",
            addMessageDto.data?.attributes?.createStamp ?: 0,
            addMessageDto.data?.attributes?.message ?: "",
            addMessageDto.data?.attributes?.messageAuthor ?: "",
            addMessageDto.data?.attributes?.messageFromUser == 1,
            addMessageDto.data?.attributes?.read == 1,
            addMessageDto.data?.attributes?.ticketId ?: "",
            addMessageDto.data?.attributes?.userId ?: ""
        )
    }

    /**
     * Converts each API ticket to a database row in input order.
     */
    override fun mapListTicketApiToDb(apiTicketData: List<TicketData>): List<DBUserTicket> {
        return apiTicketData.map { mapTicketApiToDB(it) }
    }

    override fun mapSupportTicketStatusesResponseToDB(supportTicketStatuses: SupportTicketStatusDto): List<DBSupportTicketStatus> {
        // data itself is not null-checked, but its elements may be; a null element becomes a
        // status whose fields are all "".
        return supportTicketStatuses.data.map {
            DBSupportTicketStatus(
                it?.id ?: "",
                it?.attributes?.label ?: "",
                it?.attributes?.iconName ?: ""
            )
        }
    }

    private fun mapTicketApiToDB(apiTicketData: TicketData): DBUserTicket {
        // A missing lastMessageFromUser is stored as false, which later shows the support prefix
        // in mapDBTicketsToPresentModel.
        return DBUserTicket(
            apiTicketData.id.toString(),
            apiTicketData.attributes?.createStamp ?: 0,
            apiTicketData.attributes?.themeId ?: "",
            apiTicketData.attributes?.statusId ?: "",
            apiTicketData.attributes?.lastMessage ?: "",
            apiTicketData.attributes?.lastMessageFromUser ?: false
        )
    }
}
